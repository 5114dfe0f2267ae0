/*
 * Lets a pager adapter report its real item count apart from any extra looping page.
 */
package com.lorrora.android.mallplugin.data;

public interface IInfinitePagerAdapter {
    int getRealCount();
}
