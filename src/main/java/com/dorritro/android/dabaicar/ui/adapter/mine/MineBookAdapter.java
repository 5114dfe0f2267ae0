/*
 * Renders a single booking card from the first UserEntity. bindItem picks one of three states:
 * order info if present, else reservation info, else a plain state-text layout. setOrderVisible
 * flips between the order views and bookLayout, while bindOrderInfo fills the order widgets and
 * sku tags and remembers detailUrl. All clicks land in onClick, which reads the first data item,
 * or an empty UserEntity, and opens the button URL or detailUrl through UrlJumpSchemer. The pay
 * button also reports a trace event through an AspectJ join point whose static part is built once
 * in the static initializer.
 */
package com.dorritro.android.dabaicar.ui.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.mine.UserEntity;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.dorritro.android.dabaicar.ui.widgets.flowlayout.FlowLayout;
import com.dorritro.android.dabaicar.ui.widgets.flowlayout.TagAdapter;
import com.dorritro.android.dabaicar.ui.widgets.flowlayout.TagFlowLayout;
import com.dorritro.android.dabaicar.util.Utils;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.android.uitoolkit.view.QLabelTextView;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MineBookAdapter extends SingleDelegateAdapter<UserEntity, BaseViewHolder> {

    /**
     * Static description of traceClickBtn(View view, String url) returning void. It is built once
     * when the class loads and reused for every join point made in traceClickBtn.
     */
    private static JoinPoint.StaticPart traceClickBtnStaticPart = null;

    /**
     * Assigned only when bindItem takes the order or reservation branch. onClick opens it for
     * skuClickArea when it is non-empty.
     */
    private String detailUrl;

    static {
        initStaticParts();
    }

    // 埋点切面所需的连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("MineBookAdapter.java", MineBookAdapter.class);
        traceClickBtnStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "traceClickBtn", "com.dorritro.android.dabaicar.ui.adapter.mine.MineBookAdapter",
                        "android.view.View:java.lang.String", "view:url", "", "void"), 150);
    }

    public MineBookAdapter(Context context, List<UserEntity> data) {
        super(context, new SingleLayoutHelper(), R.layout.item_mine_book, data);
        // The negative top margin pulls the card up by 1 dp over whatever precedes it, and the
        // bottom margin leaves 10 dp below.
        if (getLayoutHelper() instanceof SingleLayoutHelper) {
            ((SingleLayoutHelper) getLayoutHelper()).setMarginTop(-DensityUtils.dp2px(context, 1));
            ((SingleLayoutHelper) getLayoutHelper()).setMarginBottom(DensityUtils.dp2px(context, 10));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 202;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, UserEntity userEntity) {
        // Order info takes precedence: when both order and reservation info exist, only the
        // order's sku and detail URL are used.
        if (userEntity.getOrder_info() != null) {
            setOrderVisible(holder, true);
            bindOrderInfo(holder, userEntity, userEntity.getOrder_info().getSku_info());
            detailUrl = userEntity.getOrder_info().getDetail_url();
        } else if (userEntity.getReservation_info() != null) {
            setOrderVisible(holder, true);
            bindOrderInfo(holder, userEntity, userEntity.getReservation_info().getSku_info());
            detailUrl = userEntity.getReservation_info().getDetail_url();
        } else {
            // When neither is present, the order views are hidden and bookLayout shows the state
            // texts and the select-car button.
            setOrderVisible(holder, false);
            bindStateText(holder, userEntity);
        }
    }

    private void bindStateText(BaseViewHolder holder, UserEntity userEntity) {
        holder.setText(R.id.bookTitleTv, userEntity.getState_text());
        holder.setText(R.id.bookDescTv, userEntity.getState_sub_text());
        holder.setText(R.id.selectCarTv, userEntity.getBtn_text());
        holder.getView(R.id.selectCarTv).setOnClickListener(this);
    }

    private void bindOrderInfo(BaseViewHolder holder, UserEntity userEntity,
                               final UserEntity.SkuInfoBean skuInfo) {

        QLabelTextView labelTv = (QLabelTextView) holder.getView(R.id.labelTv);
        labelTv.setCharSequence(userEntity.getState_text());

        holder.setText(R.id.payNowTv, userEntity.getBtn_text());
        holder.getView(R.id.payNowTv).setOnClickListener(this);
        // This runs after setOrderVisible(true), so an empty button text hides payNowTv again even
        // in the order state.
        holder.setVisible(R.id.payNowTv, !TextUtils.isEmpty(userEntity.getBtn_text()));
        holder.getView(R.id.skuClickArea).setOnClickListener(this);

        // Utils.colorPhraseText receives the sub text and two ARGB colour values, and bottomTv
        // displays its result.
        holder.setText(R.id.bottomTv, Utils.colorPhraseText(
                userEntity.getState_sub_text(), 0xFFFA6C41, 0xFF333333));

        // With a null skuInfo, the title, cover and tags keep whatever the views held before.
        if (skuInfo != null) {
            holder.setText(R.id.titleTv, skuInfo.getWname());

            // An empty image path skips loading, so the cover keeps its previous image.
            if (!TextUtils.isEmpty(skuInfo.getImage_path())) {
                ImageLoadHelper.loadImage(holder.itemView.getContext(), skuInfo.getImage_path(),
                        (ImageView) holder.getView(R.id.coverIv));
            }

            final TagFlowLayout tagLayout = (TagFlowLayout) holder.getView(R.id.attrLayout);
            final LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            tagLayout.setAdapter(new TagAdapter<UserEntity.SkuInfoBean.SkuAttributeBean>(skuInfo.getSku_attribute()) {
                @Override
                public View getView(FlowLayout parent, int position, UserEntity.SkuInfoBean.SkuAttributeBean skuAttributeBean) {
                    // Inflated with attachToRoot false so the tag gets layout params for
                    // tagLayout. It is returned to the tag adapter rather than added to the parent
                    // here.
                    TextView tagView = (TextView) inflater.inflate(R.layout.item_book_sku_attr, tagLayout, false);
                    tagView.setText(skuAttributeBean.getAttribute_value_name());
                    return tagView;
                }
            });

        }
    }

    private void setOrderVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(R.id.labelTv, visible);
        holder.setVisible(R.id.coverIv, visible);
        holder.setVisible(R.id.titleTv, visible);
        holder.setVisible(R.id.bottomTv, visible);
        holder.setVisible(R.id.payNowTv, visible);
        holder.setVisible(R.id.line, visible);
        holder.setVisible(R.id.icArrow, visible);
        holder.setVisible(R.id.bookLayout, !visible);
    }

    @Override
    public void onClick(View v) {
        // An empty list falls back to a new UserEntity, so the getters below are still callable.
        UserEntity userEntity = null;
        if (!ListUtils.isEmpty(getData())) {
            userEntity = getData().get(0);
        }
        if (userEntity == null) {
            userEntity = new UserEntity();
        }
        switch (v.getId()) {
            case R.id.payNowTv:
                UrlJumpSchemer.openUrl(v.getContext(), userEntity.getBtn_url());
                // The trace is recorded after the URL is opened. selectCarTv opens the same
                // btn_url but records nothing.
                traceClickBtn(v, userEntity.getBtn_url());
                break;
            case R.id.selectCarTv:
                UrlJumpSchemer.openUrl(v.getContext(), userEntity.getBtn_url());
                break;
            case R.id.skuClickArea:
                if (!TextUtils.isEmpty(detailUrl)) {
                    UrlJumpSchemer.openUrl(v.getContext(), detailUrl);
                }
                break;
        }
    }

    private void traceClickBtn(@TraceParamIndex(0) View v, @TraceParamIndex(1) String url) {
        // Combines the static part with this as both this and target, and the view and url as
        // arguments. It then hands the join point to the aspect's after-advice method for this
        // click.
        JoinPoint point = Factory.makeJP(traceClickBtnStaticPart, this, this, v, url);
        DabaicarGenTraceAspect.getInstance().afterMineBookAdapterTraceClickBtn(point);
    }
}
