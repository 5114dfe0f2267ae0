/*
 * Lets the user pick car filter options. Filter definitions and the current selections arrive
 * through start, items matching those selections are marked, and SelectCarFilterAdapter shows the
 * list. Reset and confirm both work on the item objects held in filterList. Reset clears or
 * selects each item by its exclusive flag. Confirm gathers at most one selected item per condition
 * key into a map, which goes back as the activity result.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.dorritro.android.dabaicar.api.model.ICarListSearchParamEntity;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.ui.adapter.SelectCarFilterAdapter;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.toolkit.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCarFilterActivity extends BaseActivity {
    /**
     * Request code passed by start; callers match it in onActivityResult.
     */
    public static final int REQUEST_CODE = 10001;
    private ArrayList<CarListFilterEntity.FilterBean> filterList;
    /**
     * Selections returned on confirm, one item per condition key. The map passed in at launch is
     * read separately into a local variable.
     */
    private HashMap<String, ICarListSearchParamEntity> selectedParams;

    private SelectCarFilterAdapter filterAdapter;
    @BindView(R.id.rv_car_filter_list)
    RecyclerView mRecyclerView;

    /**
     * Both arguments travel inside a nested bundle under 'params', which initFilters reads back
     * with getBundleExtra.
     */
    public static void start(Activity activity, ArrayList<CarListFilterEntity.FilterBean> filterList, HashMap<String, ICarListSearchParamEntity> selectedParams) {
        Intent intent = new Intent(activity, SelectCarFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("filters", filterList);
        bundle.putSerializable("selected", selectedParams);
        intent.putExtra("params", bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car_filter;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("筛选");
        // Any exception from initFilters is printed and swallowed, so the screen stays open with
        // whatever had been set up.
        try {
            initFilters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initFilters() {
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectedParams = new HashMap<>();
        Bundle bundle = getIntent().getBundleExtra("params");
        HashMap<String, ICarListSearchParamEntity> selectedMap = (HashMap<String, ICarListSearchParamEntity>) bundle.getSerializable("selected");
        filterList = (ArrayList<CarListFilterEntity.FilterBean>) bundle.getSerializable("filters");

        // With no filters, a toast appears and the screen closes before the adapter exists;
        // resetFilters then returns early.
        if (ListUtils.isEmpty(filterList)) {
            ToastUtils.showToast(SelectCarFilterActivity.this, "暂无更多筛选项");
            finish();
            return;
        }
        // apply selected
        applySelectedParams(selectedMap);

        // Selections are marked first, so initStatus runs on filters that already carry them.
        for (CarListFilterEntity.FilterBean filterBean : filterList) {
            filterBean.initStatus();
        }

        filterAdapter = new SelectCarFilterAdapter(this);
        filterAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setNewData(filterList);
    }

    /**
     * Keys are matched against each filter's condition_key. Every item whose condition_value
     * equals the stored value is marked, so duplicates are all selected.
     */
    private void applySelectedParams(HashMap<String, ICarListSearchParamEntity> selectedMap) {
        for (String key : selectedMap.keySet()) {
            markSelected(selectedMap.get(key).getQueryParamValue(), key);
        }
    }

    /**
     * Values are matched with TextUtils.equals, so two nulls count as equal. Filters with no items
     * are skipped.
     */
    private void markSelected(String queryParamValue, String conditionName) {
        for (CarListFilterEntity.FilterBean filterBean : filterList) {
            if (TextUtils.equals(filterBean.getCondition_key(), conditionName)) {
                List<CarListFilterEntity.FilterBean.ListsBean> listsBeans = filterBean.getLists();
                if (ListUtils.isEmpty(listsBeans)) {
                    continue;
                }
                for (CarListFilterEntity.FilterBean.ListsBean listsBean : listsBeans) {
                    if (TextUtils.equals(listsBean.getCondition_value(), queryParamValue)) {
                        listsBean.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Every non-exclusive item is cleared and every exclusive item is selected, across all
     * filters.
     */
    @OnClick(R.id.tv_select_car_filter_reset)
    public void resetFilters() {
        if (ListUtils.isEmpty(filterList)) {
            return;
        }
        for (CarListFilterEntity.FilterBean filterBean : filterList) {
            List<CarListFilterEntity.FilterBean.ListsBean> listsBeans = filterBean.getLists();
            for (CarListFilterEntity.FilterBean.ListsBean listsBean : listsBeans) {
                if (!listsBean.getIs_exclusive()) {
                    listsBean.setSelected(false);
                } else {
                    listsBean.setSelected(true);
                }
            }
        }
        // The items were changed in place, so the adapter only needs to redraw.
        filterAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_select_car_filter_ok)
    public void confirmFilters() {
        // The launch intent is reused, so its 'params' extra returns with the result alongside the
        // 'extra' bundle that holds 'paramMap'.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        collectSelectedParams();
        bundle.putSerializable("paramMap", selectedParams);
        intent.putExtra("extra", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Per filter, a selected exclusive item wins and stops that filter's scan. Otherwise the last
     * selected item with a non-empty value wins, because put overwrites. Example: items [exclusive
     * unselected, '0-5' selected, '5-10' selected] map the key to '5-10'. If a selected exclusive
     * item comes after '0-5', it overwrites '0-5' and ends the scan.
     */
    private void collectSelectedParams() {
        selectedParams.clear();
        if (ListUtils.isEmpty(filterList)) {
            return;
        }
        for (CarListFilterEntity.FilterBean filterBean : filterList) {
            String conditionKey = filterBean.getCondition_key();
            List<CarListFilterEntity.FilterBean.ListsBean> listsBeans = filterBean.getLists();
            for (CarListFilterEntity.FilterBean.ListsBean listsBean : listsBeans) {
                // Each item is stamped with its filter's key, but only up to the break below, so
                // items after a selected exclusive one keep their previous key.
                listsBean.setCondition_key(conditionKey);
                if (listsBean.isSelected() && listsBean.getIs_exclusive()) {
                    selectedParams.put(conditionKey, listsBean);
                    break;
                }
                if (listsBean.isSelected() && !TextUtils.isEmpty(listsBean.getCondition_value())) {
                    selectedParams.put(conditionKey, listsBean);
                }
            }
        }
    }
}
