package app.fast.push.com;

import android.support.v4.view.dc;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

final class TabChangeListener implements dc {
    final FacebookWVactivity activity;

    TabChangeListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int arg0) {
    }

    @Override
    public void a(int arg0) {
        // Page 1 is Twitter; every other page index falls through to the Facebook branch.
        if (arg0 == 1) {
            Answers.getInstance().logCustom(new CustomEvent("TwitterTab"));
            activity.adapter.setFacebookMode(false);
            activity.mainViewLayout.setBackgroundResource(R.color.twittercolor);
            // The Twitter page is reloaded each time its tab is selected; the Facebook page keeps
            // its state.
            activity.loadSecondaryUrl("https://www.twitter.com");
            return;
        }
        Answers.getInstance().logCustom(new CustomEvent("FacebookTab"));
        activity.mainViewLayout.setBackgroundResource(R.color.facebookcolor);
        activity.adapter.setFacebookMode(true);
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }
}
