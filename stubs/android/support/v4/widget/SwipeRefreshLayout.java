/*
 * Unlike the support library, which starts refreshing when the finger lifts past the pull
 * threshold and draws an animated spinner that follows the finger, this stub starts during the
 * move that crosses 64dp and draws a still circle.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's SwipeRefreshLayout: a downward pull while its child is
 * scrolled to the top starts refreshing, draws the indicator and calls the listener;
 * setRefreshing(false) stops it.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private static final float PULL_DISTANCE_DP = 64;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(Color.rgb(33, 150, 243));
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    /** Takes the touches that its child leaves, so that a pull over them counts too. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }

    private boolean pull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
                && !getChildAt(0).canScrollVertically(-1)) {
            refreshing = true;
            invalidate();
            if (listener != null) {
                listener.onRefresh();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) {
            float radius = 16 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() / 2f, 2 * radius, radius, indicatorPaint);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
