/*
 * Wraps a list for TagFlowLayout, which reads the count and items and asks getView for each tag's
 * view.
 */
package com.dorritro.android.dabaicar.ui.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one view per item of the list.
 */
public abstract class TagAdapter<T> {
    private List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one; any other list is kept as given, not copied.
        tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
