package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the support library's ViewCompat, which the circle progress bar calls: handed on to
 * the view.
 */
public class ViewCompat {
    public static void setElevation(View view, float elevation) {
        // Needs API 21 or later, unlike ViewCompat.
        view.setElevation(elevation);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
