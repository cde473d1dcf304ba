/*
 * Turns taps on navigation drawer rows into navigation. Each intercepted touch first goes to the
 * gesture detector, and only when the detector reports a tap on a non-header row does the row's
 * adapter position pick an action. Positions 1 to 6 load a Facebook page into the main web view or
 * a Twitter page into the secondary one, depending on the adapter's current mode. Positions 7 to
 * 10 always load Facebook pages, which matches the adapter offering those rows only in Facebook
 * mode. Every handled tap logs an Answers event and closes the drawer.
 */
package app.fast.push.com;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

final class NavDrawerTouchListener implements RecyclerView.OnItemTouchListener {

    final FacebookWVactivity activity;
    final GestureDetector gestureDetector;

    NavDrawerTouchListener(FacebookWVactivity activity, GestureDetector gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        boolean isTouched = false;
        // This is the row under the touch point; it is null when the touch lands outside any row,
        // and then nothing is handled.
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());

        // taps on the header (position 0) are ignored
        if (child != null && gestureDetector.onTouchEvent(event) && recyclerView.getChildAdapterPosition(child) != 0) {

            // The switch uses the adapter position rather than the child's layout index, so it
            // stays correct while the list is scrolled and views are recycled.
            switch (recyclerView.getChildAdapterPosition(child)) {
                case 1:
                    Answers.getInstance().logCustom(new CustomEvent("primo bottone nav drawer"));
                    // Each shared row asks the adapter for its mode at tap time, so the action
                    // follows the tab currently selected rather than the one active when this
                    // listener was built.
                    if(activity.adapter.isFacebookMode()) {
                        activity.loadMainUrl("https://m.facebook.com/?sk=h_nor");
                    } else
                        activity.loadSecondaryUrl("https://mobile.twitter.com");
                    activity.drawerLayout.closeDrawers();
                    break;
                case 2:
                    Answers.getInstance().logCustom(new CustomEvent("secondo bottone nav drawer"));
                    if(activity.adapter.isFacebookMode()) {
                        // Row 2 in Facebook mode loads no page. It launches the separately
                        // installed notification app when that package is present, and otherwise
                        // opens the app's store listing.
                        if(FacebookWVactivity.isPackageInstalled(activity, "t2s.com.fastnotification")) {
                            try {
                                PackageManager manager = activity.getPackageManager();
                                Intent i = manager.getLaunchIntentForPackage("t2s.com.fastnotification");
                                // getLaunchIntentForPackage returns null when the package has no
                                // launch activity, so that case goes to the same catch as a
                                // missing package and nothing is started.
                                if (i == null) {
                                    throw new PackageManager.NameNotFoundException();
                                }
                                i.addCategory(Intent.CATEGORY_LAUNCHER);
                                activity.startActivity(i);
                            } catch (PackageManager.NameNotFoundException e) {
                            } catch (Exception e) {
                            }
                        } else {
                            // ACTION_VIEW on an http address goes to whatever app handles it.
                            // startActivity throws if no app does, and the catch keeps that from
                            // crashing the tap.
                            try {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                marketIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=t2s.com.fastnotification"));
                                activity.startActivity(marketIntent);
                            } catch (Exception e) {
                            }
                        }
                    }  else
                        activity.loadSecondaryUrl("https://mobile.twitter.com/trends");
                    activity.drawerLayout.closeDrawers();
                    break;
                case 3:
                    Answers.getInstance().logCustom(new CustomEvent("terzo bottone nav drawer"));
                    if(activity.adapter.isFacebookMode()) {
                        activity.loadMainUrl("https://m.facebook.com/?sk=nf");
                    } else
                        activity.loadSecondaryUrl("https://mobile.twitter.com/compose/tweet");
                    activity.drawerLayout.closeDrawers();
                    break;
                case 4:
                    Answers.getInstance().logCustom(new CustomEvent("quarto bottone nav drawer"));
                    if(activity.adapter.isFacebookMode()) {
                        activity.loadMainUrl("https://m.facebook.com/search/trending-news/");
                    } else
                        activity.loadSecondaryUrl("https://mobile.twitter.com/i/connect");
                    activity.drawerLayout.closeDrawers();
                    break;
                case 5:
                    Answers.getInstance().logCustom(new CustomEvent("quinto bottone nav drawer"));
                    if(activity.adapter.isFacebookMode()) {
                        activity.loadMainUrl("https://m.facebook.com/notifications");
                    } else
                        activity.loadSecondaryUrl("https://mobile.twitter.com/messages");
                    activity.drawerLayout.closeDrawers();
                    break;
                case 6:
                    Answers.getInstance().logCustom(new CustomEvent("sesto bottone nav drawer"));
                    if(activity.adapter.isFacebookMode()) {
                        activity.loadMainUrl("https://m.facebook.com/messages");
                    } else
                        activity.loadSecondaryUrl("https://mobile.twitter.com/i/discover");
                    activity.drawerLayout.closeDrawers();
                    break;
                // Rows 7 to 10 have no Twitter branch because in Twitter mode the adapter reports
                // only 7 rows, so these positions cannot be tapped then.
                case 7:
                    Answers.getInstance().logCustom(new CustomEvent("settimo bottone nav drawer"));
                    activity.loadMainUrl("https://m.facebook.com/friends");
                    activity.drawerLayout.closeDrawers();
                    break;
                case 8:
                    Answers.getInstance().logCustom(new CustomEvent("ottavo bottone nav drawer"));
                    activity.loadMainUrl("https://m.facebook.com/pages/");
                    activity.drawerLayout.closeDrawers();
                    break;
                case 9:
                    Answers.getInstance().logCustom(new CustomEvent("nono bottone nav drawer"));
                    activity.loadMainUrl("https://m.facebook.com/groups");
                    activity.drawerLayout.closeDrawers();
                    break;
                case 10:
                    Answers.getInstance().logCustom(new CustomEvent("decimo bottone nav drawer"));
                    activity.loadMainUrl("https://m.facebook.com/search");
                    activity.drawerLayout.closeDrawers();
                    break;

            }
            // Returning true marks the gesture as intercepted by this listener, so the row views
            // themselves do not also act on it.
            activity.drawerLayout.closeDrawers();
            isTouched = true;

        }
        return isTouched;
    }
}
