/*
 * Reads values by key from the meta-data bundle of the calling app's own application entry. Each
 * getter returns its default, or null for get, when the key is empty or when any lookup step
 * throws; the exception is logged. If the app has no meta-data bundle, the resulting exception
 * inside the try also yields the default.
 */
package com.lorrora.android.toolkit.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorrora.android.toolkit.util.L;

public class MetaDataHelper {
	public final static String TAG = MetaDataHelper.class.getSimpleName();

	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String defValue) {
		String result = defValue;
		if (!TextUtils.isEmpty(key)) {
			try {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
	                    PackageManager.GET_META_DATA);
				result = appInfo.metaData.getString(key, defValue);
			} catch (Exception e) {
	            L.e(TAG, null, e);
			}
		}
		return result;
	}

	public static int getInt(Context context, String key) {
		// With no default given, a missing or unreadable key yields -1, so callers cannot tell it
		// apart from a stored -1.
		return getInt(context, key, -1);
	}

	public static int getInt(Context context, String key, int defValue) {
		int result = defValue;
		if (!TextUtils.isEmpty(key)) {
			try {
	            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
	                    context.getPackageName(), PackageManager.GET_META_DATA);
	            result = appInfo.metaData.getInt(key, defValue);
			} catch (Exception e) {
	            L.e(TAG, null, e);
			}
		}
		return result;
	}

	public static Object get(Context context, String key) {
		Object result = null;
		if (!TextUtils.isEmpty(key)) {
			try {
	            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
	                    PackageManager.GET_META_DATA);
	            result = appInfo.metaData.get(key);
			} catch (Exception e) {
	            L.e(TAG, null, e);
			}
		}
		return result;
	}
}
