/*
 * Passes a load straight to ImageLoadHelper's plainest overload, so no placeholder is shown and no
 * size is forced.
 */
package com.lorrora.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.lorrora.imageloadhelper.image.ImageLoadHelper;

/**
 * The older entry to image loading; ImageLoadHelper does the work.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        ImageLoadHelper.loadImage(context, url, imageView);
    }
}
