/*
 * Declares getRealCount, an int count that implementing pager adapters supply.
 */
package com.dorritro.android.dabaicar.ui.adapter;

public interface IInfinitePagerAdapter {

    int getRealCount();
}
