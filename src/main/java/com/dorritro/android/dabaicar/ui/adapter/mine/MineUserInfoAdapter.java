/*
 * Draws a single header card from the first UserInfoEntity in one of two modes chosen by the
 * loggedIn field. When logged in, it shows the mobile number, audit text, message button and
 * unread count. When logged out, it shows a fixed login prompt with a clickable phone text and
 * cover image. bindAuditBar then shows or hides an audit status bar and sets the row height to
 * expandedHeight or collapsedHeight to match. Values passed to the setters apply on the next bind,
 * and onClick opens login, the message URL or the audit URL, reporting two of these clicks to the
 * tracing aspect.
 */
package com.dorritro.android.dabaicar.ui.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.mine.UserInfoEntity;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MineUserInfoAdapter extends SingleDelegateAdapter<UserInfoEntity, BaseViewHolder> {

    /**
     * Static descriptions of traceClickGoLogin() and traceClickAuditStatus(String title), built
     * once at class load.
     */
    private static JoinPoint.StaticPart traceClickGoLoginStaticPart = null;
    private static JoinPoint.StaticPart traceClickAuditStatusStaticPart = null;

    /**
     * Set from the first entity's isLogin at construction and afterwards only through setLoggedIn.
     * Binding reads this field, while onClick checks the entity's own isLogin.
     */
    private boolean loggedIn;
    private String msgJumpUrl;
    /**
     * The badge shows the number only when it is positive; zero or a negative value hides it.
     */
    private int msgCount;
    /**
     * Row heights of 168 dp and 108 dp, converted once in the constructor and used with and
     * without the audit bar.
     */
    private int expandedHeight;
    private int collapsedHeight;

    static {
        initStaticParts();
    }

    // 埋点切面所需的连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("MineUserInfoAdapter.java", MineUserInfoAdapter.class);
        traceClickGoLoginStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceClickGoLogin", "com.dorritro.android.dabaicar.ui.adapter.mine.MineUserInfoAdapter",
                        "", "", "", "void"), 154);
        traceClickAuditStatusStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceClickAuditStatus",
                        "com.dorritro.android.dabaicar.ui.adapter.mine.MineUserInfoAdapter", "java.lang.String", "title", "",
                        "void"), 159);
    }

    public MineUserInfoAdapter(Context context, List<UserInfoEntity> data, String msgJumpUrl) {
        super(context, new SingleLayoutHelper(), R.layout.item_mine_title, data);
        if (!ListUtils.isEmpty(data)) {
            // With no data, loggedIn stays false until setLoggedIn is called.
            loggedIn = data.get(0).isLogin();
        }
        this.msgJumpUrl = msgJumpUrl;
        this.expandedHeight = DensityUtils.dp2px(context, 168);
        this.collapsedHeight = DensityUtils.dp2px(context, 108);
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setMsgJumpUrl(String msgJumpUrl) {
        this.msgJumpUrl = msgJumpUrl;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public int getItemViewType(int position) {
        return 201;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, UserInfoEntity userInfoEntity) {
        // Any exception while binding is caught and ignored. Views set before it keep their new
        // values, and the rest keep their old ones.
        try {
            if (loggedIn) {
                holder.setText(R.id.phoneTv, userInfoEntity.getMobile());
                holder.setText(R.id.descTv, userInfoEntity.getAudit_text());
                holder.setVisible(R.id.descTv, true);
                holder.getView(R.id.msgBtn).setOnClickListener(this);
                // For example, msgCount 3 shows "3", while 0 sets empty text and hides the badge.
                holder.setText(R.id.msgCountTv, msgCount > 0 ? msgCount + "" : "");
                holder.setVisible(R.id.msgCountTv, msgCount > 0);
            } else {
                holder.setText(R.id.phoneTv, "立即登录");
                holder.setVisible(R.id.descTv, false);
                holder.getView(R.id.phoneTv).setOnClickListener(this);
                holder.getView(R.id.coverIv).setOnClickListener(this);
                holder.setVisible(R.id.msgCountTv, false);
            }
            // The message button needs both a logged-in state and a non-empty msgJumpUrl.
            holder.setVisible(R.id.msgBtn, loggedIn && !TextUtils.isEmpty(msgJumpUrl));
            bindAuditBar(holder, userInfoEntity);
        } catch (Exception e) {
        }

    }

    private void bindAuditBar(BaseViewHolder holder, UserInfoEntity userInfoEntity) {
        try {
            // The bar appears only for a logged-in user whose entity says to show it. Otherwise
            // every audit view is hidden and the row shrinks to collapsedHeight.
            if (loggedIn && userInfoEntity.show_audit_bar()) {
                ImageLoadHelper.loadImage(holder.itemView.getContext(),
                        userInfoEntity.getAudit_icon(),
                        (ImageView) holder.getView(R.id.iconIv),
                        R.drawable.icon_personal_audit);
                holder.setText(R.id.auditStatusTv, userInfoEntity.getAudit_title());
                holder.setText(R.id.auditDescTv, userInfoEntity.getAudit_sub_title());
                holder.setText(R.id.auditButtonTextTv, userInfoEntity.getArrow_title());
                // The action text is shown only when there is a URL for the bar to open.
                holder.setVisible(R.id.auditButtonTextTv, !TextUtils.isEmpty(userInfoEntity.getArrow_jump_url()));
                holder.getView(R.id.auditStatusLayout).setOnClickListener(this);

                holder.setVisible(R.id.auditStatusLayout, true);
                holder.setVisible(R.id.auditStatusTv, true);
                holder.setVisible(R.id.auditDescTv, true);
                holder.setVisible(R.id.iconIv, true);
                // The height is written only when it differs from the target.
                if (holder.itemView.getLayoutParams().height != expandedHeight) {
                    holder.itemView.getLayoutParams().height = expandedHeight;
                }
            } else {
                holder.setVisible(R.id.auditStatusLayout, false);
                holder.setVisible(R.id.auditStatusTv, false);
                holder.setVisible(R.id.auditDescTv, false);
                holder.setVisible(R.id.auditButtonTextTv, false);
                holder.setVisible(R.id.iconIv, false);
                if (holder.itemView.getLayoutParams().height != collapsedHeight) {
                    holder.itemView.getLayoutParams().height = collapsedHeight;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        UserInfoEntity userInfoEntity = null;
        // An empty list falls back to a new UserInfoEntity, so the getters below are still
        // callable.
        if (!ListUtils.isEmpty(getData())) {
            userInfoEntity = getData().get(0);
        }
        if (userInfoEntity == null) {
            userInfoEntity = new UserInfoEntity();
        }
        switch (v.getId()) {
            case R.id.phoneTv:
            case R.id.coverIv:
                // The login screen opens only when the entity reports not logged in, but the
                // go-login trace is recorded either way.
                if (!userInfoEntity.isLogin()) {
                    LoginActivity.start(v.getContext());
                }
                traceClickGoLogin();
                break;
            case R.id.msgBtn:
                // Uses the adapter's msgJumpUrl field, not a value from the entity.
                UrlJumpSchemer.openUrl(v.getContext(), msgJumpUrl);
                break;
            case R.id.auditStatusLayout:
                UrlJumpSchemer.openUrl(v.getContext(), userInfoEntity.getArrow_jump_url());
                // Opens the arrow URL first, then traces with the arrow title as the argument.
                traceClickAuditStatus(userInfoEntity.getArrow_title());
                break;
        }
    }

    private void traceClickGoLogin() {
        // A join point with no arguments, matching traceClickGoLogin's empty parameter list, with
        // this as both this and target.
        JoinPoint point = Factory.makeJP(traceClickGoLoginStaticPart, this, this);
        DabaicarGenTraceAspect.getInstance().afterMineUserInfoAdapterTraceClickGoLogin(point);
    }

    private void traceClickAuditStatus(@TraceParamIndex(0) String title) {
        // Carries the title as the single argument to the aspect's after-advice method for the
        // audit-status click.
        JoinPoint point = Factory.makeJP(traceClickAuditStatusStaticPart, this, this, title);
        DabaicarGenTraceAspect.getInstance().afterMineUserInfoAdapterTraceClickAuditStatus(point);
    }
}
