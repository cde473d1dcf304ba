package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the design library's Snackbar, under the obfuscated names that the app calls: the
 * message is shown as a toast.
 */
public class Snackbar {
    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    /** Makes a snackbar with the given message. */
    public static Snackbar a(View view, CharSequence text) {
        return new Snackbar(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
    }

    /** The action label; the stand-in shows no action. */
    public Snackbar a(String label) {
        return this;
    }

    /** Shows the message. */
    public void a() {
        toast.show();
    }
}
