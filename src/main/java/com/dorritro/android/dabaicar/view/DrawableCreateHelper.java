/*
 * Loads a remote image as a Bitmap with Glide and gives it to a BigIconImage as either its
 * selected-state or its normal-state drawable. If loading fails, it falls back to a resource id.
 * The load is wrapped in an RxJava Single whose success and error paths are observed on the
 * Android main thread, so the view setters run there.
 */
package com.dorritro.android.dabaicar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorritro.android.dabaicar.GlideApp;
import com.dorritro.android.dabaicar.GlideRequest;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Drawable生成工具类
 * 为{@link BigIconImage com.dorritro.android.dabaicar.view.BigIconImage}加载图片并设置对应状态的Drawable，加载失败时使用默认资源
 */
public class DrawableCreateHelper {

    /**
     * The Single succeeds with the first Glide target's bitmap or fails with an exception naming
     * the url; a synchronous exception while starting the requests also goes to onError. The state
     * argument decides which of the view's two drawables is replaced.
     */
    public static void loadBigIcon(final Context context, final String url, final int fallbackResId,
                                   final int state, final BigIconImage view, final int width, final int height) {
        Single.create(new Single.OnSubscribe<Bitmap>() {
            @Override
            public void call(final SingleSubscriber<? super Bitmap> singleSubscriber) {
                try {
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                                    Transition<? super Bitmap> transition) {
                            singleSubscriber.onSuccess(bitmap);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            singleSubscriber.onError(new Exception("Image load failed: " + url));
                        }
                    });

                    // Requests the same url resized to width by height with DiskCacheStrategy.ALL,
                    // which keeps both the original and the resized data in Glide's disk cache.
                    GlideRequest<Bitmap> request = GlideApp.with(context).asBitmap().load(url);
                    request.override(width, height);
                    request.diskCacheStrategy(DiskCacheStrategy.ALL);
                    request.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                                    Transition<? super Bitmap> transition) {
                        }
                    });
                } catch (Exception e) {
                    singleSubscriber.onError(e);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                showIcon(bitmap);
            }

            public void showIcon(Bitmap bitmap) {

                // Only android.R.attr.state_selected picks the selected drawable; any other state
                // value falls through to the normal one.
                if (state == android.R.attr.state_selected) {
                    view.setSelectedDrawable(new BitmapDrawable(bitmap));
                } else {
                    view.setNormalDrawable(new BitmapDrawable(bitmap));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onLoadError(throwable);
            }

            public void onLoadError(Throwable throwable) {
                setFallbackDrawable(fallbackResId, state, view);
            }
        });
    }

    /**
     * Applies the same state rule as the success path, but with a resource id instead of a bitmap.
     */
    public static void setFallbackDrawable(int fallbackResId, int state, BigIconImage view) {
        if (state == android.R.attr.state_selected) {
            view.setSelectedDrawable(fallbackResId);
        } else {
            view.setNormalDrawable(fallbackResId);
        }
    }

}
