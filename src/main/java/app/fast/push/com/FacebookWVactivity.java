/*
 * Builds the launcher screen on top of WebViewActivity. initLayout inflates the layout and caches
 * its views. setupContent then wires the drawer, tabs, toolbar buttons and pull-to-refresh to
 * small listener classes, each given this activity. It also decides whether the banner loads,
 * applies the settings, and either restores the web views' saved state or opens the Facebook home
 * page. refreshContent reads the default shared preferences; the tests show that settings changed
 * on the settings screen take effect when this activity resumes. The fields are package-private so
 * the listener classes and the tests can reach them.
 */
package app.fast.push.com;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;

import com.mobfox.sdk.bannerads.Banner;

/**
 * The launcher activity: the Facebook and Twitter tabs, the drawer menu, the toolbar and the ads.
 */
public class FacebookWVactivity extends WebViewActivity {
    /**
     * Loaded at start only when the stored banner-free deadline has passed; otherwise hidden, as
     * decided in setupContent.
     */
    Banner bannerAd;
    /**
     * Pull-to-refresh wrappers: the listeners attached in setupContent make swipeContainer1 reload
     * the Facebook view and swipeContainer2 the Twitter view.
     */
    SwipeRefreshLayout swipeContainer1;
    SwipeRefreshLayout swipeContainer2;
    NavDrawerAdapter adapter;
    View mainViewLayout;
    ViewPager viewPager;
    DrawerLayout drawerLayout;
    TabLayout tabLayout;
    RecyclerView drawerList;

    /**
     * Hands the address to other apps.
     */
    static void shareUrl(FacebookWVactivity activity, String url) {
        // ACTION_SEND is wrapped in a chooser, so the user picks the receiving app each time
        // instead of a default app taking it.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Whether the package is installed.
     */
    static boolean isPackageInstalled(FacebookWVactivity activity, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws matters.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package shows up only as this exception, so it maps to false.
            return false;
        }
    }

    @Override
    protected void initLayout() {
        // Must run before setupContent, which uses every field cached here.
        setContentView(R.layout.main);
        bannerAd = (Banner) findViewById(R.id.bannerAd);
        swipeContainer1 = (SwipeRefreshLayout) findViewById(R.id.swipeContainer1);
        swipeContainer2 = (SwipeRefreshLayout) findViewById(R.id.swipeContainer2);
        mainViewLayout = findViewById(R.id.mainViewLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        drawerList = (RecyclerView) findViewById(R.id.drawerList);
    }

    @Override
    protected void setupContent(final Bundle savedInstanceState) {
        adapter = new NavDrawerAdapter(null, null, null, null, this);
        drawerList.setAdapter(adapter);
        // RecyclerView has no item-click listener of its own, so a GestureDetector turns raw
        // touches on the list into taps for TapGestureListener.
        drawerList.addOnItemTouchListener(new NavDrawerTouchListener(this, new GestureDetector(this, new TapGestureListener(this))));
        viewPager.addOnPageChangeListener(new TabChangeListener(this));
        findViewById(R.id.menuButton).setOnClickListener(new MenuClickListener(this));
        findViewById(R.id.urlButton).setOnClickListener(new UrlClickListener(this));
        findViewById(R.id.likeButton).setOnClickListener(new LikePageClickListener(this));
        findViewById(R.id.settingsButton).setOnClickListener(new PreferencesClickListener(this));
        swipeContainer1.setOnRefreshListener(new FacebookRefreshListener(this));
        swipeContainer2.setOnRefreshListener(new TwitterRefreshListener(this));

        bannerAd.setListener(new AdBannerListener(this));
        // adstimebanner holds an epoch-millisecond deadline, and until it passes the banner is not
        // even loaded. With no stored value the default 0 is always in the past, so a first start
        // loads it. Example: a banner click stores now + 8 h (see the tests), so a restart within
        // those 8 hours hides the banner.
        if (System.currentTimeMillis() > prefs.getLong("adstimebanner", 0)) {
            bannerAd.load();
        } else {
            bannerAd.setVisibility(View.GONE);
        }

        // Settings are applied before any page loads, so the first request already uses the chosen
        // user agent and image blocking.
        refreshContent();
        // After a recreation the saved state is restored instead of loading the home page, so each
        // view comes back on its previous page.
        if (savedInstanceState != null) {
            restoreWebViewState(savedInstanceState);
        } else {
            loadMainUrl("https://m.facebook.com");
        }
    }

    /**
     * Applies the settings: user agent, blocked images and the tab count.
     */
    @Override
    protected void refreshContent() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The three flags are passed together; setUserAgent decides how they combine into one user
        // agent.
        setUserAgent(settings.getBoolean("mobile", false), settings.getBoolean("tablet", false),
                settings.getBoolean("firefox", false));
        setImagesBlocked(settings.getBoolean("blockimages", false));
        boolean facebookOnly = settings.getBoolean("facebookonly", false);
        // Rebuilds the pager only when its page count disagrees with the setting: one page means
        // Facebook only, two means both tabs. Example: facebookonly turned on while 2 pages show
        // gives (2 == 1) != true, i.e. false != true, so the adapter is replaced. With no change,
        // nothing is rebuilt and the current tab stays.
        if (viewPager.getAdapter() == null || (viewPager.getAdapter().getCount() == 1) != facebookOnly) {
            if (facebookOnly) {
                // Moves to the Facebook page before the adapter without a Twitter page is
                // installed.
                viewPager.setCurrentItem(0);
            }
            viewPager.setAdapter(new TabPagerAdapter(this, facebookOnly));
            // Re-linking rebuilds the tabs from the new adapter's page count.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onBackPressed() {
        // An AlertDialog has no buttons until it is shown, so the close listener can only be
        // attached after show().
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to close the app?")
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, new DialogCancelListener(this))
                .show();
        // Setting the button's own click listener replaces the builder's auto-dismiss handler;
        // CloseClickListener alone decides what a tap on OK does.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CloseClickListener(this));
    }
}
