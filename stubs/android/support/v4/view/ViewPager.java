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
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private PagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        showCurrentItem();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects a page and tells the listeners when it changes. */
    public void setCurrentItem(int item) {
        // An item at or past the count is ignored here; ViewPager clamps it to the last page.
        if (item == currentItem || item >= adapter.getCount()) {
            return;
        }
        currentItem = item;
        showCurrentItem();
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    private void showCurrentItem() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentItem && i < adapter.getCount() ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
