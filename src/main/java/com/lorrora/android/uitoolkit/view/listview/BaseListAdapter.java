/*
 * Adapts a list to ListView or GridView rows. getView reuses the holder kept in a recycled row's
 * tag when that holder was made for the same view type. Otherwise it asks the subclass for a new
 * row view and holder and stores the holder in the row's tag. Either way the holder then binds the
 * item at that position. getCount and getItem treat a null list as empty.
 */
package com.lorrora.android.uitoolkit.view.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list/grid adapter over mList: a row view comes from createView, its holder from newViewHolder,
 * and the holder binds the item. A recycled row is reused when it was made for the same view type.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    public abstract View createView(Context context, int viewType);

    public abstract BaseViewHolder<T> newViewHolder(View view, int viewType);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BaseViewHolder<T> holder = null;
        // A row whose tag is not a holder, or whose holder was made for another type, is not
        // reused: with types A and B, an A row offered for a B position is dropped and a new B row
        // is built.
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            holder = (BaseViewHolder<T>) convertView.getTag();
            if (holder.mType != viewType) {
                holder = null;
            }
        }
        if (holder == null) {
            // mContext may be null, and the parent's context is used then.
            Context context = mContext != null ? mContext : parent.getContext();
            convertView = createView(context, viewType);
            holder = newViewHolder(convertView, viewType);
            convertView.setTag(holder);
        }
        holder.bindData(getItem(position), position);
        // Returns the holder's view, not convertView, so newViewHolder must keep the view
        // createView made, since only that view carries the tag.
        return holder.mView;
    }
}
