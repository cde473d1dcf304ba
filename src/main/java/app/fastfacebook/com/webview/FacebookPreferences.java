package app.fastfacebook.com.webview;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import app.fast.push.com.R;

/**
 * The settings screen, kept in the default shared preferences.
 */
public class FacebookPreferences extends PreferenceActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defines the check boxes, among them facebookonly, blockimages and mobile, that
        // refreshContent reads.
        addPreferencesFromResource(R.xml.preferences);
    }
}
