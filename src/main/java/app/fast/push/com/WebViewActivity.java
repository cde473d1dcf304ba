/*
 * Abstract base activity that hosts two web views and acts as their page and chrome listener. It
 * keeps their caching, cookies, user agents, file uploads and image saving in step. onCreate
 * builds everything and then hands off to the subclass hooks initLayout and setupContent. onResume
 * and onPause register and release the connectivity and download receivers in pairs, and every
 * resume after the first calls refreshContent. Long-pressing an image adds a save item that queues
 * the URL in the system DownloadManager, which DownloadCompleteReceiver later reads back to post a
 * notification.
 */
package app.fast.push.com;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.fastfacebook.com.webview.FacebookWebView;
import app.fastfacebook.com.webview.WebChromeListener;
import app.fastfacebook.com.webview.WebViewHelper;
import app.fastfacebook.com.webview.WebViewListener;

import com.crashlytics.android.Crashlytics;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;

import io.fabric.sdk.android.Fabric;

import java.io.File;

/**
 * Base activity hosting the two Facebook web views.
 */
public abstract class WebViewActivity extends AppCompatActivity implements WebViewListener, WebChromeListener {
    /**
     * The connectivity manager
     */
    protected ConnectivityManager connectivityManager = null;

    /**
     * The cookie sync manager
     */
    protected CookieSyncManager cookieSyncManager = null;

    /**
     * The main webview
     */
    protected FacebookWebView mainWebView = null;

    /**
     * The secondary webview
     */
    protected FacebookWebView secondaryWebView = null;

    /**
     * The progress bar
     */
    protected CircleProgressBar progressBar = null;

    /**
     * Prefs
     */
    SharedPreferences prefs;

    /**
     * The main webview settings
     */
    protected WebSettings mainSettings = null;

    /**
     * The secondary webview settings
     */
    protected WebSettings secondarySettings = null;

    /**
     * Used to remember the callback to charge a photo
     */
    protected ValueCallback uploadCallback = null;

    /**
     * Used to remember the callback to charge a photo for android 5
     */
    protected ValueCallback fileChooserCallback = null;

    /**
     * Flag
     */
    private boolean firstResume = true;

    /**
     * The pending url to download a photo
     */
    private String pendingImageUrl = null;

    /**
     * The connectivity receiver
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * The checkin dialog
     */
    private AlertDialog checkinDialog = null;
    /**
     * Created in onCreate, then registered in onResume and unregistered in onPause, both only
     * above API level 9.
     */
    private BroadcastReceiver downloadReceiver;
    /**
     * Assigned only when a photo save is enqueued; DownloadCompleteReceiver queries it, so it
     * stays null until the first save.
     */
    DownloadManager downloadManager;
    /**
     * Holds only the most recent enqueued download.
     */
    long downloadId;
    /**
     * Set true by InterstitialListener once an ad loads and cleared in onProgressChanged when the
     * ad is shown, so each load is shown at most once.
     */
    boolean interstitialLoaded;
    /**
     * Created unloaded in onCreate and shown only from onProgressChanged.
     */
    InterstitialAd interstitialAd;

    InterstitialAdListener interstitialListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wraps the private "ff" preference file so every value is stored as text; getLong later
        // parses that text back into a number.
        prefs = new StringPreferences(this, this.getSharedPreferences("ff", Context.MODE_PRIVATE));


        // Starts Crashlytics crash reporting through Fabric before the rest of setup.
        Fabric.with(this, new Crashlytics());

        // The listener is attached here so that a completed load sets interstitialLoaded.
        interstitialAd = new InterstitialAd(this);
        interstitialLoaded = false;
        interstitialListener = new InterstitialListener(this);
        interstitialAd.setListener(interstitialListener);

        interstitialAd.setInventoryHash("YOUR_INVENTORY_HASH");

