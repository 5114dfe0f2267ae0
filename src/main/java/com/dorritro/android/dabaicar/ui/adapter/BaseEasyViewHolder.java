/*
 * View holder base that runs ButterKnife binding on the item view right after the superclass
 * constructor, so annotated subclass fields are filled before any subclass constructor body runs.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

public abstract class BaseEasyViewHolder<T> extends BaseViewHolder<T> {
    public BaseEasyViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        ButterKnife.bind(this, itemView);
    }
}
