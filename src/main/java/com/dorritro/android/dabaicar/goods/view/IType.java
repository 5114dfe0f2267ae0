/*
 * Maps a section index to an integer item type.
 */
package com.dorritro.android.dabaicar.goods.view;

public interface IType {
    public int getItemType(int section);
}
