/*
 * Shows the messages of one type as a paged list with pull-to-refresh and load-more. The type id
 * and title arrive as intent extras from start. Every request goes through
 * MessagePresenter.loadSubList with that type id and a page number held as a string. A refresh
 * resets currentPage to "1"; otherwise it comes from each response in showList, which appends
 * pages above 1 and replaces the list for page 1.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.message.MessageSubListEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.QuickRecyclerLayout;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.MessagePresenter;
import com.dorritro.android.dabaicar.ui.adapter.message.MessageAdapter;
import com.dorritro.android.dabaicar.ui.widgets.refresh.RecyclerRefreshLayout;
import com.lorrora.android.toolkit.helper.StringToNumHelper;

public class MessageSubListActivity extends BaseActivity {

    public static void start(Context context, String typeId, String title) {
        Intent intent = new Intent(context, MessageSubListActivity.class);
        intent.putExtra("type_id", typeId);
        intent.putExtra("title", title);
        // When the context is an Activity, the screen starts for a result with request code 1025,
        // which MessageIndexActivity checks in onActivityResult.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1025);
        } else {
            context.startActivity(intent);
        }
    }


    @BindView(R.id.qRLayout)
    public QuickRecyclerLayout mQuickRecyclerLayout;
    private String typeId;

    public String title;
    private MessageAdapter adapter;
    /**
     * Holds the last page the server reported, not the page requested. If a load-more brings no
     * showList call, this value stays put and the next attempt asks for the same page.
     */
    private String currentPage = "1";

    private RecyclerRefreshLayout.OnRefreshListener refreshListener = new RecyclerRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            currentPage = "1";
            loadData();
        }
    };

    private QuickRecyclerLayout.OnLoadMoreListener loadMoreListener = new QuickRecyclerLayout.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            ((MessagePresenter) presenter).loadSubList(typeId, (StringToNumHelper.parseInteger(currentPage) + 1) + "");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_quick_recycler;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return createMessagePresenter();
    }

    protected MessagePresenter createMessagePresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initViews() {
        title = "消息";
        if (getIntent() != null) {
            this.typeId = getIntent().getStringExtra("type_id");
            // If the extra is missing, getStringExtra returns null, and that null replaces the
            // default title.
            this.title = getIntent().getStringExtra("title");
        }
        setTitleText(title);
        adapter = new MessageAdapter(this, null);
        mQuickRecyclerLayout.enableLoadMore();
        mQuickRecyclerLayout.setOnRefreshListener(refreshListener);
        mQuickRecyclerLayout.setAllowPullToRefresh(true);
        mQuickRecyclerLayout.setOnLoadMoreListener(loadMoreListener);
        mQuickRecyclerLayout.setAdapter(adapter);
        mQuickRecyclerLayout.showLoadingTip();
        // Marks the layout as loading, then calls the refresh listener directly, so the first load
        // and a pull-to-refresh share one path through the page reset.
        mQuickRecyclerLayout.setLoading(true);
        refreshListener.onRefresh();
    }

    private void loadData() {
        ((MessagePresenter) presenter).loadSubList(typeId, currentPage);
    }

    public void showList(MessageSubListEntity entity) {
        // The page taken from the response decides the mode: above 1 the items are appended, and 1
        // or below replaces the list.
        currentPage = entity.getCurrent_page();
        if (StringToNumHelper.parseInteger(currentPage) > 1) {
            adapter.addData(entity.getDetail());
        } else {
            adapter.setData(entity.getDetail());
        }
        // hasMore() picks load-more status 2 or 4.
        mQuickRecyclerLayout.setLoadMoreStatus(entity.hasMore() ? 2 : 4);
        // The check runs after the append or replace, so the empty page appears only when the
        // whole list has no items.
        if (adapter.getItemCount() == 0) {
            mQuickRecyclerLayout.showEmptyPage(R.drawable.icon_empty_news, "暂无消息");
        } else {
            mQuickRecyclerLayout.showContent();
        }
    }


    public void stopRefreshing() {
        mQuickRecyclerLayout.showEmptyState();
    }

    @Override
    public void showErrorState() {
        mQuickRecyclerLayout.finishRefresh();
    }

    /**
     * MessagePresenter calls this when each request completes: the list's refresh (pull or load
     * more) ends with it, so the next one can start.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mQuickRecyclerLayout != null) {
            mQuickRecyclerLayout.finishRefresh();
        }
    }

}
