/*
 * Keeps the rest of the screen in step with the selected pager tab. Selecting position 1 puts the
 * drawer adapter into Twitter mode, recolours the main layout and loads the Twitter start page
 * into the secondary web view. Any other position restores the Facebook colour and mode without
 * loading anything.
 */
package app.fast.push.com;

import android.support.v4.view.ViewPager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

final class TabChangeListener implements ViewPager.OnPageChangeListener {
    final FacebookWVactivity activity;

    TabChangeListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // loadSecondaryUrl runs every time this tab is selected, not only the first time.
        if (position == 1) {
            Answers.getInstance().logCustom(new CustomEvent("TwitterTab"));
            activity.adapter.setFacebookMode(false);
            activity.mainViewLayout.setBackgroundResource(R.color.twittercolor);
            activity.loadSecondaryUrl("https://www.twitter.com");
            return;
        }
        Answers.getInstance().logCustom(new CustomEvent("FacebookTab"));
        activity.mainViewLayout.setBackgroundResource(R.color.facebookcolor);
        activity.adapter.setFacebookMode(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
