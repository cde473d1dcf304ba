/*
 * A manual launch run rather than a check. It resolves the launcher intent the manifest declares,
 * builds that activity with Robolectric, and prints the toolbar and tab texts, drawer rows and
 * state, both web view addresses, and whether the spinner and banner show. NATIVE graphics mode
 * makes draw() produce real pixels, so the decor view can be saved as a PNG.
 */
package app.fast.push.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the app from the manifest's launcher intent, prints what the screen holds
 * and writes a screenshot to target/screen.png. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.fast.push.com");
        // The class named by the manifest is loaded, so a changed launcher entry is picked up; the
        // cast below fails if it is not FacebookWVactivity.
        Class<? extends Activity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        FacebookWVactivity activity = (FacebookWVactivity) Robolectric.buildActivity(activityClass, launcher).setup().get();

        System.out.println("Started " + activity.getClass().getName());
        System.out.println("Toolbar and tabs: " + texts(activity.findViewById(R.id.mainViewLayout)));
        System.out.println("Drawer rows: " + texts(activity.drawerList) + (activity.drawerLayout.isDrawerOpen(activity.drawerList) ? " (open)" : " (closed)"));
        System.out.println("Facebook view: " + activity.mainWebView.getUrl());
        System.out.println("Twitter view: " + activity.secondaryWebView.getUrl());
        System.out.println("Spinner: " + (activity.progressBar.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("Banner: " + (activity.bannerAd.getVisibility() == View.VISIBLE ? "shown" : "hidden"));

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which setup() has already measured.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // try-with-resources closes the file even if compressing throws; the path is relative to
        // the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Collects the text of every TextView under the view, depth first, each as [text]; other leaf
     * views add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
