/*
 * Wraps ContextCompat.checkSelfPermission to test permission names against the application
 * context. anyDenied answers yes or no for a whole set, and checkPermissions returns a
 * per-permission array in the same order as its input.
 */
package com.dorritro.android.dabaicar.util.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {

    private final Context context;

    public PermissionsChecker(Context context) {
        // Keeps the application context, so a checker created from an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
    }

    // 判断权限集合
    public boolean anyDenied(String... permissions) {
        // Stops at the first denied permission. An empty argument list returns false, which counts
        // as all granted.
        for (String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断单个权限
    private boolean isDenied(String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_DENIED;
    }

    // 判断多个权限
    public boolean[] checkPermissions(String... permissions) {
        // The result is parallel to the input: index i is true when permissions[i] is not denied.
        // For example [granted, denied] gives [true, false].
        boolean[] permissionsToRights = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            permissionsToRights[i] = !isDenied(permissions[i]);
        }
        return permissionsToRights;
    }
}
