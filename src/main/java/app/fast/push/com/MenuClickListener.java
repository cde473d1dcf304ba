/*
 * Click handler for the menu button that logs an Answers event and then opens the navigation
 * drawer by passing the activity's drawer list view to its drawer layout.
 */
package app.fast.push.com;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

final class MenuClickListener implements View.OnClickListener {
    final FacebookWVactivity activity;

    MenuClickListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Answers.getInstance().logCustom(new CustomEvent("Menu"));
        activity.drawerLayout.openDrawer(activity.drawerList);
    }
}
