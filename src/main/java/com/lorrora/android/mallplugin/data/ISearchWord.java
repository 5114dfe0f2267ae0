/*
 * Common view of a search word: display name, link and highlight flag, as both adapters read it.
 */
package com.lorrora.android.mallplugin.data;

public interface ISearchWord {
    String getName();
    String getLink();
    boolean isHighlight();
}
