package com.lorrora.android.toolkit.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Wraps the context's PackageManager and answers permission and package info
 * queries for the context's own package, swallowing lookup failures.
 */
public final class PackageManagerWrapper {
    private final Context context;

    public PackageManagerWrapper(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Checks the permission for this app's own package. It returns false when no PackageManager is
     * available or the lookup throws, so false means denied or unknown.
     */
    public boolean hasPermission(@NonNull String permissionName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                return packageManager.checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            } catch (RuntimeException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Nullable
    public PackageInfo getPackageInfo() {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                // Flags 0 asks for basic info only, without the optional arrays such as
                // permissions or activities.
                return packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                return null;
            }
        } else {
            return null;
        }
    }

}
