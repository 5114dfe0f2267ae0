/*
 * Builds Glide requests for network images. Every display path goes through request, which adds
 * the placeholder and error drawable only for a nonzero resource id. The result then goes into an
 * ImageView, optionally decoded at a fixed pixel size. preloadImage builds its own request without
 * options and only fills Glide's caches.
 */
package com.lorrora.imageloadhelper.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads network images into ImageViews; Glide does the work. A placeholder of 0 means none; the
 * placeholder also stands in when the load fails.
 */
public class ImageLoadHelper {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, 0);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        request(context, url, placeholder).into(imageView);
    }

    /**
     * width and height are the size the image is shown at, in dp; the image is decoded at that
     * size.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int width, int height) {
        // Dp become pixels through the screen density, cut to whole pixels: 100 x 60 dp at density
        // 2.75 decodes at 275 x 165 px, and 33 dp gives 90 px, not 91.
        float density = context.getResources().getDisplayMetrics().density;
        request(context, url, placeholder)
                .apply(RequestOptions.overrideOf((int) (width * density), (int) (height * density)))
                .into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, ImageParam param) {
        loadImage(context, param.getUrl(), imageView, param.getPlaceholder());
    }

    /**
     * Fetches the image into Glide's caches, so a later load shows it at once.
     */
    public static void preloadImage(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    private static RequestBuilder<?> request(Context context, String url, int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        return Glide.with(context).load(url).apply(options);
    }
}
