package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's app-compat activity base, under the obfuscated name that the
 * app calls: a plain framework activity.
 */
public class d extends Activity {
}
