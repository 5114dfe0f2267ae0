/*
 * Drives a paged car search list with brand, filter and sort controls, a tag row of chosen
 * conditions and a side drawer listing more cars of one series. Conditions arrive from the sort
 * popup, the filter and brand result activities, a scheme URL read on resume, event-bus messages
 * and tag taps; nearly every change sets pageNumber to 1 and calls requestSearchList. That method
 * merges selectedConditions into requestParams through the presenter, adds page and city, redraws
 * the tags and sends searchSkus, whose callback replaces the list for page 1 and appends for later
 * pages. Filter configuration comes from the presenter through applyFilterData, which also fills
 * the static brand fields read by getBrands and getHotBrands. selectedConditions feeds the request
 * and displayedConditions feeds the tag row. Each trace method builds a join point and hands it to
 * the tracing aspect.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.CommonCarListEntity;
import com.dorritro.android.dabaicar.api.model.ICarListSearchParamEntity;
import com.dorritro.android.dabaicar.api.model.SearchListResultEntity;
import com.dorritro.android.dabaicar.api.model.TabConfigEntity;
import com.dorritro.android.dabaicar.api.model.TabSelectSearchEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.BottomTabType;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.presenter.TabSelectCarPresenter;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectBrandsActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCarActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCarFilterActivity;
import com.dorritro.android.dabaicar.ui.adapter.CarListAdapter;
import com.dorritro.android.dabaicar.ui.adapter.MoreCarListAdapter;
import com.dorritro.android.dabaicar.ui.popupwindow.CarListSortPw;
import com.dorritro.android.dabaicar.ui.popupwindow.OnPopMenuDismissListener;
import com.dorritro.android.dabaicar.ui.widgets.BasePager;
import com.dorritro.android.dabaicar.ui.widgets.FlowRadioGroup;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.TopSearchLocView;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.mallplugin.SearchActivity;
import com.lorrora.android.mallplugin.data.HotSearchEntity;
import com.lorrora.android.mallplugin.v2.itemdecoration.LinearLayoutColorDivider;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.UriUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选车
 */
public class TabSelectCarFragment extends BasePager.SimplePagerFragment{
    /**
     * Key for the free-text keyword, both in the condition maps and in a scheme URL query; its
     * value is what the page-browse trace reports.
     */
    public static final String KEYWORD_KEY = "keyword";
    /**
     * The brand label keeps its text only while this key or SERIE_KEY is displayed, and a brand
     * result removes both keys before adding its own.
     */
    public static final String BRAND_KEY = "brand";
    public static final String SERIE_KEY = "serie";

    // 埋点切面使用的连接点
    private static final JoinPoint.StaticPart CANCEL_CONDITIONS_JP;
    private static final JoinPoint.StaticPart PAGE_BROWSE_JP;
    private static final JoinPoint.StaticPart FILTER_JP;
    private static final JoinPoint.StaticPart RESET_ALL_JP;
    private static final JoinPoint.StaticPart CLICK_CONDITION_JP;

