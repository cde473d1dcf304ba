package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the design library's Snackbar: the message is shown as a long toast.
 */
public class Snackbar {
    public static final int LENGTH_LONG = 0;
    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        // The duration argument is ignored and the toast is always long; the real Snackbar uses
        // it.
        return new Snackbar(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
    }

    /** The stand-in shows no action. */
    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        return this;
    }

    public void show() {
        toast.show();
    }
}
