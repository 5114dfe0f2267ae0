/*
 * Registers the app's Glide module, leaving builder options at Glide's defaults.
 */
package com.dorritro.android.dabaicar;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    /**
     * Returning false stops Glide from scanning the manifest for older module declarations.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
