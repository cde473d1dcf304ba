package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager: its children are the pages, of which it shows the
 * selected one, among as many as the adapter counts.
 */
public class ViewPager extends FrameLayout {
    private final List<dc> listeners = new ArrayList<dc>();
    private bg adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(bg adapter) {
        this.adapter = adapter;
        showCurrentItem();
    }

    public bg getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(dc listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects a page and tells the listeners when it changes. */
    public void b(int item) {
        if (item == currentItem || item >= adapter.a()) {
            return;
        }
        currentItem = item;
        showCurrentItem();
        for (dc listener : listeners) {
            listener.a(item);
        }
    }

    private void showCurrentItem() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentItem && i < adapter.a() ? VISIBLE : GONE);
        }
    }
}
