package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support library's pager adapter, under its obfuscated names: a() the page count,
 * a(int) the page, a(View, Object) whether a view is that page, b(int) the page title.
 */
public abstract class bg {
    public abstract int a();

    public abstract Object a(int position);

    public abstract void b();

    public abstract boolean a(View view, Object page);

    public abstract CharSequence b(int position);
}
