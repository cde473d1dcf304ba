package android.support.v4.b;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the support library's context helper (permission check), under the obfuscated name
 * that the app calls; it hands on to the context.
 */
public class c {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
