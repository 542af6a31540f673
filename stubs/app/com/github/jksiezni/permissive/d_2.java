// Stand-in for Permissive's permission check (d_2).
package com.github.jksiezni.permissive;

import android.content.Context;
import android.content.pm.PackageManager;

public final class d_2 {
    private d_2() {
    }

    // whether the permission is granted
    public static boolean b(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
