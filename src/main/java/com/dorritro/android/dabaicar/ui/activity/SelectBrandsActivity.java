/*
 * Shows a brand picker: the brand list from the launch intent is sorted by initial and split into
 * sections, each a letter header followed by a grid of brands, with an optional hot-brands section
 * near the top and a side bar of letters that scrolls to the matching header. Picking a brand that
 * has series asks FilterBrandsPresenter to load them, and the series list, error or empty state
 * then appears in a right-hand drawer. Picking a brand without series, a series row, or the
 * no-limit option returns a brand as the activity result and finishes. The drawer can only be
 * opened from code and becomes swipeable while it is open.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.dorritro.android.dabaicar.mvp.vlayout.QuickRecyclerLayout;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.FilterBrandsPresenter;
import com.dorritro.android.dabaicar.ui.adapter.ChooseBrandSeriesAdapter;
import com.dorritro.android.dabaicar.ui.adapter.filter.LetterAdapter;
import com.dorritro.android.dabaicar.ui.adapter.filter.SelectBrandsAdapter;
import com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment;
import com.dorritro.android.dabaicar.util.RegExpUtil;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.WaveSideBar;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.mallplugin.v2.itemdecoration.LinearLayoutColorDivider;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.ToastUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectBrandsActivity extends BaseActivity {
    /**
     * Join point description for traceClickBrandNumber, built once in the static initializer so
     * every instance can trace without rebuilding it.
     */
    private static JoinPoint.StaticPart traceClickBrandNumberPart;
    public static final String BRAND_LIST_KEY = "key_brand_list";
    public static final String HOT_BRAND_LIST_KEY = "key_hot_brand_list";
    public static final String BACK_ACTION_KEY = "key_back_action";
    /**
     * Condition value of the brand whose series are shown. It is static, so it is visible outside
     * this instance, and it is reset to null in onDestroy so it does not outlast the screen.
     */
    public static String currentConditionValue;

    /**
     * Read from BACK_ACTION_KEY. Only start sets that key, so after startForResult this stays null
     * and no URL jump follows a selection.
     */
    private String backAction;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;
    @BindView(R.id.qRLayout)
    QuickRecyclerLayout mQuickRecyclerLayout;
    @BindView(R.id.rv_brand_list)
    RecyclerView rvBrandSeries;
    @BindView(R.id.view_net_tip_series)
    NetworkTipView seriesNetworkTipView;
    @BindView(R.id.brand_icon)
    ImageView iconBrand;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.ll_brand_series_container)
    View seriesContainer;

    /**
     * Created on the first showSeriesList call and reused after that.
     */
    private ChooseBrandSeriesAdapter seriesAdapter;
    /**
     * Last brand passed to selectBrand. The retry button and the no-limit action both act on it.
     */
    private CarListFilterEntity.BrandsBean selectedBrand;

    static {
        initTraceParts();
    }

    // Builds the join point description used when tracing side bar index clicks
    private static void initTraceParts() {
        Factory factory = new Factory("SelectBrandsActivity.java", SelectBrandsActivity.class);
        traceClickBrandNumberPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceClickBrandNumber", "com.dorritro.android.dabaicar.ui.activity.SelectBrandsActivity",
                "java.lang.String", "title", "", "void"), 273);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return createFilterBrandsPresenter();
    }

    /**
     * Passes the caller's own brand and hot-brand lists and starts for a result with request code
     * 1026. No back action is set.
     */
    public static void startForResult(Activity activity, ArrayList<CarListFilterEntity.BrandsBean> brandsBeans, CarListFilterEntity.SpreadBean.HotBrandsBean hotBrands) {
        Intent intent = new Intent(activity, SelectBrandsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HOT_BRAND_LIST_KEY, hotBrands);
        bundle.putSerializable(BRAND_LIST_KEY, brandsBeans);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1026);
    }

    /**
     * Takes both lists from TabSelectCarFragment's static getters rather than from the caller. It
     * also records the back action, so returnSelectedBrand can follow the result with a URL jump.
     * The screen is started without a result request.
     */
    public static void start(Context context, String action) {
        Intent intent = new Intent(context, SelectBrandsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HOT_BRAND_LIST_KEY, TabSelectCarFragment.getHotBrands());
        bundle.putSerializable(BRAND_LIST_KEY, TabSelectCarFragment.getBrands());
        bundle.putString(BACK_ACTION_KEY, action);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brands;
    }


    protected FilterBrandsPresenter createFilterBrandsPresenter() {
        return new FilterBrandsPresenter(this);
    }

    @Override
    protected void initData() {
        setTitleText("选择品牌");
        Bundle bundle = getIntent().getExtras();
        ArrayList<CarListFilterEntity.BrandsBean> brandsList = (ArrayList<CarListFilterEntity.BrandsBean>) bundle.getSerializable(BRAND_LIST_KEY);
        CarListFilterEntity.SpreadBean.HotBrandsBean hotBrands = (CarListFilterEntity.SpreadBean.HotBrandsBean) bundle.getSerializable(HOT_BRAND_LIST_KEY);
        backAction = bundle.getString(BACK_ACTION_KEY);

        // With no brands there is nothing to show, so a toast appears and the screen closes before
        // any adapter is built.
        if (ListUtils.isEmpty(brandsList)) {
            ToastUtils.showToast(this, "暂无更多品牌");
            finish();
            return;
        }

        // Brands with an empty initial sort after all others. The rest compare by
        // String.compareTo, so '#' sorts before the capital letters in char order.
        Collections.sort(brandsList, new Comparator<Object>() {
            public int compare(Object arg0, Object arg1) {
                return compareByInitial((CarListFilterEntity.BrandsBean)arg0,(CarListFilterEntity.BrandsBean)arg1);
            }

            public int compareByInitial(CarListFilterEntity.BrandsBean one, CarListFilterEntity.BrandsBean another) {
                return TextUtils.isEmpty(one.getInitial()) && !TextUtils.isEmpty(another.getInitial()) ? 1
                            : !TextUtils.isEmpty(one.getInitial()) && TextUtils.isEmpty(another.getInitial()) ? -1
                                : one.getInitial().compareTo(another.getInitial());
            }
        });

        // Builds the sections: each change of initial starts a new group, and the previous group's
        // brands [last, i) go to that group's grid adapter. Example with initials #, A, A, B: i=0
        // makes a header-less grid for '#'; i=1 fills it with [0,1) and starts A; i=3 fills A with
        // [1,3), starts B and, being last, fills B with [3,4).
        SelectBrandsAdapter brandsAdapter = null;
        String lastTitle = "";
        int last =0;
        ArrayList<String> letterList = new ArrayList<>();
        for (int i = 0; i < brandsList.size(); i++) {
            boolean isLast = i == brandsList.size() - 1;
            CarListFilterEntity.BrandsBean brandsBean = brandsList.get(i);
            String brandTitle = brandsBean.getInitial();
            // The i != 0 check forces a new group at the first brand, even when its initial equals
            // the starting lastTitle of an empty string.
            if(TextUtils.equals(lastTitle,brandTitle) && i!=0){
                // The final brand closes the open group here, because no later change of initial
                // will.
                if(isLast){
                    brandsAdapter.setData(brandsList.subList(last,brandsList.size()));
                }
            }else {
                if(brandsAdapter!= null){
                    brandsAdapter.setData(brandsList.subList(last,i));
                    last = i;
                }
                // Empty and '#' initials get no header, and their grid is built with the last
                // constructor argument true. Only titles that RegExpUtil.isLetter accepts reach
                // the side bar.
                boolean isValidTitle = !TextUtils.isEmpty(brandTitle) && !TextUtils.equals("#", brandTitle);
                if(isValidTitle){
                    LetterAdapter letterAdapter = new LetterAdapter(this, brandTitle);
                    mQuickRecyclerLayout.addAdapter(letterAdapter);
                }
                brandsAdapter = new SelectBrandsAdapter(this,null,false,!isValidTitle);
                mQuickRecyclerLayout.addAdapter(brandsAdapter);
                if(isLast){
                    brandsAdapter.setData(brandsList.subList(last,brandsList.size()));
                }
                if(isValidTitle && RegExpUtil.isLetter(brandTitle)){
                    letterList.add(brandTitle);
                }
            }
            lastTitle = brandTitle;
        }

        // Hot brands go right after a leading header-less grid (such as a '#' group), or at the
        // very top otherwise. They get a header titled by hotBrands.getTitle() or the default,
        // plus their own grid, and their side bar entry goes first.
        if(hotBrands != null && !ListUtils.isEmpty(hotBrands.getList())){
            int index = 0;
            if(!ListUtils.isEmpty(mQuickRecyclerLayout.getAdapters()) && mQuickRecyclerLayout.getAdapters().get(0) instanceof SelectBrandsAdapter){
                index = 1;
            }
            String hotTitle = TextUtils.isEmpty(hotBrands.getTitle())?"热门":hotBrands.getTitle();
            mQuickRecyclerLayout.addAdapterAt(index,new LetterAdapter(this,hotTitle));
            mQuickRecyclerLayout.addAdapterAt(index+1,new SelectBrandsAdapter(this,hotBrands.getList(),true,false));
            // 需要热门标签
            letterList.add(0,"热");
        }
        mQuickRecyclerLayout.applyAdapters();
        mQuickRecyclerLayout.showContent();
        // The side bar stays hidden when there is neither a letter nor a hot index.
        if(!ListUtils.isEmpty(letterList)){
            mSideBar.setIndexItems(letterList);
            mSideBar.setVisibility(View.VISIBLE);
            mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
                @Override
                public void onSelectIndexItem(String index) {
                    // Scrolls to the first letter header whose title contains the index ("热" is in
                    // the hot section's title; a brand grid's title is its first brand's initial,
                    // so it is no header). The trace is sent only when a match is found.
                    if(!ListUtils.isEmpty(mQuickRecyclerLayout.getAdapters())){
                        for (DelegateAdapter.Adapter adapter : mQuickRecyclerLayout.getAdapters()) {
                            if(adapter instanceof LetterAdapter){
                                BaseDelegateAdapter delegateAdapter = (BaseDelegateAdapter)adapter;
                                String titles = delegateAdapter.getTitle2();
                                if(titles.contains(index)){
                                    // Scrolls to the lower bound of the header's layout range,
                                    // which is the header's first position in the combined list.
                                    mQuickRecyclerLayout.scrollToPosition(((BaseDelegateAdapter)adapter).getLayoutHelper().getRange().getLower());
                                    traceClickBrandNumber(index);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }

        setupViews();

    }

    private void setupViews() {
        // Locked closed so the drawer cannot be swiped open and opens only through
        // openSeriesDrawer. The listener below unlocks it while it is open, so it can be swiped
        // shut, and relocks it once it is closed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A transparent scrim keeps the brand list undimmed behind the open drawer.
        drawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        rvBrandSeries.setLayoutManager(new LinearLayoutManager(this));
        rvBrandSeries.addItemDecoration(new LinearLayoutColorDivider(getResources(),R.color.divider,R.dimen.dimen_divider,1));
        // Retry reloads series for the last selected brand. It does nothing before any brand has
        // been selected.
        seriesNetworkTipView.setClickTry(new NetworkTipView.ClickTry() {
            @Override
            public void onClickTry() {
                if(selectedBrand != null){
                    ((FilterBrandsPresenter) presenter).selectBrand(selectedBrand);
                }
            }
        });
        // A click on a series row ends the screen with that series item as the result.
        rvBrandSeries.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CarListFilterEntity.BrandsBean item = (CarListFilterEntity.BrandsBean) adapter.getItem(position);
                returnSelectedBrand(item);
            }
        });
    }

    private void returnSelectedBrand(CarListFilterEntity.BrandsBean brandsBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("brand_item", brandsBean);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);

        if(TextUtils.equals(backAction, "choose_car")){
            String url = "dabaicar://choose_car?" + brandsBean.getCondition_key() + "=" + brandsBean.getCondition_value();
            UrlJumpSchemer.openUrl(this, url);
        }
    }

    /**
     * Null is ignored. A brand with series stays on this screen: the presenter loads its series,
     * the drawer header shows its icon and name, and the brand list is redrawn after
     * currentConditionValue is updated. A brand without series is returned at once.
     */
    public void selectBrand(CarListFilterEntity.BrandsBean brandsBean) {
        if(brandsBean != null){
            this.selectedBrand = brandsBean;
            if(brandsBean.hasSeries()){
                ((FilterBrandsPresenter) presenter).selectBrand(brandsBean);
                ImageLoadHelper.loadImage(this, brandsBean.getIcon(), iconBrand, R.drawable.icon_brand_ph);
                tvBrandName.setText(brandsBean.getDisplayName());
                currentConditionValue = brandsBean.getCondition_value();
                mQuickRecyclerLayout.notifyDataChanged();
            }else {
                // 无车系数据，直接返回
                returnSelectedBrand(brandsBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentConditionValue = null;
    }

    // Reports the selected side bar index to the trace aspect
    private void traceClickBrandNumber(@TraceParamIndex(0) String brandNumber) {
        // The activity is passed as both this and target, with the index as the only argument.
        JoinPoint point = Factory.makeJP(traceClickBrandNumberPart, this, this, brandNumber);
        DabaicarGenTraceAspect.getInstance().afterSelectBrandsActivityTraceClickBrandNumber(point);
    }

    @Override
    public void showLoading() {
        // Loading shows in the brand list layout, not in the series drawer.
        mQuickRecyclerLayout.showLoadingTip();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ending any load also clears both network tips, so a successful retry removes the error
        // view.
        showSeriesSuccess();
    }

    public void showSeriesSuccess() {
        mQuickRecyclerLayout.setNetworkTipVisible(false);
        seriesNetworkTipView.hide();
    }

    /**
     * Opens the drawer to show the error and hides the series container so only the tip is
     * visible. showEmpty does the same steps in a different order.
     */
    public void showSeriesError() {
        openSeriesDrawer();
        seriesContainer.setVisibility(View.GONE);
        seriesNetworkTipView.showError();
    }

    private void openSeriesDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void showEmpty() {
        seriesContainer.setVisibility(View.GONE);
        seriesNetworkTipView.showError();
        openSeriesDrawer();
    }

    @OnClick(R.id.rl_close_drawer)
    public void closeDrawer(){
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * The series container may have been hidden by an earlier error or empty result, so it is made
     * visible again before the new data replaces the old and the drawer opens.
     */
    public void showSeriesList(List<CarListFilterEntity.BrandsBean> seriesList, CarListFilterEntity.BrandsBean currentBrand) {
        if(seriesAdapter == null){
            seriesAdapter = new ChooseBrandSeriesAdapter(this);
            rvBrandSeries.setAdapter(seriesAdapter);
        }

        if(seriesContainer.getVisibility() != View.VISIBLE){
            seriesContainer.setVisibility(View.VISIBLE);
        }

        seriesAdapter.setNewData(seriesList);
        openSeriesDrawer();
    }

    @OnClick(R.id.tv_no_limit)
    public void clearLimit(){
        // Returns the selected brand itself, with no series chosen, as the result.
        returnSelectedBrand(selectedBrand);
    }
}