		/* Carry on load ... */
        initLayout();
        // initLayout has just run; the lookups below assume the views it provides, and a missing
        // id would make the later calls on them throw.
        this.connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.mainWebView = (FacebookWebView) this.findViewById(R.id.webView1);
        // Both web views share one full-screen container view.
        this.mainWebView.setFullscreenContainer((FrameLayout) this.findViewById(R.id.fullscreen_custom_content));
        // The activity receives both views' events, so callbacks such as onProgressChanged cannot
        // tell the two views apart.
        this.mainWebView.setWebViewListener(this);
        this.mainWebView.setWebChromeListener(this);
        this.secondaryWebView = (FacebookWebView) this.findViewById(R.id.webView2);
        this.secondaryWebView.setFullscreenContainer((FrameLayout) this.findViewById(R.id.fullscreen_custom_content));
        this.secondaryWebView.setWebViewListener(this);
        this.secondaryWebView.setWebChromeListener(this);
        this.mainSettings = this.mainWebView.getWebSettings();
        this.secondarySettings = this.secondaryWebView.getWebSettings();
        this.progressBar = (CircleProgressBar) this.findViewById(R.id.progresswv);
        // Resource ids are turned into color values one by one, giving the spinner a green, orange
        // and red cycle.
        int[] colorResIds = new int[]{android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light};
        Resources resources = this.progressBar.getResources();
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = resources.getColor(colorResIds[i]);
        }
        this.progressBar.setColorSchemeColors(colors);
        this.mainSettings.setAppCacheEnabled(true);
        this.mainSettings.setDatabaseEnabled(true);
        this.secondarySettings.setAppCacheEnabled(true);
        this.secondarySettings.setDatabaseEnabled(true);

        // Must exist before onResume calls startSync on it.
        this.cookieSyncManager = CookieSyncManager.createInstance(this);

        // Registering both views routes their long presses to onCreateContextMenu.
        registerForContextMenu(mainWebView);
        registerForContextMenu(secondaryWebView);

        // Runs after every view, setting and manager above is in place, so the subclass can use
        // all of them.
        setupContent(savedInstanceState);

        // Only created here; it starts listening once onResume registers it.
        this.downloadReceiver = new DownloadCompleteReceiver(this);
        // Only the main view exposes the bridge, under the name that hideProgressAndReadHtml's
        // script calls.
        this.mainWebView.addJavascriptInterface(new HtmlViewerBridge(this, this), "HtmlViewer");

    }


    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Download broadcasts are received only above API level 9; any registration failure is
            // swallowed, and downloads then get no notification.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                this.registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        } catch (Exception e) {
        }
        this.mainWebView.onResume();

        this.secondaryWebView.onResume();
        this.cookieSyncManager.startSync();
        // Sets the cache mode from current connectivity before the receiver starts reporting
        // changes.
        updateCacheMode();
        this.registerReceiver(this.connectivityReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // The first resume follows onCreate's setupContent, so only later resumes call
        // refreshContent.
        if (this.firstResume) {

            this.firstResume = false;

        } else {

            this.refreshContent();

        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        // Unregistered unconditionally, matching the unconditional registration in onResume; the
        // download receiver's release mirrors its guarded registration.
        unregisterReceiver(this.connectivityReceiver);
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                this.unregisterReceiver(this.downloadReceiver);
            }
        } catch (Exception e) {

        }
        if (this.mainWebView != null) {

            this.mainWebView.onPause();

        }
        if (this.secondaryWebView != null) {

            this.secondaryWebView.onPause();

        }
        if (this.cookieSyncManager != null) {

            this.cookieSyncManager.stopSync();

        }

        super.onPause();
    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {

        // Stores the save time in milliseconds alongside the two web view bundles.
        outState.putLong("_instance_save_state_time", System.currentTimeMillis());

        // Each web view writes into its own bundle, which restoreWebViewState reads back.
        Bundle mainState = new Bundle();
        // Each view writes into its own bundle under the key restoreWebViewState reads back.
        this.mainWebView.saveState(mainState);
        outState.putBundle("mainWebView", mainState);
        Bundle secondaryState = new Bundle();
        this.secondaryWebView.saveState(secondaryState);
        outState.putBundle("secondaryWebView", secondaryState);

        super.onSaveInstanceState(outState);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration )
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Code 123 is the storage request made from the context menu and
        // StoragePermissionListener; its result is not acted upon, so the save item appears
        // whatever the user chose.
        switch (requestCode) {
            case 123: {
                return;
            }
        }
    }

    /**
     * Initialize the layout.
     */
    protected abstract void initLayout();

    /**
     * Setup the interface content.
     *
     * @param savedInstanceState the bundle
     */
    protected abstract void setupContent(final Bundle savedInstanceState);

    /**
     * Refresh the interface content.
     */
    protected abstract void refreshContent();

    /**
     * Ask for the storage permission and add the save photo item for images.
     */
    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {


        // From Android 6 the write permission is requested at run time when missing: a rationale
        // dialog comes first if the system says to show one, otherwise the request is made
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                    new AlertDialog.Builder(this)
                            .setTitle("Storage Permission")
                            .setMessage("This permission is asked if you want to save a photo or a video on your device!")
                            .setPositiveButton(android.R.string.yes, new StoragePermissionListener(this))
                            .setNegativeButton(android.R.string.no, new DismissDialogListener(this))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                } else {

                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                }
            }
        }


        // v is one of the two registered web views, so any view other than the main one is treated
        // as the secondary.
        if (v.getId() == this.mainWebView.getId()) {

            try {

                // The hit test describes the long-pressed element; for an image its extra is the
                // image URL, which addSavePhotoMenu stores for onContextItemSelected.
                final WebView.HitTestResult hr = this.mainWebView.getHitTestResult();
                switch (hr.getType()) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        addSavePhotoMenu(menu, hr.getExtra());
                        break;
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                        hr.getExtra();
                        break;
                }

            } catch (Exception e) {
            }

        } else {

            try {

                final WebView.HitTestResult hr = this.secondaryWebView.getHitTestResult();
                switch (hr.getType()) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        addSavePhotoMenu(menu, hr.getExtra());
                        break;
                    case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                        hr.getExtra();
                        break;
                }

            } catch (Exception e) {
            }

        }
    }

    /**
     * On context menu item selected
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // 2981279 is the item id addSavePhotoMenu uses; the URL comes from the latest context menu
        // that showed that item.
        switch (item.getItemId()) {
            case 2981279:
                String murl = this.pendingImageUrl;

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                    try {

                        // On Honeycomb and older, String.replace turns every "https" in the URL
                        // into "http".
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                            murl = murl.replace("https", "http");
                        }

                        File destinationDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        // mkdirs creates the Downloads folder when it is absent; its result is not
                        // checked.
                        destinationDir.mkdirs();

                        // Example: a URL containing "png" anywhere, such as ".../a.png?x=1", gives
                        // "fastphoto" plus the current milliseconds plus ".png"; any other URL
                        // gets ".jpg".
                        String fileName = "fastphoto" + System.currentTimeMillis();

                        if (murl.lastIndexOf("png") >= 0) {
                            fileName = fileName + ".png";
                        } else {
                            fileName = fileName + ".jpg";
                        }


                        Uri destination = Uri.fromFile(new File(destinationDir, fileName));

                        // Kept in the field so DownloadCompleteReceiver can query this download's
                        // status.
                        downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);

                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(murl));
                        request.setDestinationUri(destination);
                        // Replaces any earlier id.
                        downloadId = downloadManager.enqueue(request);


                    } catch (Exception e) {
                        // Any exception, including a null pending URL, ends with an error toast
                        // and nothing enqueued.
                        Toast.makeText(this, R.string.errorc, Toast.LENGTH_LONG).show();
                    }

                }

                break;
        }
        // Every item, handled or not, is passed on to the superclass.
        return super.onContextItemSelected(item);
    }


    /**
     * Apply the given settings to both web views.
     */
    protected final void applyToWebViews(final String jsonHeaders, final int myVersion) {
        // Headers are applied to a view only when it exists, the header string is non-empty and
        // the version is positive; otherwise nothing happens.
        if (this.mainWebView != null && !TextUtils.isEmpty(jsonHeaders) && myVersion > 0) {

            WebViewHelper.applyHeaders(this.getApplicationContext(), this.mainWebView, jsonHeaders, myVersion);

        }

        if (this.secondaryWebView != null && !TextUtils.isEmpty(jsonHeaders) && myVersion > 0) {

            WebViewHelper.applyHeaders(this.getApplicationContext(), this.secondaryWebView, jsonHeaders, myVersion);

        }
    }


    /**
     * Restore web views state.
     */
    protected final void restoreWebViewState(final Bundle savedInstanceState) {
        if (this.mainWebView != null) {
            // Reads the bundles under the keys onSaveInstanceState writes; the caller must pass a
            // non-null bundle.
            this.mainWebView.restoreState(savedInstanceState.getBundle("mainWebView"));
        }
        if (this.secondaryWebView != null) {
            this.secondaryWebView.restoreState(savedInstanceState.getBundle("secondaryWebView"));
        }
    }

    /**
     * Set the user agent of both web views from the given flags.
     */
    protected final void setUserAgent(final boolean mobile, final boolean tablet, boolean firefox) {

        // Main view, by flags (mobile, tablet, firefox): (true, true, false) and every unlisted
        // case get the Android 2.3.3 Nexus S string, (true, false, false) gets the desktop Mac
        // Chrome string, and (true, true, true) gets the Firefox mobile string; any call with
        // mobile false lands in the last branch.
        if (mobile && tablet && !firefox) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            }
            String ua = "Mozilla/5.0 (Linux; U; Android 2.3.3; en-gb; Nexus S Build/GRI20) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
            this.mainSettings.setUserAgentString(ua);
        } else if (mobile && !tablet && !firefox) {
            String ua = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.63 Safari/537.36";
            this.mainSettings.setUserAgentString(ua);
        } else if (mobile && tablet && firefox) {
            String ua = "Mozilla/5.0 (Android; Mobile; rv:13.0) Gecko/13.0 Firefox/13.0";
            this.mainSettings.setUserAgentString(ua);
        } else {
            String ua = "Mozilla/5.0 (Linux; U; Android 2.3.3; en-gb; Nexus S Build/GRI20) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
            this.mainSettings.setUserAgentString(ua);
        }

        // The secondary view follows the same three cases, but its fallback passes null, which
        // returns WebSettings to the default agent; both branches of the version test set the same
        // string.
        if (mobile && tablet && !firefox) {
            String ua = "Mozilla/5.0 (Linux; U; Android 2.3.3; en-gb; Nexus S Build/GRI20) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.secondarySettings.setUserAgentString(ua);
            } else {
                this.secondarySettings.setUserAgentString(ua);
            }
        } else if (mobile && !tablet && !firefox) {
            String ua2 = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_9_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/31.0.1650.63 Safari/537.36";
            this.secondarySettings.setUserAgentString(ua2);
        } else if (mobile && tablet && firefox) {
            String ua = "Mozilla/5.0 (Android; Mobile; rv:13.0) Gecko/13.0 Firefox/13.0";
            this.secondarySettings.setUserAgentString(ua);
        } else {
            this.secondarySettings.setUserAgentString(null);
        }
    }


    /**
     * Load the main webview
     */
    protected final void loadMainUrl(final String url) {
        if (this.mainWebView != null) {
            if (this.mainSettings.getUserAgentString().equals("Mozilla/5.0 (Linux; U; Android 2.3.3; en-gb; Nexus S Build/GRI20) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1")) {
                this.mainWebView.loadUrl(url);
            } else {
                this.mainWebView.loadUrl(url.replace("m.faceb", "www.faceb"));
            }

        }

    }

    /**
     * Load secondary webview
     */
    protected final void loadSecondaryUrl(final String url) {
        if (this.secondaryWebView != null) {
            // The secondary view always loads the URL unchanged.
            this.secondaryWebView.loadUrl(url);
        }
    }

    /**
     * Stop webviews
     */
    protected final void stopWebViews() {
        if (this.mainWebView != null) {
            this.mainWebView.stopAll();
        }
        if (this.secondaryWebView != null) {
            this.secondaryWebView.stopAll();
        }
    }


    /**
     * Toggle webview redirect
     */
    protected final void toggleWebViewFlag(final boolean connected) {
        if (this.mainWebView != null) {


            // Redirecting is enabled only while disconnected, so passing true turns it off in both
            // views.
            this.mainWebView.setRedirectEnabled(!connected);

        }

        if (this.secondaryWebView != null) {

            this.secondaryWebView.setRedirectEnabled(!connected);

        }
    }

    /**
     * Set image blocked
     */
    protected final void setImagesBlocked(final boolean blocked) {
        if (this.mainSettings != null) {
            // Blocks or allows network image loading in both views.
            this.mainSettings.setBlockNetworkImage(blocked);
        }
        if (this.secondarySettings != null) {
            this.secondarySettings.setBlockNetworkImage(blocked);
        }
    }

    /**
     * Add the save photo menu
     */
    private void addSavePhotoMenu(final ContextMenu menu, final String url) {
        // Remembers the URL for onContextItemSelected; the item id must match the case there.
        this.pendingImageUrl = url;
        menu.add(0, 2981279, 0, this.getString(R.string.savephoto));
    }

    /**
     * Return true if the device is connect to Internet.
     */
    private boolean isNetworkConnected() {
        // Starts as connected, so a SecurityException from a missing network-state permission is
        // treated as online; no active network counts as offline.
        boolean connected = true;

        try {
            NetworkInfo networkinfo = this.connectivityManager.getActiveNetworkInfo();
            if (networkinfo != null) {

                connected = networkinfo.isConnected();

            } else {

                connected = false;

            }

        } catch (SecurityException e) {
            e.printStackTrace();
            connected = true;
        }

        return connected;
    }

    /**
     * Update the cache mode depending on the connectivity event.
     */
    final void updateCacheMode() {

        // Online gives normal loading and offline serves pages only from cache; this runs from
        // onResume and from ConnectivityReceiver on each connectivity broadcast.
        if (this.isNetworkConnected()) {

            this.mainSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            this.secondarySettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        } else {

            this.mainSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            this.secondarySettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);

        }

    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        switch (requestCode) {
            // 1001 answers the single-file upload callback with the chosen Uri, or with null when
            // the result is cancelled or carries no data; clearing the callback means one result
            // reaches the page only once.
            case 1001:

                if (this.uploadCallback != null) {

                    Uri result = (intent == null || resultCode != RESULT_OK) ? null
                            : intent.getData();
                    this.uploadCallback.onReceiveValue(result);
                    this.uploadCallback = null;


                }

                break;
            // 2001 comes from onShowFileChooser; parseResult turns the result into the Uri array
            // the callback expects, or null on cancel.
            case 2001:

                if (this.fileChooserCallback != null) {


                    this.fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    this.fileChooserCallback = null;


                }
                break;

            // 80010 reloads both views.
            case 80010:
                this.mainWebView.reload();
                this.secondaryWebView.reload();
                break;
        }
    }

    @Override
    public final void onProgressChanged(final int progress) {

        this.progressBar.setProgress(progress);

        // The ad shows only once it has loaded and the stored next-allowed time has passed; that
        // time is pushed 1,800,000 ms (thirty minutes) ahead and saved before showing. A missing
        // key reads as 0, so the first loaded ad shows at once, and one shown at time T blocks
        // others until T plus 1,800,000.
        if (this.interstitialAd != null && interstitialLoaded && System.currentTimeMillis() > prefs.getLong("adstimeinterstitial", 0)) {
            prefs.edit().putLong("adstimeinterstitial", System.currentTimeMillis() + 30 * 60 * 1000).commit();
            interstitialLoaded = false;
            this.interstitialAd.show();
        }

        // The spinner hides at 85 percent, before the load reaches 100.
        if (progress >= 85) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showCheckinDialog() {
        // Each call replaces the field with a new dialog; its neutral button uses
        // IgnoreClickListener, so pressing it only closes the dialog.
        this.checkinDialog = new AlertDialog.Builder(this).create();
        this.checkinDialog.setTitle(this.getString(R.string.checkin));
        this.checkinDialog.setMessage(this.getString(R.string.txt_checkins_disables));
        this.checkinDialog.setButton(DialogInterface.BUTTON_NEUTRAL, this.getString(R.string.ok),
                new IgnoreClickListener(this));
        this.checkinDialog.show();
    }

    @Override
    public final void dismissCheckinDialog() {
        // The field is cleared only when the dialog was still showing.
        if (this.checkinDialog != null && this.checkinDialog.isShowing()) {

            this.checkinDialog.dismiss();
            this.checkinDialog = null;

        }
    }

    @SuppressLint({"NewApi"})
    @Override
    public final boolean onShowFileChooser(final ValueCallback filePathCallback,
                                           final WebChromeClient.FileChooserParams fileChooserParams) {
        boolean success = false;
        try {

            // Stored before launching so onActivityResult's 2001 case can answer it; cleared again
            // when no chooser app exists, and the method then returns false.
            this.fileChooserCallback = filePathCallback;

            Intent intent = fileChooserParams.createIntent();

            this.startActivityForResult(
                    Intent.createChooser(intent, this.getString(R.string.select_file)),
                    2001);

            success = true;



        } catch (ActivityNotFoundException e) {

            this.fileChooserCallback = null;

        }
        return success;
    }

    @Override
    public final void showProgress() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgressAndReadHtml() {
        // HtmlViewerBridge only logs what it receives, and since only the main view has the
        // bridge, the script targets the main view whichever view finished.
        this.progressBar.setVisibility(View.GONE);
        /*
         * Inject JavaScript that hands the page's HTML to the HtmlViewer interface.
         */
        this.mainWebView.loadUrl("javascript:window.HtmlViewer.showHTML"
                + "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
    }

    @Override
    public final void openExternalUrl(final String url) {
        try {

            // Hands the URL to whichever app views it; when none exists, a long snackbar on the
            // main view reports it, with an action label but no click handler.
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.startActivity(intent);

        } catch (android.content.ActivityNotFoundException ex) {

            final Snackbar snackbar = Snackbar.make(this.mainWebView,
                    this.getString(R.string.cantopen), Snackbar.LENGTH_LONG)
                    .setAction("Action", null);

            snackbar.show();

        }
    }


}
