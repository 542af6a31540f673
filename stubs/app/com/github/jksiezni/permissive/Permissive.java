// Stand-in for Permissive's permission check.
package com.github.jksiezni.permissive;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Permissive {
    private Permissive() {
    }

    // whether the permission is granted
    public static boolean checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
