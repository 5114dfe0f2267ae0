/*
 * Binds the items, header and footer of a HeaderRecyclerViewAdapter through the ICell interface.
 * Each bind passes the matching data and the position to the holder's bindItem: getItem(position)
 * for rows, getHeaderData() for the header and getFooterData() for the footer. Subclasses still
 * create the holders, but every holder must implement ICell.
 */
package com.dorritro.android.dabaicar.goods.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorritro.android.dabaicar.goods.view.ICell;

public abstract class BaseRecyclerViewAdapter<T> extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, T> {

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // A holder without ICell fails at once with a NullPointerException, whose message says the
        // ViewHolder does not implement ICell.
        if (viewHolder instanceof ICell) {
            ((ICell) viewHolder).bindItem(getItem(position), position);
        } else {
            throw new NullPointerException("此ViewHolder未实现ICell接口");
        }
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder headerHolder, int position) {
        // The superclass header binding runs first, then the header data goes to the cell.
        super.bindHeader(headerHolder, position);
        if (headerHolder instanceof ICell) {
            ((ICell) headerHolder).bindItem(getHeaderData(), position);
        } else {
            throw new NullPointerException("此ViewHolder未实现ICell接口");
        }
    }

    @Override
    protected void bindFooter(RecyclerView.ViewHolder footerHolder, int position) {
        super.bindFooter(footerHolder, position);
        if (footerHolder instanceof ICell) {
            ((ICell) footerHolder).bindItem(getFooterData(), position);
        } else {
            throw new NullPointerException("此ViewHolder未实现ICell接口");
        }
    }

    /**
     * Uses the parent's context, so inflated rows take the theme of the RecyclerView that hosts
     * them.
     */
    protected LayoutInflater getInflater(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext());
    }
}
