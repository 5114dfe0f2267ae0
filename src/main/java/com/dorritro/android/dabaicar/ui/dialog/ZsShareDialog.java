/*
 * Shows a centered dialog that shares the app's web page to a WeChat chat or to the moments feed.
 * Each share is reported to the trace aspect according to where the dialog was opened from.
 * canRelive chooses one of two layouts, so several views may be absent. Title, description and url
 * are copied from ZSMainActivity.shareInfo when the dialog is built, not at tap time. Without a
 * source, a share still goes out but nothing is traced; before setInviteCode runs, tapping the
 * code does nothing.
 */
package com.dorritro.android.dabaicar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.helper.MultipleTextSizeHelper;
import com.dorritro.android.dabaicar.ui.activity.ZSMainActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ZsShareDialog extends Dialog {
    /**
     * Matched against source in the share handlers; any other value, including null, skips
     * tracing.
     */
    public static final String LIVE_MAIN_SOURCE = "live_main";
    public static final String ANSWER_FAIL_SOURCE = "answer_fail";
    // Join points reported to the trace aspect
    private static JoinPoint.StaticPart liveMainShareToWxFriendPart;
    private static JoinPoint.StaticPart liveMainShareToWxFriendCirclePart;
    private static JoinPoint.StaticPart answerFailShareToWxFriendPart;
    private static JoinPoint.StaticPart answerFailShareToWxFriendCirclePart;
    @Nullable
    @BindView(R.id.inviteCodeTv)
    TextView inviteCodeTv;
    @Nullable
    @BindView(R.id.tv_relive_card_num)
    TextView tvReliveCardNum;
    @Nullable
    @BindView(R.id.copyTv)
    TextView copyTv;
    @Nullable
    @BindView(R.id.tv_dialog_ins2)
    TextView tv_dialog_ins2;
    @BindView(R.id.tv_dialog_ins)
    TextView tv_dialog_ins;
    Activity activity;
    String inviteCode;
    boolean canRelive;
    String iconUrl;

    String shareTitle;
    String shareDesc;
    String shareUrl;
    /**
     * Shared by inviteCodeTv and copyTv. It reads inviteCode at click time and skips a null or
     * empty code.
     */
    private View.OnClickListener copyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(inviteCode)) {
                copyToClipboard(inviteCode);
            }
        }
    };
    private String source;

    static {
        // Runs once at class load, so the parts exist before any instance can trace a share.
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("ZsShareDialog.java", ZsShareDialog.class);
        // Each part names one of the four private trace methods below by its declaring class and
        // signature.
        liveMainShareToWxFriendPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "liveMainShareToWxFriend", "com.dorritro.android.dabaicar.ui.dialog.ZsShareDialog", "", "",
                "", "void"), 129);
        liveMainShareToWxFriendCirclePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "liveMainShareToWxFriendCircle", "com.dorritro.android.dabaicar.ui.dialog.ZsShareDialog",
                "", "", "", "void"), 134);
        answerFailShareToWxFriendPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "answerFailShareToWxFriend", "com.dorritro.android.dabaicar.ui.dialog.ZsShareDialog", "",
                "", "", "void"), 139);
        answerFailShareToWxFriendCirclePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "answerFailShareToWxFriendCircle", "com.dorritro.android.dabaicar.ui.dialog.ZsShareDialog",
                "", "", "", "void"), 144);
    }

    public ZsShareDialog(@NonNull Activity context, boolean canRelive) {
        super(context, R.style.NormalDialogStyle);
        // This choice decides which of the @Nullable views exist after binding.
        if (canRelive) {
            setContentView(R.layout.dialog_share_zs);
        } else {
            setContentView(R.layout.dialog_share_cannot_relive_zs);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        float scale = context.getResources().getDisplayMetrics().density;
        // At density 2.0 this is 660 px; the height wraps the content.
        params.width = (int) (330 * scale);
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Binding runs after the layout is chosen, so only views from that layout are found.
        ButterKnife.bind(this);
        this.canRelive = canRelive;
        // A snapshot of the share data. If shareInfo is null here, the fields stay null and later
        // shares send null title, description and url.
        if (ZSMainActivity.shareInfo != null) {
            iconUrl = ZSMainActivity.shareInfo.getIcon_url();
            shareTitle = ZSMainActivity.shareInfo.getTitle();
            shareDesc = ZSMainActivity.shareInfo.getDesc();
            shareUrl = ZSMainActivity.shareInfo.getUrl();
        }
        activity = context;
        // Both instruction views must exist for either text to be set.
        if (tv_dialog_ins != null && tv_dialog_ins2 != null) {
            tv_dialog_ins.setText(MultipleTextSizeHelper.setColonAndPercentStyles(context, "奖励一：分享链接邀请好友微信登录或下载后填写邀请码，各得一张复活卡"));
            tv_dialog_ins2.setText(MultipleTextSizeHelper.setColonAndPercentStyles(context, "奖励二：好友每场答题奖金的10%将作为邀请奖励发放到个人账户"));
        }
    }

    /**
     * Runs the two-argument constructor first, so layout, binding and share data are already in
     * place. It then reads shareInfo a second time.
     */
    public ZsShareDialog(@NonNull Activity context, boolean canRelive, String reliveCardNum) {
        this(context, canRelive);
        if (ZSMainActivity.shareInfo != null) {
            iconUrl = ZSMainActivity.shareInfo.getIcon_url();
            shareTitle = ZSMainActivity.shareInfo.getTitle();
            shareDesc = ZSMainActivity.shareInfo.getDesc();
            shareUrl = ZSMainActivity.shareInfo.getUrl();
        }
        if (tvReliveCardNum != null) {
            // A null or empty count is shown as "0".
            tvReliveCardNum.setText(TextUtils.isEmpty(reliveCardNum) ? "0" : reliveCardNum);
        }
    }

    @OnClick(R.id.iv_close_dialog)
    public void close() {
        dismiss();
    }

    private void copyToClipboard(String code) {
        // Puts the code on the system clipboard, replacing whatever was there.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(code);
    }

    @OnClick(2131297199)
    public void shareToWxFriend() {
        // Shares with the fields captured at construction, traces by source, then dismisses. The
        // result of the WeChat request is not checked, so the dialog closes either way.
        shareToWx(activity, shareTitle, shareDesc, shareUrl, SendMessageToWX.Req.WXSceneSession);
        if (TextUtils.equals(source, LIVE_MAIN_SOURCE)) {
            liveMainShareToWxFriend();
        } else if (TextUtils.equals(source, ANSWER_FAIL_SOURCE)) {
            answerFailShareToWxFriend();
        }
        dismiss();
    }

    @OnClick(2131297200)
    public void shareToWxFriendCircle() {
        // Same flow as shareToWxFriend, but sent to the moments feed.
        shareToWx(activity, shareTitle, shareDesc, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
        if (TextUtils.equals(source, LIVE_MAIN_SOURCE)) {
            liveMainShareToWxFriendCircle();
        } else if (TextUtils.equals(source, ANSWER_FAIL_SOURCE)) {
            answerFailShareToWxFriendCircle();
        }
        dismiss();
    }

    /**
     * Hands the share page to WeChat (a chat for WXSceneSession, the moments for WXSceneTimeline).
     */
    static void shareToWx(Activity activity, String title, String desc, String url, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" followed by the current milliseconds, so requests sent in different
        // milliseconds carry different tags.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // A new API object is created on each call, with a null app id and signature checking off;
        // sendReq's return value is ignored.
        WXAPIFactory.createWXAPI(activity, null, false).sendReq(req);
    }

    /**
     * Read only when a share button is tapped, so it can be set at any time before that.
     */
    public void setSource(String source) {
        this.source = source;
    }

    private void liveMainShareToWxFriend() {
        // Wraps the static part in a JoinPoint with this dialog as both this and target, and hands
        // it to the matching aspect method; the three methods below follow the same pattern.
        JoinPoint point = Factory.makeJP(liveMainShareToWxFriendPart, this, this);
        DabaicarGenTraceAspect.getInstance().afterZsShareDialogLiveMainShareToWxFriend(point);
    }

    private void liveMainShareToWxFriendCircle() {
        JoinPoint point = Factory.makeJP(liveMainShareToWxFriendCirclePart, this, this);
        DabaicarGenTraceAspect.getInstance().afterZsShareDialogLiveMainShareToWxFriendCircle(point);
    }

    private void answerFailShareToWxFriend() {
        JoinPoint point = Factory.makeJP(answerFailShareToWxFriendPart, this, this);
        DabaicarGenTraceAspect.getInstance().afterZsShareDialogAnswerFailShareToWxFriend(point);
    }

    private void answerFailShareToWxFriendCircle() {
        JoinPoint point = Factory.makeJP(answerFailShareToWxFriendCirclePart, this, this);
        DabaicarGenTraceAspect.getInstance().afterZsShareDialogAnswerFailShareToWxFriendCircle(point);
    }

    /**
     * Stores the code for the copy listener. Display and listeners are set only when inviteCodeTv
     * exists, and a null code shows as the text "null" because of the string concatenation.
     */
    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        if (inviteCodeTv != null) {
            inviteCodeTv.setText(inviteCode + "");
            inviteCodeTv.setOnClickListener(copyClickListener);
            copyTv.setOnClickListener(copyClickListener);
        }
    }
}
