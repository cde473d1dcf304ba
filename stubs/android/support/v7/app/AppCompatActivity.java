package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity: a plain framework activity.
 */
public class AppCompatActivity extends Activity {
}
