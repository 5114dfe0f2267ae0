/*
 * Shows a city list grouped into lettered sections, with a side bar index that scrolls to a
 * section, and handles the user's pick. showCities turns the presenter's CityListEntity into pairs
 * of adapters, a LetterAdapter header followed by a SelectCityAdapter, and builds the side bar's
 * index from the group letters. A pick either goes back to the caller as a result bundle, when
 * started for result, or is saved to shared preferences with a refresh event posted; both paths
 * record a trace and finish. The trace helpers wrap their argument in a join point from static
 * parts that the static initializer fills in, then hand it to DabaicarGenTraceAspect.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CityListEntity;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.mvp.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.SelectCityPresenter;
import com.dorritro.android.dabaicar.ui.adapter.filter.LetterAdapter;
import com.dorritro.android.dabaicar.ui.adapter.filter.SelectCityAdapter;
import com.dorritro.android.dabaicar.ui.widgets.refresh.RecyclerRefreshLayout;
import com.dorritro.android.dabaicar.util.RegExpUtil;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.view.WaveSideBar;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.toolkit.util.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * select city class file.
 */
public class SelectCityActivity extends BaseQuickActivity {

    // Static join points used by the trace aspect
    private static JoinPoint.StaticPart traceClickCityNumPoint = null;
    private static JoinPoint.StaticPart traceSelectCityPoint = null;

    /**
     * Builds a join point carrying the tapped index title and passes it to the aspect; it is
     * called only after a matching section was found and scrolled to.
     */
    private void traceClickCityNum(@TraceParamIndex(0) String title) {
        JoinPoint point = Factory.makeJP(traceClickCityNumPoint, this, this, title);
        DabaicarGenTraceAspect.getInstance().afterSelectCityActivityTraceClickCityNum(point);
    }

    /**
     * Same pattern as traceClickCityNum, with the picked city's name as the join point argument.
     */
    private void traceSelectCity(@TraceParamIndex(0) String cityName) {
        JoinPoint point = Factory.makeJP(traceSelectCityPoint, this, this, cityName);
        DabaicarGenTraceAspect.getInstance().afterSelectCityActivityTraceSelectCity(point);
    }

    /**
     * Request code passed to startActivityForResult by start(context, true); the caller matches it
     * when reading the result.
     */
    public static final int REQUEST_SELECT_CITY = 10004;

    /**
     * Boolean extra; when true, onCitySelected returns the pick to the caller instead of saving it
     * as the user's city.
     */
    public static final String EXTRA_FOR_RESULT = "key_for_result";
    public static final String EXTRA_RESULT_ITEM = "key_result_item";
    /**
     * Key of the Bundle extra that holds the picked city under EXTRA_RESULT_ITEM.
     */
    public static final String EXTRA_BUNDLE = "key_bundle_extra";

    @BindView(R.id.sideBar)
    WaveSideBar mSideBar;

