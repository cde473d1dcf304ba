/*
 * Robolectric tests for behaviour the launcher activity gets from WebViewActivity: saving photos
 * from the context menu, the storage permission dialog, download notifications, file uploads,
 * cache mode on connectivity changes, state restore, the app prefs and the login result. Two
 * helpers drive a photo save through the real context menu and a download's completion through the
 * broadcast the activity receives. Results are read back from Robolectric shadows of the download
 * manager, the notification manager and the web views.
 */
package app.fast.push.com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the base activity does (photos, uploads, cache, state, preferences), tried through the
 * launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private ActivityController<FacebookWVactivity> controller;
    private FacebookWVactivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(FacebookWVactivity.class).setup();
        activity = controller.get();
    }

    /** Long-presses an image of the main view and chooses "save photo"; returns the download id. */
    private long savePhoto(String imageUrl) {
        // An IMAGE_TYPE hit test carrying the URL is what the activity reads on a long press
        // before offering the save item.
        shadowOf(activity.mainWebView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        ContextMenu menu = new ContextMenuBuilder(activity);
        activity.onCreateContextMenu(menu, activity.mainWebView, null);
        // Item 0 must be the save entry; the title check fails early if the menu order changes.
        MenuItem item = menu.getItem(0);
        assertEquals(activity.getString(R.string.savephoto), item.getTitle());
        activity.onContextItemSelected(item);
        // downloadId holds the id of the latest enqueued request, which finishDownload needs.
        return activity.downloadId;
    }

    private Notification finishDownload(long id, int status) throws Exception {
        DownloadManager.Request request = shadowOf(activity.downloadManager).getRequest(id);
        // The completion handler reads this status back from the request.
        shadowOf(request).setStatus(status);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // A real 8×8 PNG is written at the destination, so a successful download has a picture
            // to decode for the notification's large icon.
            try (FileOutputStream out = new FileOutputStream(shadowOf(request).getDestination().getPath())) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Earlier notifications are cleared so the one returned belongs to this broadcast.
        notifications.cancelAll();
        // The same broadcast the system sends on completion, carrying the download id.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Null when the activity posted nothing.
        return posted.isEmpty() ? null : posted.get(0);
    }

    @Test
    public void savePhotoEnqueuesDownloadIntoDownloads() {
        long id = savePhoto("https://scontent.example/photo.png?x=1");
        // Saving a photo also requests the storage permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        DownloadManager.Request request = shadowOf(activity.downloadManager).getRequest(id);
        assertEquals(Uri.parse("https://scontent.example/photo.png?x=1"), shadowOf(request).getUri());
        File destination = new File(shadowOf(request).getDestination().getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), destination.getParentFile());
        // Files go to the public Downloads folder as fastphoto, then digits, then the extension.
        assertTrue(destination.getName().matches("fastphoto\\d+\\.png"));

        // The extension follows the address: .jpeg is stored as .jpg, and the query string after
        // .png in the first save still gave .png.
        id = savePhoto("https://scontent.example/photo.jpeg");
        assertTrue(shadowOf(shadowOf(activity.downloadManager).getRequest(id)).getDestination().getPath().endsWith(".jpg"));
    }

    @Test
    public void permissionRationaleYesAsksAndNoDismisses() {
        // When a rationale is needed, the context menu shows an explaining dialog: No requests
        // nothing, Yes requests with code 123.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.onCreateContextMenu(new ContextMenuBuilder(activity), activity.mainWebView, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        activity.onCreateContextMenu(new ContextMenuBuilder(activity), activity.mainWebView, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void finishedDownloadsPostTheirNotifications() throws Exception {
        // Two saves in a row, with the first finished after the second was queued, so each
        // download must keep its own notification.
        long first = savePhoto("https://scontent.example/first.jpg");
        long second = savePhoto("https://scontent.example/second.jpg");

        // Success gives a notification with the taptoopen text and the picture as large icon.
        Notification done = finishDownload(first, DownloadManager.STATUS_SUCCESSFUL);
        assertNotNull("the first of two saves is notified too", done);
        assertEquals(activity.getString(R.string.taptoopen), done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(done.getLargeIcon());

        // A failed download posts a notification titled with the error string.
        Notification failed = finishDownload(second, DownloadManager.STATUS_FAILED);
        assertEquals(activity.getString(R.string.error), failed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void fileChooserResultReachesThePageOnce() {
        final List<Object> received = new ArrayList<Object>();
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received.add(value);
            }
        };
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        WebChromeClient chrome = shadowOf(activity.mainWebView).getWebChromeClient();
        // Robolectric has no WebView provider; this one parses a chooser's result as the platform
        // does: the picked Uri on OK, null otherwise.
        final Object statics = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebViewFactoryProvider.Statics.class},
                (proxy, method, args) -> (int) args[0] == Activity.RESULT_OK ? new Uri[]{((Intent) args[1]).getData()} : null);
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebViewFactoryProvider.class}, (proxy, method, args) -> statics));

        assertTrue(chrome.onShowFileChooser(activity.mainWebView, callback, params));
        // 2001 is the request code the chooser starts with, and the result must come back on it.
        assertEquals(2001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri picked = Uri.parse("content://media/external/images/1");
        activity.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(picked));
        // A second result for the same request is ignored, because the callback was released after
        // the first one.
        activity.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, received.size());
        assertArrayEquals(new Uri[]{picked}, (Uri[]) received.get(0));

        chrome.onShowFileChooser(activity.mainWebView, callback, params);
        // A cancelled pick hands null to the new callback, so the page's upload is not left
        // waiting.
        activity.onActivityResult(2001, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList(null), received.subList(1, received.size()));
        // Clears the static provider so later tests in the same JVM don't see the fake.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
    }

    @Test
    public void connectivityChangesSetTheCacheMode() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Dropping the network and sending the connectivity broadcast switches both views to
        // cache-only.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebSettings.LOAD_CACHE_ONLY, activity.mainSettings.getCacheMode());
        assertEquals(WebSettings.LOAD_CACHE_ONLY, activity.secondarySettings.getCacheMode());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Resuming with the network back sets LOAD_DEFAULT again, with no broadcast needed.
        controller.pause().resume();
        assertEquals(WebSettings.LOAD_DEFAULT, activity.mainSettings.getCacheMode());
        assertEquals(WebSettings.LOAD_DEFAULT, activity.secondarySettings.getCacheMode());
    }

    @Test
    public void recreatedActivityGivesEachViewItsHistoryBack() {
        // Each shadow view gets its own current entry. recreate() saves and restores state, and
        // each view must come back on its own entry, not the other's.
        shadowOf(activity.mainWebView).pushEntryToHistory("https://m.facebook.com/groups");
        shadowOf(activity.secondaryWebView).pushEntryToHistory("https://mobile.twitter.com/messages");
        FacebookWVactivity recreated = controller.recreate().get();
        assertEquals("https://m.facebook.com/groups", recreated.mainWebView.getUrl());
        assertEquals("https://mobile.twitter.com/messages", recreated.secondaryWebView.getUrl());
    }

    @Test
    public void stringPreferencesKeepEveryValueAsAString() {
        // Values of several types, plus a null string set, written through the app's prefs.
        activity.prefs.edit().putLong("adstimebanner", 1800000L).putBoolean("likepage", true)
                .putStringSet("unused", null).putInt("count", 3).commit();
        assertEquals(1800000L, activity.prefs.getLong("adstimebanner", 0));
        assertTrue(activity.prefs.getBoolean("likepage", false));
        assertEquals(3, activity.prefs.getInt("count", 0));
        // The backing file ff stores the long as its decimal string.
        assertEquals("1800000", activity.getSharedPreferences("ff", Context.MODE_PRIVATE).getString("adstimebanner", null));
        // The null set stays absent: the default comes back as the same instance.
        assertSame(Collections.<String>emptySet(), activity.prefs.getStringSet("unused", Collections.<String>emptySet()));
    }

    @Test
    public void loginResultReloadsBothViews() {
        // 80010 is the login result code; OK reloads each view once.
        activity.onActivityResult(80010, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(activity.mainWebView).getReloadInvocations());
        assertEquals(1, shadowOf(activity.secondaryWebView).getReloadInvocations());
    }
}
