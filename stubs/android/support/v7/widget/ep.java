package android.support.v7.widget;

import android.view.View;

/**
 * Stand-in for the support library's view holder, under its obfuscated name: it holds a row's view.
 */
public abstract class ep {
    public final View itemView;

    public ep(View itemView) {
        this.itemView = itemView;
    }
}
