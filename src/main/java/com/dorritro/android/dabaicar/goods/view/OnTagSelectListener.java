package com.dorritro.android.dabaicar.goods.view;

/**
 * Implemented by whoever reacts to a tag tapped inside GoodsFlowLayout.
 */
public interface OnTagSelectListener {
    /**
     * Called when a tag has been selected
     *
     * @param parent   The layout holding the tag
     * @param tag   The target label object
     * @param position   The target label position
     */
    void onTagSelect(GoodsFlowLayout parent, Object tag, int position);
}
