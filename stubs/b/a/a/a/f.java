package b.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Fabric, the kit launcher, under the obfuscated name that the app calls: a(...)
 * starts the kits, which here means writing each one's name to the log (tag "Fabric").
 */
public class f {
    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
        }
    }
}
