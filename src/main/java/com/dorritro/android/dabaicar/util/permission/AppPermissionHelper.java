/*
 * Holds only the listener contract, under which a request ends in exactly one of the two
 * callbacks.
 */
package com.dorritro.android.dabaicar.util.permission;

/**
 * Permission requests made through PermissionsActivity.startWithListener.
 */
public class AppPermissionHelper {

    /**
     * Told once, when PermissionsActivity finishes.
     */
    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
