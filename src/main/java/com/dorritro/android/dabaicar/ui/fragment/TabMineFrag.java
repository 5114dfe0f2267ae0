/*
 * Runs the mine tab's list: three adapters are added once, empty, and each setUserData fills them
 * from a UserEntity. setUserData skips null or unchanged data, applies login state, traces the
 * page view when visible, logs out when the server reports logged-out while a token is stored, and
 * loads the unread count when logged in. refreshUnreadMessageCount shows the stored count, and
 * showOverdueDialog opens a page chosen by type. Pull to refresh is off.
 */
package com.dorritro.android.dabaicar.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.ITabConfig;
import com.dorritro.android.dabaicar.api.model.mine.UserEntity;
import com.dorritro.android.dabaicar.config.Constant;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.BasePresenter;
import com.dorritro.android.dabaicar.presenter.MessagePresenter;
import com.dorritro.android.dabaicar.presenter.MinePresenter;
import com.dorritro.android.dabaicar.ui.activity.BaseActivity;
import com.dorritro.android.dabaicar.ui.adapter.mine.MineBookAdapter;
import com.dorritro.android.dabaicar.ui.adapter.mine.MineItemAdapter;
import com.dorritro.android.dabaicar.ui.adapter.mine.MineUserInfoAdapter;
import com.dorritro.android.dabaicar.ui.dialog.OnDialogBtnClick;
import com.dorritro.android.dabaicar.ui.dialog.OneButtonDialog;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.toolkit.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TabMineFrag extends BaseTabFrag {
    // join point of tracePageBrowse for the trace aspect
    private static JoinPoint.StaticPart tracePageBrowseStaticPart = null;
    private static final String TAG = "TabMineFrag";

    private MineUserInfoAdapter userInfoAdapter;
    private MineBookAdapter bookAdapter;
    private MineItemAdapter menuAdapter;
    /**
     * Set in createPresenter; initNetworkTip skips the load while it is null.
     */
    private MessagePresenter messagePresenter;

    /**
     * Last data applied, kept for the equality check in setUserData.
     */
    private UserEntity userEntity;


    static {
        // Runs once when the class loads, so the static join point is ready before
        // tracePageBrowse.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("TabMineFrag.java", TabMineFrag.class);
        tracePageBrowseStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "tracePageBrowse", "com.dorritro.android.dabaicar.ui.fragment.TabMineFrag",
                "com.dorritro.android.dabaicar.api.model.mine.UserEntity", "data", "", "void"), 160);
    }

    public static TabMineFrag newInstance(ITabConfig config) {
        TabMineFrag fragment = new TabMineFrag();
        fragment.setTabConfig(config);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_mine;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Created next to the main presenter. The cast requires getActivity() to return a BaseActivity.
        messagePresenter = new MessagePresenter((BaseActivity) getActivity());
        return new MinePresenter(this);
    }

    @Override
    protected void configRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        // Caps how many scrapped views of each of the three view types the pool keeps.
        recycledViewPool.setMaxRecycledViews(201, 10);
        recycledViewPool.setMaxRecycledViews(202, 10);
        recycledViewPool.setMaxRecycledViews(200, 10);
    }

    @Override
    protected void initRecyclerExtras() {
        // The order of these adds is the row order on screen. refreshDelegates must follow them
        // for the list to show these adapters.
        userInfoAdapter = new MineUserInfoAdapter(getActivity(), null, null);
        adapters.add(userInfoAdapter);
        bookAdapter = new MineBookAdapter(getActivity(), null);
        adapters.add(bookAdapter);
        menuAdapter = new MineItemAdapter(getActivity(), null);
        adapters.add(menuAdapter);
        refreshDelegates();
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull to refresh is always off on this tab.
        return false;
    }

    private void initNetworkTip() {
        if (messagePresenter != null) {
            messagePresenter.loadUnreadCount();
        }
    }

    public void setUserData(UserEntity data) {
        // Equal data is logged and dropped, so unchanged data triggers no update, trace, logout or
        // unread load.
        if (data == null || Objects.equals(data, this.userEntity)) {
            Log.d(TAG, "setData: 数据无变化，忽略");
            return;
        }

        this.userEntity = data;
        userInfoAdapter.setLoggedIn(data.isLogin());
        menuAdapter.setCanShowMore(data.isLogin());
        userInfoAdapter.setMsgJumpUrl(data.getNotify_jump());
        userInfoAdapter.setItem(data.getUser_info());
        // The whole entity is passed only when logged in; null clears this row when logged out.
        bookAdapter.setItem(data.isLogin() ? data : null);
        menuAdapter.setData(data.getMenu_list());
        showContent();

        // tracePageBrowse runs only while getUserVisibleHint() is true.
        if (getUserVisibleHint()) {
            tracePageBrowse(data);
        }

        //获取token验证登录
        if (!data.isLogin() && !TextUtils.isEmpty(SharedPreUtils.getString(SharedPreferencesKeyEnum.TOKEN))) {
            UserHelper.logout(getActivity());
        }

        if (data.isLogin()) {
            initNetworkTip();
        }
    }

    public void refreshUnreadMessageCount() {
        if (userInfoAdapter != null) {
            // Reads the stored count, 0 when absent. notifyDataSetChanged then redraws every row
            // of the user info adapter.
            int messageListCount = SharedPreUtils.getInt(SharedPreferencesKeyEnum.KEY_MESSAGE_UNREAD_COUNT, 0);
            userInfoAdapter.setMsgCount(messageListCount);
            userInfoAdapter.notifyDataSetChanged();
        }
    }

    public void showOverdueDialog(final int type, final int id) {
        OneButtonDialog dialog = new OneButtonDialog(getContext(), getString(R.string.overdue_title),
                getString(R.string.overdue_content), getString(R.string.Yes), new OnDialogBtnClick() {
            @Override
            public void onOkClick() {
                // Type 1 opens the order detail page and type 2 opens insurance renewal for id.
                // Any other type closes the dialog with no jump.
                if (type == 1) {
                    UrlJumpSchemer.openUrl(context, Constant.serverUrl + "v2/order_detail");
                } else if (type == 2) {
                    UrlJumpSchemer.openUrl(context, Constant.serverUrl + "v2/insurance_renewal?id=" + id);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.showDialog();
    }

    private void tracePageBrowse(@TraceParamIndex(0) UserEntity data) {
        // The join point carries data as its argument, the parameter marked by
        // @TraceParamIndex(0), and is handed to the trace aspect.
        JoinPoint joinPoint = Factory.makeJP(tracePageBrowseStaticPart, this, this, data);
        DabaicarGenTraceAspect.getInstance().afterTabMineFragTracePageBrowse(joinPoint);
    }
}
