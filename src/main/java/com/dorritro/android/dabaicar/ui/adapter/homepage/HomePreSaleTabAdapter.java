/*
 * Shows a tab strip for a pre-sale section. The strip is built from the entity's TabsBean list,
 * and tab selection goes to a listener supplied by the caller. Holder creation styles the strip
 * and attaches the listener once. Binding rebuilds the tabs only when the holder is given a
 * different entity.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.support.design.widget.QTabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.PreSaleEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;

import java.util.List;

public class HomePreSaleTabAdapter extends BaseDelegateAdapter {

    private QTabLayout.OnTabSelectedListener tabSelectedListener;
    private int backgroundColor;

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        convertEntity(helper, (PreSaleEntity) o);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goes through onCreateBaseViewHolder, so every holder gets the background, indicator
        // width and listener.
        return onCreateBaseViewHolder(parent, viewType);
    }


    public HomePreSaleTabAdapter(Context context, List<PreSaleEntity> list, int backgroundColor, QTabLayout.OnTabSelectedListener tabSelectedListener) {
        super(context, new LinearLayoutHelper(), R.layout.item_home_pre_sale_tab, list);
        this.tabSelectedListener = tabSelectedListener;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The listener is added here, once per holder, so repeated binding never stacks duplicate
        // listeners.
        BaseViewHolder viewHolder = super.onCreateBaseViewHolder(parent,viewType);
        viewHolder.itemView.setBackgroundColor(backgroundColor);
        QTabLayout tabLayout = viewHolder.getView(R.id.tabLayout);
        // Converts 30dp to pixels; at density 3.0 the indicator is 90px wide.
        tabLayout.setCustomIndicatorWidth((int) (30 * context.getResources().getDisplayMetrics().density));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        return 107;
    }

    protected void convertEntity(BaseViewHolder helper, PreSaleEntity item) {
        // If the tagged entity equals the new one, the tabs are not rebuilt, so the current tab
        // selection survives a rebind.
        if (item != null && !item.equals(helper.itemView.getTag(R.id.item_tag))) {
            bindTabs(helper, item);
        }
    }

    void bindTabs(BaseViewHolder holder, PreSaleEntity item) {
        // Tags the entity first so the next bind can compare against it.
        holder.itemView.setTag(R.id.item_tag, item);

        QTabLayout tabLayout = (QTabLayout) holder.getView(R.id.tabLayout);
        List<PreSaleEntity.TabsBean> tabsList = item.getTabs();

        if (tabLayout.getChildCount() != 0) {
            tabLayout.removeAllTabs();
        }

        for (PreSaleEntity.TabsBean tabsBean : tabsList) {
            String title = tabsBean.getTitle();
            QTabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.item_custom_pre_sale_tab);
            // The TabsBean rides on the tab, so a selected tab's data can be read back from the
            // tab.
            tab.setTag(tabsBean);
            tab.setText(title);
            tabLayout.addTab(tab);
        }
    }
}
