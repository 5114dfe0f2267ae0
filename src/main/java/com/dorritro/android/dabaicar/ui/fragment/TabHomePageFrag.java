/*
 * Builds and refreshes the home tab's list from one HomeEntity, and feeds later tip and step
 * updates into it. setHomeData clears the inherited adapters list and rebuilds it in a fixed
 * order: tips, steps, operation banners, introductions and brand rows, group sale, pre-sale rows,
 * the typed floors, the bills row and the bottom more button. It then calls refreshDelegates and
 * showContent. The tips and step adapters survive rebuilds, so setTipsData and setStepData can
 * change them in place; the pre-sale tab listener swaps the pre-sale item adapter's data. The
 * search box opens keyword search, the right icon dials the number from the data, and
 * onSupportVisible reports to the trace aspect after the base call.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.QTabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.ITabConfig;
import com.dorritro.android.dabaicar.api.model.TipsEntity;
import com.dorritro.android.dabaicar.api.model.home.GroupSaleEntity;
import com.dorritro.android.dabaicar.api.model.home.HomeEntity;
import com.dorritro.android.dabaicar.api.model.home.HomeFloorConfigEntity;
import com.dorritro.android.dabaicar.api.model.home.HomeFloorEntity;
import com.dorritro.android.dabaicar.api.model.home.HomeOperationEntity;
import com.dorritro.android.dabaicar.api.model.home.HomeTelBean;
import com.dorritro.android.dabaicar.api.model.home.PreSaleEntity;
import com.dorritro.android.dabaicar.api.model.home.StepEntity;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.presenter.BasePresenter;
import com.dorritro.android.dabaicar.presenter.HomePagePresenter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.ActivityBlockAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBannerAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBillsAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBrandAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeBrandTitleAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeGroupSaleAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeImageAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeMoreAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomePreSaleImageAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomePreSaleItemAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomePreSaleMoreAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomePreSaleTabAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeSkuTitleAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeStepAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.HomeTipsAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.RollFloorsAdapter;
import com.dorritro.android.dabaicar.ui.adapter.homepage.SkuItemAdapter;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.view.TopSearchLocView;
import com.lorrora.android.mallplugin.SearchActivity;
import com.lorrora.android.mallplugin.data.HotSearchEntity;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.Objects;
import com.lorrora.android.uitoolkit.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 首页
 */
public class TabHomePageFrag extends BaseTabFrag {

    // join point of onSupportVisible for the trace aspect
    private static JoinPoint.StaticPart onSupportVisibleStaticPart = null;

    /**
     * Set by TabHomePageFrag_ViewBinding from R.id.searchLayout. It is still checked for null
     * before use.
     */
    @BindView(R.id.searchLayout)
    TopSearchLocView mTopSearchLocView;

    /**
     * Created once by the first setHomeData and reused by every later rebuild. setStepData reads
     * it without a null check, so it needs a prior setHomeData with data.
     */
    private HomeStepAdapter stepAdapter;
    /**
     * Same life as stepAdapter. setTipsData needs it to exist before it is given a valid tip.
     */
    private HomeTipsAdapter tipsAdapter;
    /**
     * Replaced by a new instance on every rebuild that has pre-sale data.
     */
    private HomePreSaleTabAdapter preSaleTabAdapter;
    /**
     * Replaced on every pre-sale rebuild. The posted tab callback reads this field when it runs,
     * so it always writes to the latest instance.
     */
    private HomePreSaleItemAdapter preSaleItemAdapter;

    /**
     * Items of the pre-sale tab being shown. They are set by the tab listener or taken from the
     * first tab, and kept across rebuilds, so the first-tab default applies only while the field
     * is still null.
     */
    List<PreSaleEntity.TabsBean.ItemsBean> preSaleItems = null;
    /**
     * Last data applied. It is compared in setHomeData, and it is read by addSkuFloor and
     * insertBillsAdapter, which therefore must run after it is assigned.
     */
    private HomeEntity homeData;

