package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout: the first child is the content, the second the
 * drawer, shown over it while open; b() opens it, c() and a() close it.
 */
public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        a();
    }

    public boolean isDrawerOpen() {
        return getChildAt(1).getVisibility() == VISIBLE;
    }

    /** Opens the drawer. */
    public void b() {
        getChildAt(1).setVisibility(VISIBLE);
    }

    /** Closes the drawer. */
    public void c() {
        a();
    }

    /** Closes the drawer. */
    public void a() {
        getChildAt(1).setVisibility(GONE);
    }
}
