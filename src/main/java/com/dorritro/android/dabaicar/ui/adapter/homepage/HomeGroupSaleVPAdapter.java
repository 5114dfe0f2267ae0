/*
 * Pages a ViewPager through group-sale entries, building one HomeTopGroupItemView per
 * GroupSaleEntity. setGroupSales replaces the list and notifies only when the new list is
 * non-empty, so null or empty input keeps the pages already shown. getItemPosition returns
 * POSITION_NONE, so after each notify the ViewPager destroys every page and builds it again from
 * the current list through instantiateItem.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorritro.android.dabaicar.api.model.home.GroupSaleEntity;
import com.dorritro.android.dabaicar.view.HomeTopGroupItemView;
import com.lorrora.android.toolkit.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupSaleVPAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<GroupSaleEntity> groupSales;
    private ArrayList<HomeTopGroupItemView> itemViews;

    public HomeGroupSaleVPAdapter(Context context) {
        this.context = context;
        groupSales = new ArrayList<>();
        itemViews = new ArrayList<>();
        itemViews.add(new HomeTopGroupItemView(context));
        itemViews.add(new HomeTopGroupItemView(context));
        itemViews.add(new HomeTopGroupItemView(context));
    }

    public void setGroupSales(List<GroupSaleEntity> list) {
        if (!ListUtils.isEmpty(list)) {
            groupSales.clear();
            groupSales.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the internal list itself. Changing it without calling notifyDataSetChanged leaves
     * the pager's count out of step with its pages.
     */
    public ArrayList<GroupSaleEntity> getGroupSales() {
        return groupSales;
    }

    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built and bound for each page. The position is below getCount, so the get
        // cannot go out of range.
        HomeTopGroupItemView item = new HomeTopGroupItemView(context);
        item.bindEntity(groupSales.get(position));
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view added in instantiateItem, which is why the identity check in
        // isViewFromObject matches it.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(groupSales) ? 0 : groupSales.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