    static {
        // Builds one static join-point descriptor per trace method, giving the method name, its
        // declaring class and its colon-separated parameter types and names, so each trace call
        // only has to add the runtime arguments.
        Factory factory = new Factory("TabSelectCarFragment.java", TabSelectCarFragment.class);
        CANCEL_CONDITIONS_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceCancelConditions", "com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment",
                "", "", "", "void"), 612);
        PAGE_BROWSE_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "tracePageBrowse", "com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment",
                "java.lang.String", "keyword", "", "void"), 661);
        FILTER_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceFilter", "com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment",
                "int:java.lang.String", "traceFilterIndex:traceFilterTitle", "", "void"), 667);
        RESET_ALL_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceResetAllConditions",
                "com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment", "", "", "", "void"), 799);
        CLICK_CONDITION_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceClickCondition", "com.dorritro.android.dabaicar.ui.fragment.TabSelectCarFragment",
                "int:java.lang.String", "index:title", "", "void"), 817);
    }

    /**
     * Holds the right-hand "more cars" panel; a back press closes this drawer before anything
     * else.
     */
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Shown by showEmptyState when a first page comes back with no cars, together with the wish
     * input below.
     */
    @BindView(R.id.rl_empty_layout)
    View emptyLayout;
    @BindView(R.id.ll_filter_container)
    View filterContainer;
    @BindView(R.id.ll_brand)
    View brandView;
    @BindView(R.id.ll_filter)
    View filterView;
    @BindView(R.id.ll_sort)
    View sortView;
    @BindView(R.id.iv_sort_icon)
    ImageView ivSortIcon;
    @BindView(R.id.tv_sort_name)
    TextView tvSortName;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;
    @BindView(R.id.iv_brand_icon)
    ImageView ivBrandIcon;
    /**
     * Both masks are shown by showFilterMask while the sort popup is open and hidden again shortly
     * after it is dismissed.
     */
    @BindView(R.id.view_mask)
    View maskView;
    @BindView(R.id.filter_container_mask)
    View filterContainerMask;
    /**
     * Cleared whenever the empty state appears; confirmWish sends its text as typed.
     */
    @BindView(R.id.et_wish_content)
    EditText etWishContent;
    @BindView(R.id.top_search)
    TopSearchLocView topSearchLocView;
    @BindView(R.id.btn_confirm_wish)
    TextView btnConfirm;

    @BindView(R.id.network_tip)
    NetworkTipView networkTipView;

    /**
     * 更多意向
     */
    @BindView(R.id.more_car_brand_icon)
    ImageView moreCarBrandImage;
    @BindView(R.id.more_car__brand_name)
    TextView moreCarBrandTxt;
    @BindView(R.id.more_car_list)
    RecyclerView moreCarList;
    @BindView(R.id.view_net_tip_more_car)
    NetworkTipView moreCarNetworkTip;

    /**
     * 已选条件
     */
    @BindView(R.id.filter_show_containers)
    View radioContainer;
    @BindView(R.id.frg_selected_conditions)
    FlowRadioGroup flowRadioGroup;

    @BindView(R.id.rv_car_list)
    RecyclerView carList;
    @BindView(R.id.tv_filter_name)
    TextView tvFilterName;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_right_cancel)
    TextView tvRightCancel;


    /**
     * Static, so the brand list and hot brands are shared by every instance, and whichever
     * instance last ran applyFilterData decides what getBrands and getHotBrands return.
     */
    private static ArrayList<CarListFilterEntity.BrandsBean> brandList;
    private static CarListFilterEntity.SpreadBean.HotBrandsBean hotBrands;
    /**
     * Filled from filterEntity; an empty or null filterList or sortList makes onResume2 and the
     * retry button load the configuration again.
     */
    private ArrayList<CarListFilterEntity.FilterBean> filterList;
    private List<CarListFilterEntity.SortBean> sortList;

    public CarListAdapter carAdapter;
    private MoreCarListAdapter moreCarAdapter;
    private TabSelectCarPresenter presenter;
    /**
     * Created on the first sort tap from the sortList of that moment, then reused and refreshed on
     * every clear.
     */
    CarListSortPw sortPopup;
    private CarListFilterEntity filterEntity;

    /**
     * Scheme URL taken from the host intent on each onResume2; when it is empty, the normal resume
     * path runs.
     */
    private String pendingUrl;
    /**
     * filterTraceTitle and filterTraceIndex describe the last filter choice for tracing; an index
     * of -1 stops onComplete from sending the filter trace, and a filter result sets it to 2.
     */
    private String filterTraceTitle;

    /**
     * Keyed by query parameter name. A key written again replaces the old condition, so at most
     * one value per key is sent. Sort choices from the popup go only into this map, never into
     * displayedConditions.
     */
    public HashMap<String, ICarListSearchParamEntity> selectedConditions = new HashMap<>();
    /**
     * Drives the tag row; refreshConditionTags draws one tag per key here except "sort".
     */
    public HashMap<String, ICarListSearchParamEntity> displayedConditions= new HashMap<>();
    /**
     * Rebuilt by the presenter for each request and cleared in onComplete, so old parameters do
     * not carry into the next search.
     */
    public Map<String, String> requestParams = new HashMap<>();

    /**
     * Set to true by a filter result so the resume that follows skips its page-browse trace,
     * because the search started by that result traces on completion; onResume2 sets it back to
     * false at its end.
     */
    boolean resultReturned = false;
    /**
     * 1-based. Every condition change resets it to 1, and the answer to page 1 replaces the list
     * while later pages append.
     */
    private int pageNumber = 1;
    /**
     * Created on the thread that builds the fragment; it runs the delayed mask hiding after the
     * popup closes.
     */
    private Handler handler = new Handler();
    private int filterTraceIndex = 0;

    /**
     * 弹出选择框Msg处理与事件传递
     */
    private OnPopMenuDismissListener popMenuListener = new OnPopMenuDismissListener() {
        @Override
        public void onParamSelected(ICarListSearchParamEntity entity) {
            // Picking the entry that is already selected does nothing. Any other pick replaces the
            // condition under its query key and starts a loading page-1 search, and an entity of
            // type 1 also renames the sort button.
            if(!entity.isSelected()){
                if(entity.getType() == 1){
                    // 改变排序菜单名称
                    tvSortName.setText(entity.getDisplayName());
                }
                pageNumber = 1;
                selectedConditions.put(entity.getQueryParamKey(), entity);
                requestSearchList(false);
            }
        }

        @Override
        public void onDismissed(int from) {
            // Hides the masks 50 ms later through the handler; the null checks cover views that
            // are gone by the time the runnable runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(maskView != null && maskView.getVisibility() != View.GONE){
                        maskView.setVisibility(View.GONE);
                    }
                    if(filterContainerMask != null && filterContainerMask.getVisibility() != View.GONE){
                        filterContainerMask.setVisibility(View.GONE);
                    }
                }
            }, 50);
            // A from value of 1 puts the sort button back to its unselected look with the downward
            // arrow.
            if(from == 1){
                tvSortName.setSelected(false);
                ivSortIcon.setImageResource(R.drawable.icon_sort_down);
            }
        }
    };

    public static ArrayList<CarListFilterEntity.BrandsBean> getBrands() {
        return brandList;
    }

    public static CarListFilterEntity.SpreadBean.HotBrandsBean getHotBrands() {
        return hotBrands;
    }

    /**
     * Hands the tab configuration to the fragment and attaches an empty arguments bundle.
     */
    public static BasePager.SimplePagerFragment newInstance(TabConfigEntity.ListBean listBean ){
        TabSelectCarFragment fragment = new TabSelectCarFragment();
        fragment.setTabConfig(listBean);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // The presenter must exist before any search or filter load, because both go through it.
        // The filter configuration is asked for with no URI, so applyFilterData will not run
        // handleUri. When hosted outside SelectCarActivity, page 1 is requested right away;
        // otherwise no search is sent from here.
        presenter = new TabSelectCarPresenter(this);
        presenter.loadCarFilter(null, false);
        if(isDoubleBackToExit()){
            pageNumber = 1;
            requestSearchList(false);
        }

        // Paired with unregister in onDestroy.
        EventMsgHelper.register(this);
    }

    @Override
    protected boolean isDoubleBackToExit() {
        // 不是在SelectCarActivity中单独启动时返回true
        return !(getActivity() instanceof SelectCarActivity);
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // A scheme URL wins over the normal resume path. The trace fields are cleared first so the
        // search it starts sends no filter trace. With host "search" only the keyword query value
        // is kept, while "choose_car" hands every query pair to handleUri. A URI with any other
        // host only resets the page. For example, a URI with host choose_car and query brand=5
        // clears the conditions, applies brand=5 and searches page 1.
        pendingUrl = presenter.getSchemeUrlFromIntent();
        if (!TextUtils.isEmpty(pendingUrl)) {
            pageNumber = 1;
            Uri uri = UriUtils.tryParse(pendingUrl);
            String host = uri.getHost();
            filterTraceTitle = "";
            filterTraceIndex = -1;
            if (TextUtils.equals(host, "search")) {
                applyKeywordFromUri(uri);
                requestSearchList(false);
            } else if(TextUtils.equals(host, "choose_car")) {
                handleUri(uri);
            }
        } else {
            if (!resultReturned) {
                // The keyword is null when no keyword condition is selected; the trace receives
                // that null.
                String keyword = selectedConditions == null ? null : selectedConditions.get(KEYWORD_KEY) == null ? null : selectedConditions.get(KEYWORD_KEY).getQueryParamValue();
                tracePageBrowse(keyword);
            }

            // An adapter that exists but holds no rows, for example after a failed first load,
            // gets a fresh page-1 request with the loading view.
            if(carAdapter != null && carAdapter.isListEmpty()){
                pageNumber = 1;
                requestSearchList(false);
            }
        }

        // Loads the configuration again whenever the entity or any of its three lists is missing
        // or empty, so an earlier failed or partial load is retried on each resume.
        if(filterEntity == null || ListUtils.isEmpty(brandList) ||
                ListUtils.isEmpty(sortList) || ListUtils.isEmpty(filterList)){
            presenter.loadCarFilter(null, false);
        }

        resultReturned = false;
    }

    private void handleUri(Uri uri) {
        // Without configuration the URI cannot be matched yet, so it is passed to the presenter
        // with isInit true; applyFilterData with isInit true then calls this method again.
        if (filterEntity == null) {// 本地没有api请求解析筛选项参数
            presenter.loadCarFilter(uri, true);
        } else {
            // uri里面的筛选项
            Set<String> set = uri.getQueryParameterNames();
            // All earlier conditions go first, so the URI alone defines the new search. Each query
            // pair that matches a server brand or filter item is stored as that entity; any other
            // pair, such as from=push, is wrapped as a plain key/value condition and is still sent
            // and shown as a tag.
            clearSelectedConditions();
            for (String key : set) {
                // 检查uri传递的参数是否是服务端给的筛选条件或品牌
                ICarListSearchParamEntity entity = findCondition(key, uri.getQueryParameter(key));
                if (entity == null) {// uri传递的筛选项中有别的参数（不是完整的服务端给的筛选项）
                    addSearchCondition(key, uri.getQueryParameter(key));
                } else {// uri传递的筛选项是完整的服务端给的筛选项
                    selectedConditions.put(key, entity); // 用于请求参数
                    displayedConditions.put(key, entity); // 用于顶部已选条件的显示
                }
            }
            requestSearchList(false);
        }
    }

    // 根据Uri传递的key-value来匹配服务端返回的筛选项
    private ICarListSearchParamEntity findCondition(String key, String value) {
        try {
            if (filterEntity != null) {
                // 品牌
                ArrayList<CarListFilterEntity.BrandsBean> brands = filterEntity.getBrands();
                for (CarListFilterEntity.BrandsBean brandsBean : brands) {
                    // 从服务端的筛选项中根据uri的key筛选出对应的value
                    if (TextUtils.equals(brandsBean.getQueryParamKey(), key)  && TextUtils.equals(brandsBean.getQueryParamValue(), value)) {
                        tvBrandName.setText(brandsBean.getDisplayName());
                        return brandsBean;
                    }
                }

                // 筛选
                List<CarListFilterEntity.FilterBean> filters = filterEntity.getFilter();
                for (CarListFilterEntity.FilterBean filterBean : filters) {
                    // 根据uri的key找到了服务端筛选项的对应key
                    if(TextUtils.equals(filterBean.getCondition_key(), key)) {
                        // 找到对应key下的所有子Item
                        List<CarListFilterEntity.FilterBean.ListsBean> filtereds = filterBean.getLists();
                        for (CarListFilterEntity.FilterBean.ListsBean listsBean : filtereds) {
                            if(TextUtils.equals(listsBean.getCondition_value(), value)){
                                listsBean.setCondition_key(key);
                                return listsBean;
                            }
                        }
                    }
                }
            }
        } catch (Exception e){

        }
        return null;
    }

    private void addSearchCondition(String key, String value) {
        // The same entity goes into both maps, so the request and the tag row show the same value.
        TabSelectSearchEntity entity = new TabSelectSearchEntity(key, value);
        // 用于请求接口
        selectedConditions.put(key, entity);
        // 设置顶部筛选条件显示
        displayedConditions.put(key, entity);
    }

    /**
     * 使用key为keyword的筛选条件
     *
     * @param uri 可包含参数为多个
     */
    private void applyKeywordFromUri(Uri uri) {
        // Clearing first means a keyword search drops every brand, filter and sort choice. An
        // empty keyword leaves no conditions at all, which gives an unfiltered search.
        clearSelectedConditions();
        String keyword = uri.getQueryParameter(KEYWORD_KEY);
        if (!TextUtils.isEmpty(keyword)) {
            addKeywordCondition(keyword);
        }
    }

    /**
     * 使用key为keyword的筛选条件
     *
     * @param keyword key为keyword的条件的value
     */
    private void addKeywordCondition(String keyword) {
        // Stored under KEYWORD_KEY, so a new keyword replaces the old one rather than adding to
        // it.
        TabSelectSearchEntity brandsBean = new TabSelectSearchEntity(KEYWORD_KEY, keyword);
        selectedConditions.put(KEYWORD_KEY, brandsBean);
        displayedConditions.put(KEYWORD_KEY, brandsBean);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        networkTipView.setDefaultEmptyImageId(R.drawable.img_net_error);
        // The search box opens the keyword search over this list.
        topSearchLocView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared hot-search data may not be loaded yet; then the search screen opens
                // with no default word.
                HotSearchEntity hot = MainActivity.hotSearchEntity;
                SearchActivity.start(getContext(), hot == null ? null : hot.getDefaultWord(), hot, SearchActivity.FROM_SELECT_CAR);
            }
        });

        networkTipView.setClickTry(new NetworkTipView.ClickTry() {
            @Override
            public void onClickTry() {
                // Retry first restores a missing configuration. When the list is empty it also
                // clears every condition and searches again, because clearSelectedConditions has
                // already set the page back to 1.
                if(filterEntity == null || ListUtils.isEmpty(brandList) || ListUtils.isEmpty(sortList) || ListUtils.isEmpty(filterList)){
                    presenter.loadCarFilter(null, false);
                }

                if(carAdapter != null && carAdapter.isListEmpty()){
                    clearSelectedConditions();
                    requestSearchList(false);
                }
            }
        });
        carList.setLayoutManager(new LinearLayoutManager(getContext()));
        carList.addItemDecoration(new LinearLayoutColorDivider(getContext().getResources(), R.color.divider, R.dimen.dimen_divider, LinearLayoutManager.VERTICAL));

        carList.addOnItemTouchListener(new OnItemChildClickListener(){
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the series child view reacts: the drawer opens with a placeholder logo and
                // the series name from the row, and showMoreCars later puts in the real logo and
                // list.
                if(view.getId() == R.id.allTyeTv){
                    openDrawer();
                    SearchListResultEntity.DataBean.ListBean brandBean = (SearchListResultEntity.DataBean.ListBean)adapter.getItem(position);
                    requestSeriesCars(brandBean.getSeries_id());
                    moreCarBrandImage.setImageResource(R.drawable.icon_brand_ph);
                    moreCarBrandTxt.setText(brandBean.getWname());
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                SearchListResultEntity.DataBean.ListBean brandBeans = (SearchListResultEntity.DataBean.ListBean)adapter.getItem(position);
                // A tap on a row opens its app_link through the scheme router.
                String link = brandBeans.getApp_link();
                UrlJumpSchemer.openUrl(getContext(), link);
            }
        });

        carAdapter = new CarListAdapter(getContext());
        carList.setNestedScrollingEnabled(true);
        carList.setAdapter(carAdapter);
        // Scrolling to the end of the list calls loadNextPage, which asks for the next page
        // without the loading view.
        carAdapter.bindLoadMoreListener(carList, new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        });
    }

    /**
     * 打开更多意向
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * 关闭更多意向
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * 更多车型加载中
     */
    public void showMoreCarLoading() {
        // Used while the drawer's series request is running; the list is hidden so old rows do not
        // show under the spinner.
        moreCarNetworkTip.showLoading();
        moreCarList.setVisibility(View.GONE);
    }

    /**
     * 更多车型加载失败
     */
    public void showMoreCarError() {
        moreCarNetworkTip.showError();
        moreCarList.setVisibility(View.GONE);
    }

    /**
     * 显示更多车型列表
     */
    public void showMoreCarList() {
        moreCarNetworkTip.hide();
        moreCarList.setVisibility(View.VISIBLE);
    }

    /**
     * 显示更多车型
     */
    public void showMoreCars(CodeDataMsg<CommonCarListEntity> msg) {
        // The drawer adapter and its layout manager are created on the first result and reused
        // after that. Each later result replaces the rows, logo and series name, and a row tap
        // closes the drawer before opening the car's link.
        if (moreCarAdapter == null) {
            moreCarAdapter = new MoreCarListAdapter(getActivity());
            moreCarList.setLayoutManager(new LinearLayoutManager(getActivity()));
            moreCarList.setAdapter(moreCarAdapter);
            moreCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    closeDrawer();
                    CommonCarListEntity.ListBean itemBean = (CommonCarListEntity.ListBean) adapter.getItem(position);
                    UrlJumpSchemer.openUrl(getActivity(), itemBean.getApp_link());
                }
            });
        }
        moreCarAdapter.setNewData(msg.getData().getList());
        ImageLoadHelper.loadImage(getActivity(), msg.getData().getLogo_url(), moreCarBrandImage, R.drawable.icon_brand_ph);
        moreCarBrandTxt.setText(msg.getData().getSeries_name());
    }

    /**
     * 请求系列车
     */
    private void requestSeriesCars(String series) {
        presenter.loadCommonCarList(series);
    }

    /**
     * 请求搜索接口
     *
     * @param silent true为不显示加载中
     */
    private void requestSearchList(boolean silent) {
        try {
            // The presenter merges the condition map into the parameter map. page and city_id are
            // put afterwards, so they override any condition with the same key. A silent call,
            // which is what load-more uses, keeps the current list on screen without the loading
            // view.
            requestParams = presenter
                    .mergeSearchParams(selectedConditions, requestParams);
            requestParams.put("page", pageNumber + "");
            requestParams.put("city_id", presenter.getUserCityId());
            if (!silent) {
                networkTipView.showLoading();
            }

            // Tags are redrawn before the request goes out, so the tag row shows the new
            // conditions at once, even while the result is still loading.
            refreshConditionTags();
            // the page asked for: a preload may move pageNumber on before this answer comes
            final int page = pageNumber;
            ApiServiceManager.getNormalService()
                    .searchSkus(requestParams)
                    .enqueue(new LfqNetworkCallback<SearchListResultEntity>(getContext()) {
                        @Override
                        public void dispatchSuccessCode(String code, CodeDataMsg<SearchListResultEntity> msg) {
                            // Both overlay views are hidden before the result is sorted. A null
                            // result entity goes to the failure path.
                            final SearchListResultEntity searchListResultEntity = msg.getData();
                            setViewVisibility(networkTipView, View.GONE);
                            setViewVisibility(emptyLayout, View.GONE);

                            if(searchListResultEntity != null){
                                if(searchListResultEntity.getData() != null){
                                    List<SearchListResultEntity.DataBean.ListBean> brandBeanList = searchListResultEntity.getData().getList();
                                    if(!ListUtils.isEmpty(brandBeanList)){
                                        setViewVisibility(carList, View.VISIBLE);
                                        setViewVisibility(emptyLayout, View.GONE);
                                        // A non-empty answer replaces the rows for page 1 and
                                        // appends them for any later page.
                                        if(page == 1){
                                            carAdapter.setNewData(brandBeanList);
                                        } else {
                                            carAdapter.addData(brandBeanList);
                                        }
                                    } else if(carAdapter == null || carAdapter.isListEmpty() || page == 1){
                                        carAdapter.clearData(true);
                                        showEmptyState();
                                    } else {
                                        carAdapter.loadMoreEnd();
                                    }
                                }
                                if(carAdapter != null){
                                    // Whatever the list branch did, hasMore then decides whether
                                    // load-more stays armed or is ended.
                                    if(searchListResultEntity.hasMore()){
                                        carAdapter.loadMoreComplete();
                                    } else {
                                        carAdapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                onResponseFailure(code, null);
                            }
                        }

                        @Override
                        public void onResponseFailure(String code, Throwable throwable) {
                            setViewVisibility(networkTipView, View.GONE);
                            // With no rows to keep, a failure shows the full error view, whose
                            // retry button searches again. With rows on screen the base callback
                            // handles it and only load-more is ended, so the list stays.
                            if (carAdapter == null || carAdapter.isListEmpty()) {
                                showLoadError();
                            } else {
                                super.onResponseFailure(code, throwable);
                            }
                            if(carAdapter != null){
                                carAdapter.loadMoreEnd();
                            }
                        }

                        @Override
                        public void dispatchOtherCode(String code, String msg, CodeDataMsg<SearchListResultEntity> codeDataMsg) {
                            setViewVisibility(networkTipView, View.GONE);
                            if (carAdapter == null || carAdapter.isListEmpty()) {
                                showLoadError();
                            } else {
                                super.dispatchOtherCode(code, msg, codeDataMsg);
                            }
                            if(carAdapter != null){
                                carAdapter.loadMoreEnd();
                            }
                        }

                        @Override
                        public void onComplete(String code) {
                            // Runs after success and failure alike. Clearing the parameter map
                            // keeps one search's keys out of the next merge. Traces go out only
                            // while the fragment is visible, and the filter trace is sent only
                            // when filterTraceIndex is not -1.
                            requestParams.clear();
                            if (isSupportVisible()) {
                                String keyword = null;
                                if (selectedConditions != null && selectedConditions.get(KEYWORD_KEY) != null) {
                                    keyword = selectedConditions.get(KEYWORD_KEY).getQueryParamValue();
                                }
                                tracePageBrowse(keyword);
                                if (filterTraceIndex != -1) {
                                    traceFilter(filterTraceIndex, filterTraceTitle);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新顶部已选条件
     */
    private void refreshConditionTags() {
        // Removes every tag and draws them again from displayedConditions. The brand label goes
        // back to its default unless a brand or series key is displayed. An empty map hides the
        // tag row. The "sort" key is skipped, and the row is shown as soon as another key is
        // drawn.
        try {
            if (flowRadioGroup != null) {
                Set<String> keys = displayedConditions.keySet();
                flowRadioGroup.removeAllViews();// 所有的按钮都要重新做布局
                if(!keys.contains(SERIE_KEY) && !keys.contains(BRAND_KEY)) {
                    tvBrandName.setText("品牌");
                }
                if (keys.isEmpty()) {
                    setViewVisibility(radioContainer, View.GONE);
                } else {
                    for (String key : keys) {
                        if(TextUtils.equals(key, "sort"))
                            continue;

                        setViewVisibility(radioContainer, View.VISIBLE);
                        ICarListSearchParamEntity entity = displayedConditions.get(key);
                        String text;
                        // 没有displayName时显示参数值
                        if(TextUtils.isEmpty(entity.getDisplayName())) {
                            text = entity.getQueryParamValue();
                        } else {
                            text = entity.getDisplayName();
                        }

                        if (entity instanceof CarListFilterEntity.FilterBean.ListsBean) {
                            String prefix = ((CarListFilterEntity.FilterBean.ListsBean) entity).getPrefix();
                            if (!TextUtils.isEmpty(prefix)) {
                                text = prefix + text;
                            }
                        }
                        TextView btn = (TextView) View.inflate(getContext(), R.layout.item_selected_condition, null);
                        btn.setText(text);
                        // The tag stores its key. A tap removes that key from both maps, marks the
                        // brand and sort entries again, searches page 1 and sends the cancel
                        // trace. A key that exists only in displayedConditions is left as it is.
                        btn.setTag(key);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String removingKey = (String) v.getTag();
                                // 如果存在就移除对应key的值
                                if (selectedConditions.containsKey(removingKey)) {
                                    selectedConditions.remove(removingKey);
                                    displayedConditions.remove(removingKey);
                                    markSelectedConditions(selectedConditions);
                                    pageNumber = 1;

                                    requestSearchList(false);
                                    traceCancelConditions();
                                }
                            }
                        });

                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        // The 10 dp margins are turned into pixels with the screen density; at
                        // density 3.0 each margin is 30 px.
                        params.topMargin = (int) (10 * getResources().getDisplayMetrics().density);
                        params.leftMargin = (int) (10 * getResources().getDisplayMetrics().density);

                        flowRadioGroup.addView(btn, params);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记选中的条件
     */
    private void markSelectedConditions(HashMap<String, ICarListSearchParamEntity> selectedParams) {
        // Runs only once the configuration is loaded. For each selected condition, it flags the
        // brand and sort entries whose key and value equal that condition and clears the flag on
        // all others. The brand and sort labels are set to the matched entry's name, or to their
        // defaults when nothing matches. An empty map changes nothing.
        if(filterEntity != null){
            for (String key : selectedParams.keySet()) {
                // 当前选中参数配置
                ICarListSearchParamEntity param = selectedParams.get(key);
                ArrayList<CarListFilterEntity.BrandsBean> brandsBeans = filterEntity.getBrands();
                List<CarListFilterEntity.SortBean> sortBeans = filterEntity.getSort();

                if(!ListUtils.isEmpty(brandsBeans)){
                    boolean brandSelected = false;
                    for (CarListFilterEntity.BrandsBean brandsBean : brandsBeans) {
                        if (TextUtils.equals(brandsBean.getQueryParamKey(), param.getQueryParamKey()) &&
                                TextUtils.equals(brandsBean.getQueryParamValue(), param.getQueryParamValue())) {
                            brandsBean.setSelected(true);
                            // 改变品牌筛选选中状态
                            brandSelected = true;

                            tvBrandName.setText(brandsBean.getDisplayName());

                        } else {
                            brandsBean.setSelected(false);
                        }
                    }

                    if(!brandSelected){
                        // 改变品牌筛选未选中状态
                        tvBrandName.setText("品牌");
                    }
                }
                

                if(!ListUtils.isEmpty(sortBeans)){
                    // 选中的参数是否匹配到服务端的排序项
                    boolean sortSetted = false;
                    // 更改排序选中状态
                    for (CarListFilterEntity.SortBean sortBean : sortBeans) {
                        if (TextUtils.equals(sortBean.getQueryParamKey(), param.getQueryParamKey())
                                && TextUtils.equals(sortBean.getQueryParamValue(), param.getQueryParamValue())) {
                            // 修改排序名称
                            tvSortName.setText(sortBean.getDisplayName());
                            sortBean.setSelected(true);
                            sortSetted = true;
                        } else {
                            sortBean.setSelected(false);
                        }
                    }
                    if(!sortSetted){
                        // 修改排序名称
                        tvSortName.setText("综合排序");
                    }
                }
            }
        }
    }

    private void tracePageBrowse(@TraceParamIndex(0)String keyword) {
        // Wraps the keyword in a join point, with this fragment as both caller and target, and
        // passes it to the page-browse advice.
        JoinPoint point = Factory.makeJP(PAGE_BROWSE_JP, this, this, keyword);
        DabaicarGenTraceAspect.getInstance().afterTabSelectCarFragmentTracePageBrowse(point);
    }

    private void traceFilter(@TraceParamIndex(0) int index, @TraceParamIndex(1) String title) {
        // The int index is boxed through Conversions so it can travel as an argument object beside
        // the title.
        JoinPoint point = Factory.makeJP(FILTER_JP, this, this, Conversions.intObject(index), title);
        DabaicarGenTraceAspect.getInstance().afterTabSelectCarFragmentTraceFilter(point);
    }

    private void traceResetAllConditions() {
        // Has no arguments; it only signals that every condition was reset.
        JoinPoint point = Factory.makeJP(RESET_ALL_JP, this, this);
        DabaicarGenTraceAspect.getInstance().afterTabSelectCarFragmentTraceResetAllConditions(point);
    }

    private void traceCancelConditions() {
        JoinPoint point = Factory.makeJP(CANCEL_CONDITIONS_JP, this, this);
        DabaicarGenTraceAspect.getInstance().afterTabSelectCarFragmentTraceCancelConditions(point);
    }

    private void traceClickCondition(@TraceParamIndex(0) int index, @TraceParamIndex(1) String title) {
        // Index 0 is sent for the sort button and 2 for the filter button, each with the button's
        // current text.
        JoinPoint point = Factory.makeJP(CLICK_CONDITION_JP, this, this, Conversions.intObject(index), title);
        DabaicarGenTraceAspect.getInstance().afterTabSelectCarFragmentTraceClickCondition(point);
    }

    /**
     * 下一页
     */
    public void loadNextPage() {
        // The page moves forward before the silent request. requestSearchList captures the number
        // at send time, so the callback knows which page it got even if the counter changes again.
        pageNumber++;
        requestSearchList(true);
    }

    /**
     * 确认意向
     */
    @OnClick(R.id.btn_confirm_wish)
    public void confirmWish() {
        // The typed text goes to the presenter exactly as entered; the presenter decides what an
        // empty entry means.
        String carName = etWishContent.getText().toString();
        presenter.submitCarWaitlist(carName);
    }

    /**
     * 空实现，拦截点击
     */
    @OnClick({R.id.drawerLayout, R.id.tv_right_cancel})
    public void preventBottomClick() {
    }

    /**
     * 重置所有选中条件
     */
    @OnClick(R.id.tv_clear)
    public void resetAllConditions() {
        // The reset trace is sent before the conditions are cleared. The search that follows asks
        // for page 1 with no conditions and shows the loading view.
        traceResetAllConditions();
        clearSelectedConditions();
        pageNumber = 1; // 页码还原
        requestSearchList(false);
    }

    /**
     * 显示加载中
     */
    public void showNetworkLoading() {
        networkTipView.showLoading();
    }

    /**
     * 显示内容
     */
    public void showNetworkContent() {
        networkTipView.hide();
    }

    @Subscribe
    public void onReceiveSearchRequest(EventMsg msg) {
        String keyword;
        // In the main screen, switches to this tab; in any host, replaces all conditions with the
        // keyword.
        if (msg.getType() == EventMsgType.SEARCH_WITH_PARAM) {
            // A null payload counts as an empty keyword, which clears every condition and searches
            // without filters.
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).selectTabByTag(BottomTabType.CHOOSE_CAR.getName());
            }
            clearSelectedConditions();
            keyword = msg.getObject() == null ? "" : (String) msg.getObject();
            if (!TextUtils.isEmpty(keyword)) {
                addKeywordCondition(keyword);
            }

            requestSearchList(false);
        } else if (msg.getType() == EventMsgType.REFRESH_USER_CITY
                || msg.getType() == EventMsgType.REFRESH_USER_CITY_POP) {
            // A city change keeps every condition and starts again from page 1, so the request
            // carries the new city_id.
            topSearchLocView.updateCityName();
            pageNumber = 1;
            requestSearchList(false);
        }
    }

    /**
     * 清除原有的所有已选条件
     */
    private void clearSelectedConditions() {
        // Empties both maps and sets the page to 1. It also puts the sort and brand labels back to
        // their defaults and clears the selection flags on every sort and brand entry. The sort
        // popup, if one exists, is refreshed so it shows no selection. Filter items chosen in the
        // filter screen keep whatever state they had.
        selectedConditions.clear();
        displayedConditions.clear();
        pageNumber = 1;

        tvSortName.setText("综合排序");
        tvBrandName.setText("品牌");
        // 清除筛选的排序已选条件
        if (sortList != null) {
            for (CarListFilterEntity.SortBean sortBean : sortList) {
                sortBean.setSelected(false);
            }
        }

        if (sortPopup != null) {
            sortPopup.refresh();
        }

        if(!ListUtils.isEmpty(brandList)) {
            // 清除筛选的品牌已选条件
            for (CarListFilterEntity.BrandsBean brandsBean : brandList) {
                brandsBean.setSelected(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so no more events reach this fragment after it
        // is destroyed.
        EventMsgHelper.unregister(this);
    }
    
    private void showEmptyState() {
        // The wish input is cleared each time, so a new empty result starts with an empty request
        // field.
        etWishContent.setText("");
        setViewVisibility(emptyLayout, View.VISIBLE);
        setViewVisibility(carList, View.GONE);
    }

    private void showLoadError() {
        // Both the list and the empty view are hidden so only the error view with its retry button
        // shows.
        setViewVisibility(emptyLayout, View.GONE);
        setViewVisibility(carList, View.GONE);
        networkTipView.showError();
    }

    public void applyFilterData(Uri uri, boolean isInit, CarListFilterEntity filterBean) {
        // A null argument keeps the configuration already loaded, so a failed reload does not wipe
        // it. The static brand fields, the filter list and the sort list are always taken from the
        // kept entity. The brand, filter and sort buttons each hide when their list is empty.
        if (filterBean != null)
            this.filterEntity = filterBean;
        if (filterEntity != null) {
            brandList = filterEntity.getBrands();
            hotBrands = filterEntity.getSpread().getHot_brands();
            filterList = filterEntity.getFilter();
            sortList = filterEntity.getSort();
            
            setViewVisibility(filterContainer, View.VISIBLE);
            setViewVisibility(brandView, ListUtils.isEmpty(brandList) ? View.GONE : View.VISIBLE);
            setViewVisibility(filterView, ListUtils.isEmpty(filterList) ? View.GONE : View.VISIBLE);
            setViewVisibility(sortView, ListUtils.isEmpty(sortList) ? View.GONE : View.VISIBLE);

            // Only the URI-driven load passes isInit true; that is when the URI waiting in
            // handleUri gets applied.
            if(isInit)
                handleUri(uri);
        } else {
            // With no configuration ever loaded, the whole filter bar stays hidden.
            filterContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_select_car;
    }

    /**
     * 排序Pop点击
     */
    @OnClick(R.id.ll_sort)
    public void showSortPw() {
        // Tapping opens the popup when it is closed, with the masks, a selected label and an
        // upward arrow, and closes it when it is open. The dismiss listener is attached on every
        // opening, and the tap is traced in both cases.
        if (sortPopup == null) {
            sortPopup = new CarListSortPw(getContext(), sortList);
        }

        if (!sortPopup.getPopupWindow().isShowing()) {
            showFilterMask();
            tvSortName.setSelected(true);
            ivSortIcon.setImageResource(R.drawable.icon_screen_upward);

            sortPopup.getPopupWindow().showAsDropDown(sortView);
            sortPopup.setDismissListener(popMenuListener);
        } else {
            sortPopup.getPopupWindow().dismiss();
        }
        traceClickCondition(0, tvSortName.getText().toString());
    }

    /**
     * 品牌Pop点击
     */
    @OnClick(R.id.ll_brand)
    public void showBrandPw() {
        SelectBrandsActivity.startForResult(getActivity(), brandList, hotBrands);
    }

    /**
     * 筛选Pop点击
     */
    @OnClick(R.id.ll_filter)
    public void goFilter() {
        // The filter screen receives the current selections so it can show them; the tap is traced
        // under index 2 with the filter button's text.
        SelectCarFilterActivity.start(getActivity(), filterList, selectedConditions);
        traceClickCondition(2, tvFilterName.getText().toString());
    }

    private void showFilterMask() {
        maskView.setVisibility(View.VISIBLE);
        filterContainerMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 carries filter choices inside the "extra" bundle as "paramMap". The trace
        // title joins each item's condition key and value. For example, two items give
        // "price:10-20;seats:5", in the map's iteration order. A value that is not a filter item
        // makes the cast throw, and then both trace fields stay as they were.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getBundleExtra("extra");
                HashMap<String, ICarListSearchParamEntity> paramMap = (HashMap) bundle.getSerializable("paramMap");

                try{
                    StringBuilder builder = new StringBuilder();
                    if(paramMap != null && paramMap.keySet() != null){
                        for (String key : paramMap.keySet()) {
                            if(!TextUtils.isEmpty(builder)){
                                builder.append(";");
                            }
                            CarListFilterEntity.FilterBean.ListsBean bean = (CarListFilterEntity.FilterBean.ListsBean) paramMap.get(key);
                            String format = String.format("%1$s:%2$s", bean.getCondition_key(), bean.getCondition_value());
                            builder.append(format);
                        }
                    }

                    filterTraceIndex = 2;
                    filterTraceTitle = builder.toString();
                } catch (Exception e){
                    e.printStackTrace();
                }

                pageNumber = 1;

                // Choices are merged into the existing conditions, not swapped for them. A
                // non-exclusive item is stored under its map key. An exclusive item removes its
                // query key from both maps, so picking it drops that condition. Values of other
                // types are skipped.
                if (paramMap != null) for (String key : paramMap.keySet()) {
                    ICarListSearchParamEntity brandsBean = paramMap.get(key);
                    if (brandsBean != null && brandsBean instanceof CarListFilterEntity.FilterBean.ListsBean) {
                        CarListFilterEntity.FilterBean.ListsBean filterBean = (CarListFilterEntity.FilterBean.ListsBean) brandsBean;
                        if (!filterBean.getIs_exclusive()) {
                            selectedConditions.put(key, brandsBean);
                            displayedConditions.put(key, brandsBean);
                        } else {
                            selectedConditions.remove(filterBean.getQueryParamKey());
                            displayedConditions.remove(filterBean.getQueryParamKey());
                        }
                    }
                }

                // Marks that a result came back, so the next onResume2 does not trace a page
                // browse on top of the trace this search sends when it completes.
                resultReturned = true;
                // 加载筛选对应的车辆
                requestSearchList(false);
            } else {
                // A cancelled filter screen clears the flag, so the following resume does trace
                // the page browse.
                resultReturned = false;
            }
        } else if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            applyBrandResult(data);
        }
    }

    private void applyBrandResult(Intent data) {
        // A brand choice takes the place of any keyword, brand or series condition. When the
        // returned bean is null or has an empty condition value, no brand condition is added at
        // all. Otherwise the bean is stored under its own condition key, in both maps.
        if (selectedConditions.containsKey(KEYWORD_KEY)) {
            selectedConditions.remove(KEYWORD_KEY);
            displayedConditions.remove(KEYWORD_KEY);
        }
        if (selectedConditions.containsKey(BRAND_KEY)) {
            selectedConditions.remove(BRAND_KEY);
            displayedConditions.remove(BRAND_KEY);
        }
        if (selectedConditions.containsKey(SERIE_KEY)) {
            selectedConditions.remove(SERIE_KEY);
            displayedConditions.remove(SERIE_KEY);
        }
        CarListFilterEntity.BrandsBean brandsBean = (CarListFilterEntity.BrandsBean) data.getExtras().getSerializable("brand_item");
        if(brandsBean == null || TextUtils.isEmpty(brandsBean.getCondition_value())){
            selectedConditions.remove(BRAND_KEY);
            displayedConditions.remove(BRAND_KEY);

        }else{
            selectedConditions.put(brandsBean.getCondition_key(), brandsBean);
            displayedConditions.put(brandsBean.getCondition_key(), brandsBean);
        }

        // A null bean puts back the default label; otherwise the bean's display name is shown,
        // even when its condition value is empty.
        tvBrandName.setText(brandsBean == null ? "品牌" : brandsBean.getDisplayName());
        pageNumber = 1;
        requestSearchList(false);
    }

    private boolean dismissSortPopupIfShowing() {
        // Returns true only when it actually closed an open popup, so back handling knows whether
        // the press was used.
        if (sortPopup != null && sortPopup.getPopupWindow().isShowing()) {
            sortPopup.getPopupWindow().dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The drawer is closed first, then the sort popup; only when neither is open does the back
        // press go to the base class.
        boolean handled = true;
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            closeDrawer();
        } else if (!dismissSortPopupIfShowing()) {
            handled = super.onBackPressedSupport();
        }
        return handled;
    }

    private void setViewVisibility(View view, int visibility){
        // Sets visibility only when it differs; the view must not be null.
        if(view.getVisibility() != visibility){
            view.setVisibility(visibility);
        }
    }

    public void resetAndSearch() {
        // Public entry for a full reset: every condition is cleared and page 1 is searched with
        // the loading view.
        clearSelectedConditions();
        requestSearchList(false);
    }
}
