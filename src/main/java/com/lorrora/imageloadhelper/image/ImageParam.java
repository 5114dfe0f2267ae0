/*
 * A plain holder for the two values displayImage reads; a placeholder left at its default 0 shows
 * nothing while loading or on failure, and an unset url stays null.
 */
package com.lorrora.imageloadhelper.image;

/**
 * What ImageLoadHelper.displayImage loads: the image URL and the drawable shown until it arrives
 * (or when it fails).
 */
public class ImageParam {

    private String url;
    private int placeholder;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }
}
