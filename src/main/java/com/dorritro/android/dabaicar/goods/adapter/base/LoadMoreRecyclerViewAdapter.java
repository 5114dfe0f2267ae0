/*
 * Gives the ICell-based adapter a loading footer: the constructor sets placeholder footer data,
 * and createFooterViewHolder inflates item_footer into a FooterViewHolder.
 */
package com.dorritro.android.dabaicar.goods.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.holder.FooterViewHolder;

public abstract class LoadMoreRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    public LoadMoreRecyclerViewAdapter(){
        // An empty Object serves as the footer data, which BaseRecyclerViewAdapter hands to the
        // footer cell's bindItem.
        setFooterData(new Object());
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here because the RecyclerView adds it to the parent itself.
        View v = getInflater(parent).inflate(R.layout.item_footer, parent, false);
        return new FooterViewHolder(v);
    }

}
