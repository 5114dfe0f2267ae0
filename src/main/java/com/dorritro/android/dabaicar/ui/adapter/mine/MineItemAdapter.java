/*
 * Lists menu entries as item_mine_item rows with dividers, each showing a title, an icon and, for
 * one fixed title, a red warning. onClick intercepts the fixed show-more link and opens
 * MineMoreItemActivity with the item's extra entries and canShowMore. Every other click goes to
 * the base class. dispatchAfterItemClicked is overridden so that its calls are passed to the
 * tracing aspect as join points carrying the link, index and item.
 */
package com.dorritro.android.dabaicar.ui.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.mine.MenuItemEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.dorritro.android.dabaicar.ui.activity.MineMoreItemActivity;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MineItemAdapter extends BaseDelegateAdapter<MenuItemEntity, BaseViewHolder> {

    /**
     * Describes dispatchAfterItemClicked(String appLink, int index, MenuItemEntity item) and is
     * built once at class load.
     */
    private static JoinPoint.StaticPart dispatchAfterItemClickedStaticPart = null;

    /**
     * Passed unchanged to MineMoreItemActivity, so setCanShowMore must be called before a
     * show-more click for the value to take effect.
     */
    private boolean canShowMore;
    private int redColor;

    static {
        initStaticParts();
    }

    // 埋点切面所需的连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("MineItemAdapter.java", MineItemAdapter.class);
        dispatchAfterItemClickedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "dispatchAfterItemClicked",
                        "com.dorritro.android.dabaicar.ui.adapter.mine.MineItemAdapter",
                        "java.lang.String:int:com.dorritro.android.dabaicar.api.model.mine.MenuItemEntity", "appLink:index:item",
                        "", "void"), 85);
    }

    public MineItemAdapter(Context context, List<MenuItemEntity> data) {
        super(context, new LinearLayoutHelper(), R.layout.item_mine_item, data);
        if (getLayoutHelper() instanceof LinearLayoutHelper) {
            ((LinearLayoutHelper) getLayoutHelper()).setDividerHeight(1);
        }
        // The colour is resolved once here rather than on each bind.
        redColor = context.getResources().getColor(R.color.lfq_red_42);

    }

    public void setCanShowMore(boolean canShowMore) {
        this.canShowMore = canShowMore;
    }

    @Override
    public int getItemViewType(int position) {
        return 200;
    }

    @Override
    public Object jumpOf(MenuItemEntity item) {
        return item.getUrl();
    }

    @Override
    protected void bindEntity(BaseViewHolder holder, MenuItemEntity item) {
        holder.setText(R.id.titleTv, item.getTitle());
        ImageLoadHelper.loadImage(holder.itemView.getContext(), item.getIcon(),
                (ImageView) holder.getView(R.id.coverIv));
        // Exact match against one fixed title string; only that row gets the fixed warning text in
        // redColor.
        if (TextUtils.equals(item.getTitle(), "银行卡")) {
            holder.setText(R.id.tv_right, "暂不支持农行卡，请及时更换！");
            holder.setTextColor(R.id.tv_right, redColor);
            holder.setVisible(R.id.tv_right, true);
        } else {
            // Clears and hides tv_right so a recycled row does not keep the warning from an
            // earlier matching item.
            holder.setText(R.id.tv_right, "");
            holder.setVisible(R.id.tv_right, false);
        }

    }

    @Override
    public void onClick(View v) {
        MenuItemEntity itemEntity = (MenuItemEntity) getItemEntity(v);

        // A null entity or any other URL falls through to super.onClick.
        if(itemEntity != null && TextUtils.equals(itemEntity.getUrl(), "dabaicar://show_more")){
            MineMoreItemActivity.Companion.start(context, itemEntity.getShow_more(), canShowMore);
        }else{
            super.onClick(v);
        }
    }

    @Override
    protected void dispatchAfterItemClicked(@TraceParamIndex(0) String appLink,
                                            @TraceParamIndex(1) int index,
                                            @TraceParamIndex(2) MenuItemEntity item) {
        // The int index is boxed with Conversions.intObject because join point arguments are
        // objects. super is not called, so this body is all that runs for the hook.
        JoinPoint point = Factory.makeJP(dispatchAfterItemClickedStaticPart, this, this,
                new Object[]{appLink, Conversions.intObject(index), item});
        DabaicarGenTraceAspect.getInstance().afterMineItemAdapterDispatchAfterItemClicked(point);
    }
}
