package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView: a scrolling list that shows one row per adapter
 * item, top to bottom, and hands each touch to its item touch listeners first.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<ee> touchListeners = new ArrayList<ee>();
    private dt adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(dt adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        showRows();
    }

    public void addOnItemTouchListener(ee listener) {
        touchListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    void showRows() {
        rows.removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            ep holder = adapter.a(rows, adapter.a(position));
            adapter.a(holder, position);
            rows.addView(holder.itemView);
        }
    }

    /** The row under the given point of this view, or null. */
    public View a(float x, float y) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (x >= row.getLeft() && x < row.getRight()
                    && y + getScrollY() >= row.getTop() && y + getScrollY() < row.getBottom()) {
                return row;
            }
        }
        return null;
    }

    /** The adapter position of a row. */
    public static int c(View row) {
        return ((LinearLayout) row.getParent()).indexOfChild(row);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (ee listener : touchListeners) {
            if (listener.a(this, event)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
