package android.support.v7.widget;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's list adapter, under its obfuscated names: a() the row count,
 * a(int) a row's view type, a(ViewGroup, int) creates a row, a(VH, int) binds it, c() redraws the
 * list that shows it.
 */
public abstract class dt<VH extends ep> {
    RecyclerView recyclerView;

    public abstract int a();

    public int a(int position) {
        return 0;
    }

    public abstract VH a(ViewGroup parent, int viewType);

    public abstract void a(VH holder, int position);

    public final void c() {
        if (recyclerView != null) {
            recyclerView.showRows();
        }
    }
}
