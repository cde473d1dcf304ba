package android.support.v7.widget;

import android.view.MotionEvent;

/**
 * Stand-in for the support library's item touch listener, under its obfuscated name: it sees each
 * touch of the list first and returns true when it takes it.
 */
public interface ee {
    boolean a(RecyclerView recyclerView, MotionEvent event);
}
