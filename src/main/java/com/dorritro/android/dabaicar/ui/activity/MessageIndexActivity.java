/*
 * Shows the top-level message list in a pull-to-refresh recycler and loads it through
 * MessagePresenter. initViews wires the refresh listener and the adapter, then starts the first
 * load. loadMessages marks the layout as loading and asks the presenter for data, which arrives
 * through showMessages; stopRefreshing, showErrorState and hideLoading change the layout's state.
 * When the screen opened with request code 1025 returns, the id held in the static
 * selectedMessageId goes to markMessageRead. onMessageDeleted updates the adapter and then reloads
 * the whole list.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.message.MessageIndexEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.QuickRecyclerLayout;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.MessagePresenter;
import com.dorritro.android.dabaicar.ui.adapter.message.MessageIndexAdapter;
import com.dorritro.android.dabaicar.ui.widgets.refresh.RecyclerRefreshLayout;

import java.util.List;

public class MessageIndexActivity extends BaseActivity {

    /**
     * Static, so every instance shares this value and it survives the round trip to the sub-list
     * screen. onActivityResult ignores it when it is null or empty.
     */
    public static String selectedMessageId;
    @BindView(R.id.qRLayout)
    public QuickRecyclerLayout mQuickRecyclerLayout;

    /**
     * Only an Activity context starts the screen for a result, with request code 1008. Any other
     * context gets a plain start, and no result comes back.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MessageIndexActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1008);
        } else {
            context.startActivity(intent);
        }
    }

    private MessageIndexAdapter adapter;
    /**
     * Pull-to-refresh runs the same full reload as the first load, because this screen has no
     * paging.
     */
    private RecyclerRefreshLayout.OnRefreshListener refreshListener = new RecyclerRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            loadMessages();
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
        setTitleText("消息");
        // The adapter starts with no data, and showMessages fills it. onResume reads the adapter
        // without a null check, so it must be built here before the first resume.
        adapter = new MessageIndexAdapter(this, null);
        mQuickRecyclerLayout.setOnRefreshListener(refreshListener);
        mQuickRecyclerLayout.setAllowPullToRefresh(true);
        mQuickRecyclerLayout.setAdapter(adapter);
        // The loading tip goes up before the request, so it shows until showMessages replaces it
        // with content or the empty page.
        mQuickRecyclerLayout.showLoadingTip();
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on return only while the list is still empty and no load is marked as in
        // progress, so a request already started by initViews or a refresh is not sent twice.
        if ((adapter.getItemCount() == 0) && !mQuickRecyclerLayout.isLoading()) {
            loadMessages();
        }
    }

    private void loadMessages() {
        // The binding's unbind sets this field to null, so late calls skip the view step. A null
        // presenter means no request is sent.
        if (mQuickRecyclerLayout != null) {
            mQuickRecyclerLayout.setLoading(true);
        }
        if (presenter != null) {
            ((MessagePresenter) presenter).loadData();
        }
    }

    public void showMessages(List<MessageIndexEntity> messageEntities) {
        if (mQuickRecyclerLayout != null) {
            // Replaces the whole list. If the adapter has zero items after the set, the empty page
            // is shown instead of the content.
            adapter.setData(messageEntities);
            if (adapter.getItemCount() == 0) {
                mQuickRecyclerLayout.showEmptyPage(R.drawable.icon_empty_news, "没有消息哦~");
            } else {
                mQuickRecyclerLayout.showContent();
            }
        }
    }

    public void stopRefreshing() {
        if (mQuickRecyclerLayout != null) {
            mQuickRecyclerLayout.showEmptyState();
        }
    }

    @Override
    public void showErrorState() {
        if (mQuickRecyclerLayout != null) {
            mQuickRecyclerLayout.finishRefresh();
        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025 is the request code used when opening MessageSubListActivity
        if ((requestCode == 1025) && !TextUtils.isEmpty(selectedMessageId)) {
            if (presenter != null) {
                ((MessagePresenter) presenter).markMessageRead(selectedMessageId);
            }
        }
    }

    /**
     * Updates the adapter's marker for that id, then reloads everything from the presenter so the
     * list matches the server.
     */
    public void onMessageDeleted(String selectedMessageId) {
        if (adapter != null) {
            adapter.markRedDot(selectedMessageId);
        }
        loadMessages();
    }
}