    /**
     * createPresenter delegates here, so overriding this changes the presenter the activity uses.
     */
    protected SelectCityPresenter newPresenter() {
        return new SelectCityPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(R.string.title_select_city);
        // Pull to refresh reloads the whole list through the presenter; the spinner is stopped in
        // showCities once data arrives.
        mQuickRecyclerLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SelectCityPresenter) presenter).loadCities();
            }
        });
        mSideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // Takes the first LetterAdapter whose getTitle2() contains the index, ignoring
                // case, and scrolls to the lower bound of its layout range, which is the header's
                // own row. For example, tapping "B" matches the first header whose title contains
                // "b" or "B"; because the test is contains rather than equals, an earlier header
                // that also contains the letter wins. Nothing is scrolled or traced when no header
                // matches.
                if (!ListUtils.isEmpty(mQuickRecyclerLayout.getAdapters())) {
                    for (DelegateAdapter.Adapter adapter : mQuickRecyclerLayout.getAdapters()) {
                        if (adapter instanceof LetterAdapter
                                && ((LetterAdapter) adapter).getTitle2().toLowerCase().contains(index.toLowerCase())) {
                            mQuickRecyclerLayout.scrollToPosition(
                                    (int) ((LetterAdapter) adapter).getLayoutHelper().getRange().getLower());
                            traceClickCityNum(index);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showCities(Serializable cities) {
        // The view may already be torn down when a late result arrives, so the result is dropped.
        if (mQuickRecyclerLayout == null) return;
        // Payloads of any other type are ignored, leaving the empty view and refresh state as they
        // were.
        if (cities instanceof CityListEntity) {
            showEmptyView(false);
            // An empty city list hides the empty view and returns without stopping the refresh
            // spinner or touching the side bar.
            if (cities == null || ListUtils.isEmpty(((CityListEntity) cities).getCities()))
                return;
            List<CityListEntity.CitiesBean> citiesBeans = ((CityListEntity) cities).getCities();
            List<String> indexTitles = new ArrayList<>();
            for (int i = 0; i < citiesBeans.size(); i++) {
                CityListEntity.CitiesBean item = citiesBeans.get(i);
                // Adding the header before its list keeps each section's header at the start of
                // its range, which the side bar lookup relies on.
                mQuickRecyclerLayout.addAdapter(new LetterAdapter(this, item.getLetter()));
                mQuickRecyclerLayout.addAdapter(new SelectCityAdapter(this, item.getCity_list(), item.isHot()));
                // Letters accepted by RegExpUtil.isLetter become index entries as they are;
                // otherwise a group letter containing "热" adds the single entry "热", and any other
                // group gets no index entry but still shows in the list.
                if (!TextUtils.isEmpty(item.getLetter())) {
                    if (RegExpUtil.isLetter(item.getLetter())) {
                        indexTitles.add(item.getLetter());
                    } else if (item.getLetter().contains("热")) {
                        indexTitles.add("热");
                    }
                }
            }
            mQuickRecyclerLayout.notifyAdaptersChanged();
            mQuickRecyclerLayout.stopRefreshing();
            // INVISIBLE keeps the side bar's layout space when there is nothing to index.
            if (!ListUtils.isEmpty(indexTitles)) {
                mSideBar.setIndexItems(indexTitles);
                mSideBar.setVisibility(View.VISIBLE);
            } else {
                mSideBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDataCleared() {
        super.onDataCleared();
        // May run before the side bar is bound, hence the null check.
        if (mSideBar != null) {
            mSideBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reuses the launching intent as the result, so the caller gets its own extras back plus the
     * bundle; read it with getBundleExtra(EXTRA_BUNDLE).getSerializable(EXTRA_RESULT_ITEM). In the
     * other branch the city id and name are stored and REFRESH_USER_CITY is posted so listeners
     * reload for the new city. Both branches then trace the city name and close the screen.
     */
    public void onCitySelected(CityListEntity.CitiesBean.CityListBean cityListBean) {
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_FOR_RESULT, false)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_RESULT_ITEM, cityListBean);
            intent.putExtra(EXTRA_BUNDLE, bundle);
            setResult(Activity.RESULT_OK, intent);
        } else {
            String cityName = cityListBean.getCity_name();
            String cityId = cityListBean.getCity_id();
            SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_CITY_ID, cityId);
            SharedPreUtils.putString(SharedPreferencesKeyEnum.USER_CITY_NAME, cityName);
            // notify the requests for refreshing
            EventMsgHelper.postType(EventMsgType.REFRESH_USER_CITY);
        }
        traceSelectCity(cityListBean.getCity_name());
        finish();
    }

    /**
     * With forResult true the context is cast to Activity, so passing a non-Activity context
     * throws; with false no extra is set and the screen saves the pick instead of returning it.
     */
    public static void start(Context context, boolean forResult) {
        Intent starter = new Intent(context, SelectCityActivity.class);
        if (!forResult) {
            context.startActivity(starter);
        } else {
            starter.putExtra(EXTRA_FOR_RESULT, forResult);
            ((Activity) context).startActivityForResult(starter, REQUEST_SELECT_CITY);
        }
    }

    /**
     * Fills the static parts that the two trace helpers need; each describes a method returning
     * void that takes one String.
     */
    private static void initTracePoints() {
        Factory factory = new Factory("SelectCityActivity.java", SelectCityActivity.class);
        traceClickCityNumPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceClickCityNum", "com.dorritro.android.dabaicar.ui.activity.SelectCityActivity",
                "java.lang.String", "title", "", "void"), 102);
        traceSelectCityPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceSelectCity", "com.dorritro.android.dabaicar.ui.activity.SelectCityActivity",
                "java.lang.String", "cityName", "", "void"), 165);
    }

    static {
        // Runs when the class loads, before any instance exists, so the trace helpers never see a
        // null static part.
        initTracePoints();
    }
}
