package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
    private final List<OnItemTouchListener> touchListeners = new ArrayList<OnItemTouchListener>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        showRows();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    void showRows() {
        // Every row is rebuilt on each call, with a new holder per item; RecyclerView recycles
        // holders and shows nothing without a LayoutManager.
        rows.removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            rows.addView(holder.itemView);
        }
    }

    /** The row under the given point of this view, or null. */
    public View findChildViewUnder(float x, float y) {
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
    public int getChildAdapterPosition(View row) {
        return ((LinearLayout) row.getParent()).indexOfChild(row);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (OnItemTouchListener listener : touchListeners) {
            // Each listener is asked about every event; RecyclerView sends the rest of a gesture
            // to the listener that took it.
            if (listener.onInterceptTouchEvent(this, event)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** The list's rows: getItemCount() rows, each made by onCreateViewHolder and filled by onBindViewHolder. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** Redraws the list that shows this adapter. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.showRows();
            }
        }
    }

    /** Holds a row's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Sees each touch of the list first and returns true when it takes it. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }
}
