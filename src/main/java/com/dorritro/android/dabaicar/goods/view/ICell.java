/*
 * Lets a view fill itself from a data object and its position.
 */
package com.dorritro.android.dabaicar.goods.view;

public interface ICell {
    public void bindItem(Object data, int position);
}
