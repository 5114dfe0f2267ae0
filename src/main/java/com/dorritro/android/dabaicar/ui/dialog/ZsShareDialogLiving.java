/*
 * Shows a share dialog anchored at the bottom of the screen, with the user's invite code and a
 * title. It offers shares to a WeChat chat or to the moments feed through ZsShareDialog.shareToWx.
 * Unlike ZsShareDialog, it reads ZSMainActivity.shareInfo at tap time and stays open after
 * sharing. Each share tap is traced when source equals one of the two source constants. When
 * shareInfo is null the share is skipped, but the trace still runs.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.LiveInfoEntity;
import com.dorritro.android.dabaicar.ui.activity.ZSMainActivity;
import com.dorritro.android.dabaicar.util.Utils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ZsShareDialogLiving extends Dialog {
    // Join points reported to the trace aspect
    private static JoinPoint.StaticPart rightBtnShareToWxFriendPart;
    private static JoinPoint.StaticPart rightBtnShareToWxFriendCirclePart;
    private static JoinPoint.StaticPart answerSuccessShareToWxFriendPart;
    private static JoinPoint.StaticPart answerSuccessShareToWxFriendCirclePart;
    /**
     * Compared by content with source via TextUtils.equals; only these two values lead to tracing.
     */
    public static String RIGHT_BTN_SOURCE = "right_btn";
    public static String ANSWER_SUCCESS_SOURCE = "answer_success";

    Activity activity;
    @BindView(R.id.inviteCodeTv)
    TextView inviteCodeTv;
    @BindView(R.id.tv_dialog_title)
    TextView titleTv;

    /**
     * Null until setSource runs, in which case taps share without tracing.
     */
    private String source;

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("ZsShareDialogLiving.java", ZsShareDialogLiving.class);
        rightBtnShareToWxFriendPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "rightBtnShareToWxFriend", "com.dorritro.android.dabaicar.ui.dialog.ZsShareDialogLiving",
                "", "", "", "void"), 96);
        rightBtnShareToWxFriendCirclePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "rightBtnShareToWxFriendCircle",
                "com.dorritro.android.dabaicar.ui.dialog.ZsShareDialogLiving", "", "", "", "void"), 101);
        answerSuccessShareToWxFriendPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "answerSuccessShareToWxFriend",
                "com.dorritro.android.dabaicar.ui.dialog.ZsShareDialogLiving", "", "", "", "void"), 107);
        answerSuccessShareToWxFriendCirclePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "answerSuccessShareToWxFriendCircle",
                "com.dorritro.android.dabaicar.ui.dialog.ZsShareDialogLiving", "", "", "", "void"), 112);
    }

    public ZsShareDialogLiving(@NonNull Activity context) {
        super(context, R.style.NormalDialogStyle);
        this.activity = context;
        setContentView(R.layout.dialog_share_when_quest);
        configureWindow();
        // Binding needs the content view set above; both bound views are required, so the layout
        // must contain them.
        ButterKnife.bind(this);
        // Reads the static invite code once; a null code shows as "null", and later changes are
        // not shown while the dialog is open.
        inviteCodeTv.setText(ZSMainActivity.inviteCode + "");
        titleTv.setText(Utils.colorPhraseText("邀请好友微信登录或填写邀请码，得复活卡<拿分红>", 0xffff6c83, 0xff666666));
    }

    /**
     * Makes the window 330 dp wide, centered horizontally at the bottom and raised 15 dp from the
     * bottom edge: at density 2.0 that is 660 px wide and 30 px up.
     */
    private void configureWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        float scale = getContext().getResources().getDisplayMetrics().density;
        params.width = (int) (330 * scale);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = (int) (15 * scale);
        getWindow().setAttributes(params);
    }

    @OnClick(R.id.iv_dialog_close)
    public void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.tv_friend)
    public void shareToFriend() {
        // Reads shareInfo at tap time; if it is null, no request is sent.
        if (ZSMainActivity.shareInfo != null) {
            LiveInfoEntity.ShareEntity info = ZSMainActivity.shareInfo;
            ZsShareDialog.shareToWx(activity, info.getTitle(), info.getDesc(), info.getUrl(), SendMessageToWX.Req.WXSceneSession);
        }
        // Tracing runs even when no share was sent, and the dialog is not dismissed.
        if (TextUtils.equals(source, RIGHT_BTN_SOURCE)) {
            rightBtnShareToWxFriend();
        } else if (TextUtils.equals(source, ANSWER_SUCCESS_SOURCE)) {
            answerSuccessShareToWxFriend();
        }
    }

    @OnClick(R.id.tv_friend_circle)
    public void sharaToFriendCircle() {
        // Same flow as shareToFriend, but sent to the moments feed.
        if (ZSMainActivity.shareInfo != null) {
            LiveInfoEntity.ShareEntity info = ZSMainActivity.shareInfo;
            ZsShareDialog.shareToWx(activity, info.getTitle(), info.getDesc(), info.getUrl(), SendMessageToWX.Req.WXSceneTimeline);
        }
        if (TextUtils.equals(source, RIGHT_BTN_SOURCE)) {
            rightBtnShareToWxFriendCircle();
        } else if (TextUtils.equals(source, ANSWER_SUCCESS_SOURCE)) {
            answerSuccessShareToWxFriendCircle();
        }
    }

    /**
     * Read only when a share button is tapped, so it can be set at any time before that.
     */
    public void setSource(String source) {
        this.source = source;
    }

    private void rightBtnShareToWxFriend() {
        // The dialog is passed as both this and target of the JoinPoint; the other three trace
        // methods follow the same pattern.
        JoinPoint point = Factory.makeJP(rightBtnShareToWxFriendPart, this, this);
        DabaicarGenTraceAspect.getInstance().afterZsShareDialogLivingRightBtnShareToWxFriend(point);
    }

    private void rightBtnShareToWxFriendCircle() {
        JoinPoint point = Factory.makeJP(rightBtnShareToWxFriendCirclePart, this, this);
        DabaicarGenTraceAspect.getInstance().afterZsShareDialogLivingRightBtnShareToWxFriendCircle(point);
    }

    private void answerSuccessShareToWxFriend() {
        JoinPoint point = Factory.makeJP(answerSuccessShareToWxFriendPart, this, this);
        DabaicarGenTraceAspect.getInstance().afterZsShareDialogLivingAnswerSuccessShareToWxFriend(point);
    }

    private void answerSuccessShareToWxFriendCircle() {
        JoinPoint point = Factory.makeJP(answerSuccessShareToWxFriendCirclePart, this, this);
        DabaicarGenTraceAspect.getInstance().afterZsShareDialogLivingAnswerSuccessShareToWxFriendCircle(point);
    }
}
