/*
 * Gesture callbacks that claim single-tap releases, so a GestureDetector using them returns true
 * for a tap, which is the signal NavDrawerTouchListener checks before acting.
 */
package app.fast.push.com;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FacebookWVactivity activity;

    TapGestureListener(FacebookWVactivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
