/*
 * View holder for a footer row. bindItem ignores both the entity and the position, so the row
 * keeps whatever its view already shows.
 */
package com.dorritro.android.dabaicar.goods.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorritro.android.dabaicar.goods.view.ICell;

public class FooterViewHolder extends RecyclerView.ViewHolder implements ICell {


    public FooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(Object entity, int position) {

    }
}
