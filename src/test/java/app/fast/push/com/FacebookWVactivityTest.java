/*
 * Robolectric tests that drive the launcher activity through its views, listeners and dialogs and
 * check what results: tabs and drawer, refresh timing, ad pacing, settings, sharing and the close
 * dialog. Each test starts a fresh activity with setup(), which runs create, start and resume, and
 * keeps the controller so a test can pause and resume it. Reporting is checked only through log
 * lines captured by ShadowLog, and started activities through the activity's shadow.
 */
package app.fast.push.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.fastfacebook.com.webview.FacebookPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * What the launcher activity does, tried through the activity itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookWVactivityTest {
    /**
     * Kept so a test can pause and resume the same activity around another screen.
     */
    private ActivityController<FacebookWVactivity> controller;
    private FacebookWVactivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(FacebookWVactivity.class).setup();
        activity = controller.get();
    }

    /**
     * True if any message logged under the tag contains the text, so an event can be checked as it
     * is logged, with no reporting service involved.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    private void tapDrawerRow(int position) {
        // Opens the drawer and idles the main looper so the layout pass runs and the rows have
        // real positions.
        activity.findViewById(R.id.menuButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are read as children of the list's first child, so the drawer's rows must sit
        // inside that one group.
        View row = ((ViewGroup) activity.drawerList.getChildAt(0)).getChildAt(position);
        activity.drawerList.scrollTo(0, row.getTop());
        // The tap's y is the row's vertical middle corrected by the list's scroll offset; e.g. top
        // 480, height 96 and scroll 0 give 480 + 48 − 0 = 528.
        float y = row.getTop() + row.getHeight() / 2f - activity.drawerList.getScrollY();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot, 20 ms apart, form a single tap for the
        // GestureDetector, far below a long press.
        activity.drawerList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        activity.drawerList.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 20, y, 0));
    }

    @Test
    public void startShowsFacebookTab() {
        assertEquals("https://m.facebook.com", activity.mainWebView.getUrl());
        assertEquals(View.VISIBLE, activity.swipeContainer1.getVisibility());
        assertEquals(View.GONE, activity.swipeContainer2.getVisibility());
        // One child per tab is expected: both Facebook and Twitter show by default.
        assertEquals(2, activity.tabLayout.getChildCount());
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertTrue(logged("Fabric", "Crashlytics"));
    }

    @Test
    public void twitterTabSwitchesMenuColourAndPage() {
        // The click goes through the TabLayout to the pager, so the activity's page-change
        // listener does the switching being checked.
        activity.tabLayout.getChildAt(1).performClick();
        assertFalse(activity.adapter.isFacebookMode());
        assertEquals(7, activity.adapter.getItemCount());
        assertEquals(activity.getResources().getColor(R.color.twittercolor), ((ColorDrawable) activity.mainViewLayout.getBackground()).getColor());
        assertEquals("https://www.twitter.com", activity.secondaryWebView.getUrl());
        assertEquals(View.VISIBLE, activity.swipeContainer2.getVisibility());
        assertTrue(logged("Answers", "TwitterTab"));

        // Switching back must restore Facebook mode and colour, so the switch is checked both
        // ways.
        activity.tabLayout.getChildAt(0).performClick();
        assertTrue(activity.adapter.isFacebookMode());
        assertEquals(activity.getResources().getColor(R.color.facebookcolor), ((ColorDrawable) activity.mainViewLayout.getBackground()).getColor());
    }

    @Test
    public void drawerRowsLoadTheirPagesAndClose() {
        // Row 0 is the header: it neither loads a page nor closes the drawer.
        tapDrawerRow(0);
        assertTrue("the header does nothing", activity.drawerLayout.isDrawerOpen(activity.drawerList));
        assertEquals("https://m.facebook.com", activity.mainWebView.getUrl());

        // A real row loads its page in the Facebook view, closes the drawer and logs the menu
        // event.
        tapDrawerRow(1);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));
        assertEquals("https://m.facebook.com/?sk=h_nor", activity.mainWebView.getUrl());
        assertTrue(logged("Answers", "Menu"));

        // Row 10 is the last Facebook row tried; its logged text is matched as it stands.
        tapDrawerRow(10);
        assertEquals("https://m.facebook.com/search", activity.mainWebView.getUrl());
        assertTrue(logged("Answers", "decimo bottone nav drawer"));

        // On the Twitter tab the same row index drives the Twitter view and leaves the Facebook
        // view alone, so rows are read per mode.
        activity.tabLayout.getChildAt(1).performClick();
        tapDrawerRow(1);
        assertEquals("https://mobile.twitter.com", activity.secondaryWebView.getUrl());
        assertEquals("https://m.facebook.com/search", activity.mainWebView.getUrl());

        activity.tabLayout.getChildAt(0).performClick();
        // Row 2 on the Facebook tab starts an ACTION_VIEW intent whose data ends with that package
        // id instead of loading a page.
        tapDrawerRow(2);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=t2s.com.fastnotification"));
    }

    @Test
    public void pullToRefreshReloadsAndStopsAfterDelay() {
        long now = SystemClock.uptimeMillis();
        // A down followed by a move 290 px lower is a pull past SwipeRefreshLayout's trigger
        // distance, so the refresh fires on the move without an up.
        activity.swipeContainer1.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        activity.swipeContainer1.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        assertEquals(1, shadowOf(activity.mainWebView).getReloadInvocations());
        assertTrue(activity.swipeContainer1.isRefreshing());

        // The spinner is stopped by a delayed task due between 2400 and 2600 ms after the pull: it
        // still runs after 2400 ms and is gone after 2600 ms in total.
        shadowOf(Looper.getMainLooper()).idleFor(2400, TimeUnit.MILLISECONDS);
        assertTrue(activity.swipeContainer1.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertFalse(activity.swipeContainer1.isRefreshing());

        // The Twitter listener is called directly, since its container is hidden on the Facebook
        // tab.
        new TwitterRefreshListener(activity).onRefresh();
        assertEquals(1, shadowOf(activity.secondaryWebView).getReloadInvocations());
    }

    @Test
    public void interstitialShowsOnceIn30Minutes() {
        // Setup has already loaded an interstitial; the first progress event shows it and stores
        // the next allowed time about 30 minutes ahead.
        assertTrue(activity.interstitialLoaded);
        activity.onProgressChanged(10);
        assertFalse(activity.interstitialLoaded);
        long next = activity.prefs.getLong("adstimeinterstitial", 0);
        // 29 minutes is the lower bound, so the check holds whatever time passes between storing
        // and reading.
        assertTrue(next > System.currentTimeMillis() + 29 * 60 * 1000);

        // A new ad arriving and more progress inside the window leave it unshown and the stored
        // time unchanged.
        activity.interstitialListener.onInterstitialLoaded(activity.interstitialAd);
        activity.onProgressChanged(20);
        assertTrue("not shown again within 30 minutes", activity.interstitialLoaded);
        assertEquals(next, activity.prefs.getLong("adstimeinterstitial", 0));
    }

    @Test
    public void bannerClickGivesEightHoursWithoutAds() {
        assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
        // A banner click hides it and grants 8 hours without banner or interstitial, with a toast
        // saying so.
        activity.bannerAd.performClick();
        assertEquals(View.GONE, activity.bannerAd.getVisibility());
        long eightHours = System.currentTimeMillis() + 8 * 3600 * 1000L;
        // Both deadlines must lie beyond now + 8 × 3600 × 1000 ms = now + 28,800,000 ms, taken
        // after the click.
        assertTrue(activity.prefs.getLong("adstimebanner", 0) > eightHours);
        assertTrue(activity.prefs.getLong("adstimeinterstitial", 0) > eightHours);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("8 hours"));

        // A new activity reads the same stored deadline, so the banner stays hidden across
        // restarts.
        FacebookWVactivity restarted = Robolectric.buildActivity(FacebookWVactivity.class).setup().get();
        assertEquals(View.GONE, restarted.bannerAd.getVisibility());
    }

    @Test
    public void noAdsOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a newly built activity shows neither banner nor interstitial.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FacebookWVactivity offline = Robolectric.buildActivity(FacebookWVactivity.class).setup().get();
        assertEquals(View.GONE, offline.bannerAd.getVisibility());
        assertFalse(offline.interstitialLoaded);
    }

    @Test
    public void settingsChangedOnTheSettingsScreenApplyOnReturn() {
        activity.tabLayout.getChildAt(1).performClick();
        // Settings open as a separate activity; the test checks its intent, then builds
        // FacebookPreferences from that same intent.
        activity.findViewById(R.id.settingsButton).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookPreferences.class.getName(), settings.getComponent().getClassName());

        // Pausing stands for leaving the screen. The checkbox changes are written to the default
        // shared preferences, and refreshContent reads them on resume.
        controller.pause();
        FacebookPreferences screen = Robolectric.buildActivity(FacebookPreferences.class, settings).setup().get();
        ((CheckBoxPreference) screen.findPreference("facebookonly")).setChecked(true);
        ((CheckBoxPreference) screen.findPreference("blockimages")).setChecked(true);
        ((CheckBoxPreference) screen.findPreference("mobile")).setChecked(true);
        controller.resume();

        // facebookonly cuts the pager and the tabs to one, and the drawer returns to Facebook mode
        // even though the Twitter tab was current.
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.tabLayout.getChildCount());
        assertTrue(activity.adapter.isFacebookMode());
        assertEquals(View.VISIBLE, activity.swipeContainer1.getVisibility());
        assertTrue(activity.mainSettings.getBlockNetworkImage());
        // The tests expect the mobile setting to produce a user agent containing Macintosh.
        assertTrue(activity.mainSettings.getUserAgentString().contains("Macintosh"));
    }

    @Test
    public void likeButtonLoadsThePageOnTheFacebookTab() {
        activity.tabLayout.getChildAt(1).performClick();
        // Like jumps to page 0, loads the app's page in the Facebook view, records likepage in the
        // app prefs and logs the event.
        activity.findViewById(R.id.likeButton).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.adapter.isFacebookMode());
        assertEquals("https://www.facebook.com/exampleapppage", activity.mainWebView.getUrl());
        assertTrue(activity.prefs.getBoolean("likepage", false));
        assertTrue(logged("Answers", "LikePagina"));
    }

    @Test
    public void shareButtonHandsOnTheAddressOfTheDrawersView() {
        activity.tabLayout.getChildAt(1).performClick();
        // Share sends the Twitter view's address because the Twitter tab is current; the chooser
        // carries the real send intent in EXTRA_INTENT.
        activity.findViewById(R.id.urlButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://www.twitter.com", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeClosing() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel dismisses the dialog but keeps the activity; idling lets the dismissal finish.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // OK finishes the activity; a fresh dialog is fetched because the first one was dismissed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