    static {
        // Runs once when the class loads, so the static join point exists before any
        // onSupportVisible call.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TabHomePageFrag.java", TabHomePageFrag.class);
        onSupportVisibleStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSupportVisible", "com.dorritro.android.dabaicar.ui.fragment.TabHomePageFrag", "", "",
                "", "void"), 369);
    }

    /**
     * The tab config is set and an empty argument Bundle is attached before the fragment is handed
     * out.
     */
    public static TabHomePageFrag newInstance(ITabConfig config) {
        TabHomePageFrag fragment = new TabHomePageFrag();
        fragment.setTabConfig(config);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_home_page;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is given this fragment, the owner of the setHomeData, setStepData and
        // setTipsData calls.
        return new HomePagePresenter(this);
    }

    @Override
    protected void configRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        // Caps how many scrapped views of each view type the shared pool keeps. Types capped at 1
        // keep a single spare, while types at 10 or 20 keep more for reuse while scrolling.
        recycledViewPool.setMaxRecycledViews(104, 1);
        recycledViewPool.setMaxRecycledViews(105, 1);
        recycledViewPool.setMaxRecycledViews(106, 1);
        recycledViewPool.setMaxRecycledViews(107, 1);
        recycledViewPool.setMaxRecycledViews(108, 10);
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(4, 1);
        recycledViewPool.setMaxRecycledViews(100, 10);
        recycledViewPool.setMaxRecycledViews(8, 1);
        recycledViewPool.setMaxRecycledViews(2, 10);
        recycledViewPool.setMaxRecycledViews(6, 10);
        recycledViewPool.setMaxRecycledViews(100, 10);
        recycledViewPool.setMaxRecycledViews(101, 20);
        recycledViewPool.setMaxRecycledViews(102, 20);
        recycledViewPool.setMaxRecycledViews(103, 20);
        recycledViewPool.setMaxRecycledViews(7, 1);
        recycledViewPool.setMaxRecycledViews(10, 10);
        recycledViewPool.setMaxRecycledViews(9, 1);
        recycledViewPool.setMaxRecycledViews(11, 1);
        recycledViewPool.setMaxRecycledViews(12, 1);
        recycledViewPool.setMaxRecycledViews(110, 5);
        recycledViewPool.setMaxRecycledViews(111, 1);
        recycledViewPool.setMaxRecycledViews(400, 20);
    }

    @Override
    protected void initWidgets() {
        // The base setup runs first, then the search box click is wired.
        super.initWidgets();
        // The search box opens the keyword search, as on the choose-car tab.
        if (mTopSearchLocView != null) {
            mTopSearchLocView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A static field that may be null; then the search opens with no default word
                    // and no hot-search data.
                    HotSearchEntity hot = MainActivity.hotSearchEntity;
                    SearchActivity.start(getContext(), hot == null ? null : hot.getDefaultWord(), hot, null);
                }
            });
        }
    }

    @Override
    protected void loadPresenterData() {
        super.loadPresenterData();
        if (mTopSearchLocView != null) {
            // The city name on the search bar is refreshed on every presenter load, not only the
            // first.
            mTopSearchLocView.updateCityName();
        }
    }

    public void setHomeData(HomeEntity data) {
        // Null data is ignored, so the list shown stays as it is.
        if (data != null) {
            // Equal data skips the rebuild only while the list has rows. With an empty list, the
            // same data is applied again.
            if (Objects.equals(homeData, data) && !isListEmpty()) {
                return; // 数据没变化
            }
            homeData = data;
            //电话呼叫
            setupTelephoneCall(data.getTel());
            // Every section is rebuilt from scratch. The tips and step adapters go back in as the
            // same reused instances.
            adapters.clear();
            //多条提示
            if (tipsAdapter == null) {
                // Created empty; setTipsData on the next step fills or clears it. It must exist
                // first because setTipsData calls it directly for a valid tip.
                tipsAdapter = new HomeTipsAdapter(getActivity(), null);
            }
            setTipsData(data.getTips());
            adapters.add(tipsAdapter);
            //服务流程
            if (stepAdapter == null) {
                // Added with no content. Its card comes later through setStepData.
                stepAdapter = new HomeStepAdapter(getActivity(), null);
            }
            adapters.add(stepAdapter);
            //运营单位
            if (homeData.getOperation() != null) {
                // With operation data, group sale goes after the introductions and before the
                // brand rows. Without it, the else branch adds group sale right after the step
                // row.
                HomeOperationEntity operation = homeData.getOperation();
                //Banner图
                if (!ListUtils.isEmpty(operation.getBanners())) {
                    HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(getActivity(), operation.getBanners());
                    adapters.add(bannerAdapter);
                }
                //介绍
                if (!ListUtils.isEmpty(operation.getIntroduces())) {
                    HomeImageAdapter introduceAdapter = new HomeImageAdapter(getActivity(), 0, 0, 0, 0, operation.getIntroduces());
                    adapters.add(introduceAdapter);
                }

                if (data.getActivityFloors() != null && !ListUtils.isEmpty(data.getActivityFloors().component2())) {
                    ArrayList<GroupSaleEntity> group = data.getActivityFloors().component2();
                    // The adapter takes a list of group lists, so the one list is wrapped as a
                    // single element.
                    List<ArrayList<GroupSaleEntity>> groupAdapterList = new ArrayList<>();
                    groupAdapterList.add(group);
                    HomeGroupSaleAdapter groupSaleAdapter = new HomeGroupSaleAdapter(getActivity(), groupAdapterList);
                    adapters.add(groupSaleAdapter);
                }
                //品牌Icon和title
                if (operation.getBrand_and_price() != null) {
                    if (!ListUtils.isEmpty(operation.getBrand_and_price().getBrand_icons())) {
                        HomeBrandAdapter brandAdapter = new HomeBrandAdapter(getActivity(), operation.getBrand_and_price().getBrand_icons());
                        adapters.add(brandAdapter);
                    }
                    if (!TextUtils.isEmpty(operation.getBrand_and_price().getTitle())) {
                        HomeBrandTitleAdapter titleAdapter = new HomeBrandTitleAdapter(getActivity(), operation.getBrand_and_price().getTitle());
                        adapters.add(titleAdapter);
                    }
                }
            } else {
                if (data.getActivityFloors() != null && !ListUtils.isEmpty(data.getActivityFloors().component2())) {
                    ArrayList<GroupSaleEntity> group = data.getActivityFloors().component2();
                    List<ArrayList<GroupSaleEntity>> groupAdapterList = new ArrayList<>();
                    groupAdapterList.add(group);
                    HomeGroupSaleAdapter groupSaleAdapter = new HomeGroupSaleAdapter(getActivity(), groupAdapterList);
                    adapters.add(groupSaleAdapter);
                }
            }
            //预售
            if (homeData.getActivityFloors() != null && homeData.getActivityFloors().component1() != null) {
                PreSaleEntity preSale = homeData.getActivityFloors().component1();
                // An empty list shared by the image and tab adapters. Their content comes through
                // setItem(preSale).
                ArrayList<PreSaleEntity> preSaleDatas = new ArrayList<>();
                // One parsed colour is used for the unselected tab background, the item rows and
                // the more row.
                int tabUnSelectedBgColor = StringToNumHelper.parseColor(preSale.getBg_color());
                //预售图片
                HomePreSaleImageAdapter preSaleImageAdapter = new HomePreSaleImageAdapter(getActivity(), preSaleDatas);
                preSaleImageAdapter.setItem(preSale);
                adapters.add(preSaleImageAdapter);
                //预售tab
                preSaleTabAdapter = new HomePreSaleTabAdapter(getActivity(), preSaleDatas, tabUnSelectedBgColor, new QTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(QTabLayout.Tab tab) {
                        // The tab tag must be a PreSaleEntity.TabsBean; the cast fails for any
                        // other tag.
                        PreSaleEntity.TabsBean tabsBean = (PreSaleEntity.TabsBean) tab.getTag();
                        preSaleItems = tabsBean.getItems();
                        // The data swap is posted to the list's queue, so it runs after the
                        // current tab callback returns. A copy is passed, so the adapter never
                        // holds the tab's own list.
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                preSaleItemAdapter.setData(new ArrayList<PreSaleEntity.TabsBean.ItemsBean>(preSaleItems));
                            }
                        });
                    }

                    @Override
                    public void onTabUnselected(QTabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(QTabLayout.Tab tab) {
                    }
                });
                preSaleTabAdapter.setItem(preSale);
                adapters.add(preSaleTabAdapter);
                //预售商品
                try {
                    // Only when no tab has set the items yet. A null or empty tab list throws here
                    // and is caught; for example, with zero tabs get(0) fails, preSaleItems stays
                    // null, and the item adapter starts with an empty list.
                    if (preSaleItems == null) {
                        preSaleItems = preSale.getTabs().get(0).getItems();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                preSaleItemAdapter = new HomePreSaleItemAdapter(getActivity(), tabUnSelectedBgColor, preSaleItems == null
                        ? new ArrayList<PreSaleEntity.TabsBean.ItemsBean>()
                        : new ArrayList<PreSaleEntity.TabsBean.ItemsBean>(preSaleItems));
                adapters.add(preSaleItemAdapter);
                //查看更多
                String moreJumKey = preSale.getApp_show_more();
                // The see-more row is added only when a jump key is present.
                if (!TextUtils.isEmpty(moreJumKey)) {
                    HomePreSaleMoreAdapter moreAdapter = new HomePreSaleMoreAdapter(getActivity(), tabUnSelectedBgColor, moreJumKey);
                    moreAdapter.setItem(preSale);
                    adapters.add(moreAdapter);
                }
            }

            //楼层SKU及其他楼层商品
            if (!ListUtils.isEmpty(homeData.getFloors())) {
                for (int i = 0; i < homeData.getFloors().size(); i++) {
                    HomeFloorEntity skuFloor = homeData.getFloors().get(i);
                    if (TextUtils.equals("1", skuFloor.getFloor_type())) {
                        addSkuFloor(i, skuFloor);
                    } else if (TextUtils.equals("2", skuFloor.getFloor_type())
                            && !ListUtils.isEmpty(skuFloor.getActive_blocks())) {
                        addActivityBlocks(skuFloor);
                    } else if (TextUtils.equals("3", skuFloor.getFloor_type())) { //滚动条
                        RollFloorsAdapter rollFloorsAdapter = new RollFloorsAdapter(getActivity(), skuFloor);
                        adapters.add(rollFloorsAdapter);
                    }
                }

                //底部更多按钮
                HomeMoreAdapter moreAdapter = new HomeMoreAdapter(getActivity());
                adapters.add(moreAdapter);

            } else {
                // With no floors, -1 makes insertBillsAdapter put the bills row before the last
                // adapter added so far.
                insertBillsAdapter(-1);
            }

            // The rebuilt adapter list only reaches the RecyclerView through this call, after
            // which the content view replaces any loading or error view.
            refreshDelegates();
            showContent();
        }
    }

    private void addActivityBlocks(HomeFloorEntity floor) {
        // Called only with a non-empty block list, so the first sublist holds 1 to 3 blocks. Both
        // sublists are views of the floor's own list.
        int totalSize = floor.getActive_blocks().size();
        // The first adapter takes up to three blocks. The second adapter starts at offset 3.
        // Example: 7 blocks split into [0,3) and [3,7).
        ActivityBlockAdapter adapter = new ActivityBlockAdapter(getActivity(), floor.getActive_blocks().subList(0, Math.min(3, totalSize)), 0);
        adapters.add(adapter);
        if (totalSize > 3) {
            ActivityBlockAdapter adapter2 = new ActivityBlockAdapter(getActivity(), floor.getActive_blocks().subList(3, totalSize), 3);
            adapters.add(adapter2);
        }
    }

    private void addSkuFloor(int floorIndex, HomeFloorEntity floor) {
        boolean hideTitle = true;
        // A title row is added when either the title or the jump link is set. Otherwise hideTitle
        // stays true and the grid gets a top margin instead.
        if (!TextUtils.isEmpty(floor.getTitle()) ||
                !TextUtils.isEmpty(floor.getApp_jump())) {
            hideTitle = false;
            HomeSkuTitleAdapter titleAdapter = new HomeSkuTitleAdapter(getActivity(), null);
            adapters.add(titleAdapter);
            titleAdapter.setItem((HomeFloorConfigEntity) floor);
        }
        // per_row_count 1 maps to layoutColumn1 and 2 maps to layoutColumn2. Any other value, such
        // as 0 or 4, maps to layoutColumn3.
        int colCount = floor.getPer_row_count() == 1 ? SkuItemAdapter.layoutColumn1 : (floor.getPer_row_count() == 2 ? SkuItemAdapter.layoutColumn2 : SkuItemAdapter.layoutColumn3);
        SkuItemAdapter skuItemAdapter = new SkuItemAdapter(getActivity(), colCount, floor.getSkus());
        skuItemAdapter.setLink(floor.getTitle());
        if (hideTitle && skuItemAdapter.getLayoutHelper() instanceof BaseLayoutHelper) {
            ((BaseLayoutHelper) skuItemAdapter.getLayoutHelper()).setMarginTop(DensityUtils.dp2px(getActivity(), 10.0F));
        }
        adapters.add(skuItemAdapter);
        //日常账单
        if (floorIndex == homeData.getFloors().size() - 1) {
            // idx is the index of the grid just added, so the bills row goes before it. For one
            // column, it goes one slot earlier. Example: with 10 adapters and a title, a 2-column
            // grid puts bills at 9, between the title and the grid; a 1-column grid puts it at 8,
            // before the title.
            int idx = adapters.size() - 1;
            if (floor.getPer_row_count() == 1) {
                idx--;
            }
            insertBillsAdapter(idx);
        }
    }

    private void insertBillsAdapter(int position) {
        // Nothing is added without single_sun data, whatever the position.
        if (homeData.getSingle_sun() != null) {
            if (position < 0) {
                // Any negative position becomes size - 1. For example, adapters [tips, step,
                // banner] put the bills row at index 2, before the banner.
                position = adapters.size() - 1;
            }
            HomeBillsAdapter billsAdapter = new HomeBillsAdapter(getActivity());
            billsAdapter.setItem(homeData.getSingle_sun());
            adapters.add(position, billsAdapter);
        }
    }

    public void setStepData(StepEntity entity) {
        if (entity != null && entity.isShowCard()) {
            // The list scrolls to the top only when the card appears where there was none, so the
            // newly shown card comes into view.
            boolean scroll2Top = stepAdapter.getItemCount() == 0;
            stepAdapter.setItem(entity);
            if (scroll2Top) {
                try {
                    mRecyclerView.smoothScrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A hidden or missing card clears the adapter only if it currently shows one. The null
            // check lets this run before setHomeData.
            if (stepAdapter != null && stepAdapter.getItemCount() > 0) {
                stepAdapter.setItem((StepEntity) null);
            }
        }
    }

    public void setTipsData(TipsEntity entity) {
        // A tip is shown only when both the title and the ad URL are non-empty. Otherwise any tip
        // already shown is cleared.
        if (entity != null && !TextUtils.isEmpty(entity.getTitle()) && !TextUtils.isEmpty(entity.getAdUrl())) {
            tipsAdapter.setItem(entity);
        } else {
            if (tipsAdapter != null && tipsAdapter.getItemCount() > 0) {
                tipsAdapter.setItem((TipsEntity) null);
            }
        }
    }

    private void setupTelephoneCall(final HomeTelBean telBean) {
        if (mTopSearchLocView != null) {
            // The icon URL and the click handler both come from telBean, which is read with no
            // null check.
            mTopSearchLocView.setRightIconImageUrl(telBean.getIcon());
            mTopSearchLocView.setOnRightIconClick(new TopSearchLocView.OnRightIconClick() {
                @Override
                public void onClick() {
                    // The number is placed after "tel:" and the URI is passed to UrlJumpSchemer.
                    UrlJumpSchemer.openUrl(getContext(), String.format("tel:%1$s", telBean.getTelephone()));
                }
            });
        }
    }

    /**
     * The home config could not be loaded: the error view with its retry replaces an empty list;
     * rows already shown stay.
     */
    public void showLoadFailed() {
        showNetworkError();
    }

    /**
     * Ends a pull to refresh, whatever the outcome of the load.
     */
    public void onLoadFinished() {
        stopRefreshing();
    }

    @Override
    public void onSupportVisible() {
        // The join point is built before the base call. The aspect call sits in finally, so it
        // runs even if super.onSupportVisible throws.
        JoinPoint joinPoint = Factory.makeJP(onSupportVisibleStaticPart, this, this);
        try {
            super.onSupportVisible();
        } finally {
            DabaicarGenTraceAspect.getInstance().afterTabHomePageFragOnSupportVisible(joinPoint);
        }
    }

}
