/*
 * Serves one section of a vlayout DelegateAdapter from a list of items, inflating the same layout
 * resource for every row into a BaseViewHolder and binding each row through chains of overridable
 * hooks. While binding, a row whose entity yields a click link stores that link and the entity as
 * view tags, and the adapter registers itself as every row's click listener. A click reads those
 * tags back, opens the link through UrlJumpSchemer and then reports the URL, the entity and its
 * list index to dispatchAfterItemClicked. The layout helper given at construction is what the
 * DelegateAdapter receives for laying out this section.
 */
package com.dorritro.android.dabaicar.mvp.vlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.IconLinkEntity;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.lorrora.android.toolkit.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDelegateAdapter<T, K extends BaseViewHolder> extends DelegateAdapter.Adapter implements View.OnClickListener {


    /**
     * Inflated for every row whatever getItemViewType returns.
     */
    private int layoutResId = 0;

    protected Context context;
    protected List<T> data;
    private LayoutHelper layoutHelper;
    /**
     * Holds the last offsetTotal passed to onBindViewHolderWithOffset and is rewritten on each
     * such bind.
     */
    public int offset;

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder viewHolder, int position, int offsetTotal) {
        bindOffset((BaseViewHolder) viewHolder, position, offsetTotal);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((K) holder, position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBaseViewHolder(parent, viewType);
    }

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // A null list becomes an empty one, so get and add need no null checks.
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutResId = layoutResId;
    }


    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list and leaves at most one item; a null argument leaves it empty. The list
     * is the caller's own when it came through the constructor, setData or addData, so the caller
     * sees it change.
     */
    public void setItem(T t) {
        if (null != data) {
            data.clear();
            if (null != t) {
                data.add(t);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (!ListUtils.isEmpty(data)) {
            // When the held list is empty the passed list itself is kept, not copied, so later
            // clear calls empty the caller's list; a null or empty argument changes nothing and
            // skips the refresh.
            if (ListUtils.isEmpty(this.data)) {
                this.data = data;
            } else {
                this.data.addAll(data);
            }
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (!ListUtils.isEmpty(data)) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public abstract int getItemViewType(int position);

    // (RecyclerView.Adapter.createViewHolder is final, so the holder is made here.)
    public K onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The cast to K is unchecked, so a subclass whose K is a narrower holder type has to
        // override this to build it.
        return (K) new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    public void bindItem(K holder, int position) {
        T entity = data.get(position);
        Object tag = getItemTag(entity);
        // Both tags are set only for entities that have an item tag. A pair left from an earlier
        // bind is cleared otherwise. onClick and getItemEntity depend on the pair.
        if (null != tag) {
            holder.itemView.setTag(R.id.item_tag, tag);
            holder.itemView.setTag(R.id.item_entity_tag, entity);
        } else if (null != holder.itemView.getTag(R.id.item_entity_tag)) {
            holder.itemView.setTag(R.id.item_tag, null);
            holder.itemView.setTag(R.id.item_entity_tag, null);
        }
        // Rows without a tag also get the listener; onClick then finds no tag and does nothing.
        holder.itemView.setOnClickListener(this);

        onBindItem(holder, entity);
    }

    protected void bindOffset(BaseViewHolder holder, int position, int offsetTotal) {
        this.offset = offsetTotal;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(data) ? 0 : data.size();
    }

    /**
     * Binds one item. Subclasses override one of onBindItem, bindItem, convert or bindEntity (they
     * were written against each of these names); each passes on to the next, so the overridden
     * one runs.
     */
    protected void onBindItem(K holder, T entity) {
        bindItem(holder, entity);
    }

    protected void bindItem(K holder, T entity) {
        convert(holder, entity);
    }

    protected void convert(K holder, T entity) {
        bindEntity(holder, entity);
    }

    protected void bindEntity(K holder, T entity) {
    }

    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public Object getItemTag(T entity) {
        // Example: with no overrides, a row that is not an IconLinkEntity runs toAppLink,
        // getItemData, createItemData and jumpOf, gets null and so has no click tags.
        if (entity instanceof IconLinkEntity) {
            return ((IconLinkEntity) entity).getAdUrl();
        } else {
            return toAppLink(entity);
        }
    }

    /**
     * The link a row opens when clicked, for rows that are not IconLinkEntity. Subclasses override
     * one of toAppLink, getItemData, createItemData or jumpOf; each passes on to the next. null
     * leaves the row without a click tag.
     */
    public Object toAppLink(T entity) {
        return getItemData(entity);
    }

    public Object getItemData(T entity) {
        return createItemData(entity);
    }

    public Object createItemData(T entity) {
        return jumpOf(entity);
    }

    public Object jumpOf(T entity) {
        return null;
    }

    public Object getViewTag(View view) {
        if (null != view.getTag(R.id.item_tag)) {
            return view.getTag(R.id.item_tag);
        } else {
            return "";
        }
    }

    public T getItemEntity(View view) {
        if (null != view.getTag(R.id.item_entity_tag)) {
            return (T) view.getTag(R.id.item_entity_tag);
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (null != v.getTag(R.id.item_tag)) {
            // The tag is turned into a string, so an empty URL opens nothing. The index comes from
            // indexOf on the stored entity, which matches by equals and gives -1 when the entity
            // is no longer in the list.
            String url = v.getTag(R.id.item_tag).toString();
            if (!TextUtils.isEmpty(url)) {
                UrlJumpSchemer.openUrl(context, url);
                dispatchAfterItemClicked(url, data == null ? 0 : data.indexOf(v.getTag(R.id.item_entity_tag)), (T) v.getTag(R.id.item_entity_tag));
            }
        }
    }

    protected void dispatchAfterItemClicked(String url, int i, T tag) {

    }

    public String getTitle2() {
        return "";
    }
}
