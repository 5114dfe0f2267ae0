/*
 * Gives Tinker's loader the delegate and loader class names as strings, so renaming or moving
 * either class breaks start-up without a compile error.
 */
package com.dorritro.android.dabaicar;

import android.app.Application;
import android.content.Context;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The manifest's Application. Tinker's loader runs first and then hands every lifecycle call to
 * LFQApplicationLike, which holds the app's own start-up.
 */
public class LFQApplication extends TinkerApplication {

    /**
     * Set in LFQApplicationLike.onCreate and null until it runs.
     */
    public static Application application;

    public static Context appContext;

    public LFQApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.dorritro.android.dabaicar.LFQApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
