/*
 * Click handler that finishes the host activity, removing its screen from the back stack.
 */
package app.fast.push.com;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final FacebookWVactivity activity;

    CloseClickListener(FacebookWVactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
