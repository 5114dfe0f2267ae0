/*
 * Connects ZSMainActivity's view fields and click handlers to its layout, and disconnects them
 * again. The constructor looks up each required view under the given root and assigns it to the
 * activity's field. For each clickable view it attaches a DebouncingOnClickListener that forwards
 * to one activity method, and it also keeps that view in a field of this object. unbind may run
 * only once after binding: it nulls the activity's fields, removes each stored listener, then
 * calls the base binding's unbind.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.mallplugin.view.roundedimageview.QdRoundedImageView;

public class ZSMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Bound activity. It becomes null on unbind, which is how a repeated unbind is detected.
     */
    private ZSMainActivity activity;
    /**
     * Clickable views are kept here because unbind needs each of them to remove its listener. Six
     * of them (rules, share, card number, award, back home, count) have no activity field, so
     * these fields are their only reference.
     */
    private View userIconView;
    private View goLiveRoomView;
    private View enterCodeView;
    private View rulesView;
    private View shareView;
    private View cardNumView;
    private View mineAwardView;
    private View backHomeView;
    private View mineCountView;

    @UiThread
    public ZSMainActivity_ViewBinding(ZSMainActivity activity) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set when this runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ZSMainActivity_ViewBinding(ZSMainActivity activity, View view) {
        // The base binding's constructor runs first, before any lookup below.
        super(activity, view);
        this.activity = activity;
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted text names the field. A layout mismatch therefore fails at bind time rather
        // than as a later null field.
        activity.networkTipView = Utils.findRequiredViewAsType(view, 2131297179, "field 'networkTipView'", NetworkTipView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        View clickView = Utils.findRequiredView(view, R.id.user_icon, "field 'imageView' and method 'goPerson'");
        activity.imageView = Utils.castView(clickView, R.id.user_icon, "field 'imageView'", QdRoundedImageView.class);
        this.userIconView = clickView;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances and
        // re-enables it with a post to the main thread. A fast double tap, or a tap on another
        // bound view before that post runs, is dropped.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.goPerson();
            }
        });
        activity.tvMineMoney = Utils.findRequiredViewAsType(view, R.id.tv_mine_money, "field 'tvMineMoney'", TextView.class);
        activity.tvMineRank = Utils.findRequiredViewAsType(view, R.id.tv_mine_rank, "field 'tvMineRank'", TextView.class);
        activity.tvNextMoney = Utils.findRequiredViewAsType(view, R.id.tv_next_money, "field 'tvNextMoney'", TextView.class);
        activity.tvNextTime = Utils.findRequiredViewAsType(view, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
        activity.tvReliveCardNum = Utils.findRequiredViewAsType(view, R.id.tv_relive_card_num, "field 'tvReliveCardNum'", TextView.class);
        activity.livingRoomContainer = Utils.findRequiredViewAsType(view, R.id.cl_go_live_room, "field 'livingRoomContainer'", ConstraintLayout.class);
        activity.nextTimeContainer = Utils.findRequiredViewAsType(view, R.id.nextContainer, "field 'nextTimeContainer'", ConstraintLayout.class);
        activity.countDownContainer = Utils.findRequiredViewAsType(view, R.id.count_down_container, "field 'countDownContainer'", ConstraintLayout.class);
        activity.tvSimpleRule = Utils.findRequiredViewAsType(view, R.id.tv_rule_simple, "field 'tvSimpleRule'", TextView.class);
        activity.tvCountDown = Utils.findRequiredViewAsType(view, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        // clickView is reused for every clickable lookup, so its value is copied into a dedicated
        // field before the next reassignment; otherwise unbind could not reach the earlier views.
        clickView = Utils.findRequiredView(view, R.id.tv_go_live_room, "field 'tvGoliveRoom' and method 'goLiveRoom'");
        activity.tvGoliveRoom = Utils.castView(clickView, R.id.tv_go_live_room, "field 'tvGoliveRoom'", TextView.class);
        this.goLiveRoomView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.goLiveRoom();
            }
        });
        // contentContainer and nextLiveContainer are bound as plain View, so no type check is made
        // for them.
        activity.contentContainer = Utils.findRequiredView(view, R.id.cl_content_container, "field 'contentContainer'");
        activity.tvMoneyTip = Utils.findRequiredViewAsType(view, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
        activity.ll_card_ins = Utils.findRequiredViewAsType(view, R.id.ll_card_ins, "field 'll_card_ins'", TextView.class);
        activity.nextLiveContainer = Utils.findRequiredView(view, R.id.cl_next_live, "field 'nextLiveContainer'");
        clickView = Utils.findRequiredView(view, R.id.enterCodeBtn, "field 'enterCodeBtn' and method 'enterCodeBtn'");
        activity.enterCodeBtn = Utils.castView(clickView, R.id.enterCodeBtn, "field 'enterCodeBtn'", TextView.class);
        this.enterCodeView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.enterCodeBtn();
            }
        });
        // Views bound only for a method get no activity field; the description therefore mentions
        // only the method.
        clickView = Utils.findRequiredView(view, R.id.tv_rules, "method 'showRules'");
        this.rulesView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.showRules();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.shareTv, "method 'share'");
        this.shareView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.share();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.rl_card_num, "method 'clickShare'");
        this.cardNumView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clickShare();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_mine_award, "method 'withdraw'");
        this.mineAwardView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.withdraw();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.iv_back_home, "method 'backHome'");
        this.backHomeView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.backHome();
            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_mine_count, "method 'rank'");
        this.mineCountView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.rank();
            }
        });
    }

    @Override
    public void unbind() {
        // The activity reference is cleared before anything else, so a second call takes the else
        // branch and throws.
        ZSMainActivity boundActivity = this.activity;
        if (boundActivity != null) {
            this.activity = null;
            boundActivity.networkTipView = null;
            boundActivity.imageView = null;
            boundActivity.tvMineMoney = null;
            boundActivity.tvMineRank = null;
            boundActivity.tvNextMoney = null;
            boundActivity.tvNextTime = null;
            boundActivity.tvReliveCardNum = null;
            boundActivity.livingRoomContainer = null;
            boundActivity.nextTimeContainer = null;
            boundActivity.countDownContainer = null;
            boundActivity.tvSimpleRule = null;
            boundActivity.tvCountDown = null;
            boundActivity.tvGoliveRoom = null;
            boundActivity.contentContainer = null;
            boundActivity.tvMoneyTip = null;
            boundActivity.ll_card_ins = null;
            boundActivity.nextLiveContainer = null;
            boundActivity.enterCodeBtn = null;
            // Listeners are detached so the views stop holding the anonymous listeners, each of
            // which references the activity.
            this.userIconView.setOnClickListener(null);
            this.userIconView = null;
            this.goLiveRoomView.setOnClickListener(null);
            this.goLiveRoomView = null;
            this.enterCodeView.setOnClickListener(null);
            this.enterCodeView = null;
            this.rulesView.setOnClickListener(null);
            this.rulesView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            this.cardNumView.setOnClickListener(null);
            this.cardNumView = null;
            this.mineAwardView.setOnClickListener(null);
            this.mineAwardView = null;
            this.backHomeView.setOnClickListener(null);
            this.backHomeView = null;
            this.mineCountView.setOnClickListener(null);
            this.mineCountView = null;
            // The base class's unbind runs last, after this class has cleared its own fields.
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
