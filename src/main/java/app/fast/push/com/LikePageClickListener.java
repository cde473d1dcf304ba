/*
 * Click handler that moves the pager to its first tab, logs an Answers event and opens a fixed
 * page in the main web view. It also sets the stored boolean likepage to true.
 */
package app.fast.push.com;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

final class LikePageClickListener implements View.OnClickListener {
    final FacebookWVactivity activity;

    LikePageClickListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
        Answers.getInstance().logCustom(new CustomEvent("LikePagina"));
        activity.loadMainUrl("https://www.facebook.com/exampleapppage");
        activity.prefs.edit().putBoolean("likepage", true).commit();
    }
}
