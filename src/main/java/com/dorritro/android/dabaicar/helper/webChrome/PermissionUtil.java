/*
 * Android runtime-permission helpers that check whether permissions are granted, narrow a list
 * down to those not yet granted, and ask the system for just those. Below API 23 the check reports
 * granted and a request does nothing. requestPermissions relies on getDeniedPermissions, so
 * already granted permissions are never asked for again.
 */
package com.dorritro.android.dabaicar.helper.webChrome;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
  public static final boolean isRuntimePermissionSupported() {
    // Runtime permission prompts exist from API level 23; earlier levels grant permissions at
    // install time.
    return Build.VERSION.SDK_INT >= 23;
  }

  private static final String CAMERA_PERMISSION = "android.permission.CAMERA";
  private static final String WRITE_EXTERNAL_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
  private static final String READ_EXTERNAL_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";
  private static final String READ_PHONE_STATE_PERMISSION = "android.permission.READ_PHONE_STATE";
  private static final String GET_ACCOUNTS_PERMISSION = "android.permission.GET_ACCOUNTS";
  private static final String ACCESS_FINE_LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION";
  private static final String RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO";

  private static PermissionUtil instance = null;
  public static final boolean isPermissionGranted(Activity activity, String permission) {
    // Starts true, so devices below API 23 report every permission as granted without checking.
    boolean result = true;
    try {
      if (Build.VERSION.SDK_INT >= 23) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
          result = false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception during the check counts as not granted.
      result = false;
    }
    return result;
  }

  @TargetApi(23)
  public static final List<String> getDeniedPermissions(Activity activity, List<String> permissions) {
    // Null or empty input returns null rather than an empty list, so callers must handle both.
    if (permissions == null || permissions.size() == 0) {
      return null;
    }
    List<String> requestedPermissionsList = new ArrayList<String>();
    for (String permission : permissions) {
      try {
        if (activity.checkSelfPermission(permission) != (PackageManager.PERMISSION_GRANTED)) {
          requestedPermissionsList.add(permission);
        }
      } catch (Exception e) {
        // A permission whose check throws is left out of the denied list.
        e.printStackTrace();
      }
    }
    return requestedPermissionsList;
  }

  @TargetApi(23)
  public static final void requestPermissions(Activity activity, final int requestCode, List<String> permissions) {
    if (permissions == null || permissions.size() == 0) {
      return;
    }

    if (!isRuntimePermissionSupported()) {
      return;
    }

    List<String> requests = getDeniedPermissions(activity, permissions);
    if (requests != null && requests.size() > 0) {
      // The user's answer arrives later in the activity's onRequestPermissionsResult, tagged with
      // requestCode.
      activity.requestPermissions(requests.toArray(new String[requests.size()]), requestCode);
    }
  }
}
