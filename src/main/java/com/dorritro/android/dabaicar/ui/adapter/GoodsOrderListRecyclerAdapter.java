/*
 * Binds each goods order row in three steps: order time, status and suspend notice; then goods
 * picture, name, count, spec and price; then a row of action buttons built at bind time. bindItem
 * runs the steps in that order inside one try block, so an exception in an earlier step skips the
 * later ones and leaves the row partly filled. Action buttons and the suspend label keep their
 * link in the view tag and are registered with addOnClickListener, so a child-click handler can
 * read the link from the clicked view.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.goods.model.GoodsOrderListEntity;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.dorritro.android.dabaicar.ui.spannablespan.CenterVerticalImageSpan;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class GoodsOrderListRecyclerAdapter extends DorritroBaseQuickAdapter {
    /**
     * Built from the constructor's context and used by createButton to inflate order_list_btn
     * views.
     */
    private LayoutInflater inflater;

    public GoodsOrderListRecyclerAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (GoodsOrderListEntity.OrderListBean) item);
    }

    protected void bindItem(BaseViewHolder holder, GoodsOrderListEntity.OrderListBean orderListBean) {
        try {
            bindOrderInfo(holder, orderListBean);
            bindGoods(holder, orderListBean);
            addButtons(holder, orderListBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addButtons(BaseViewHolder holder, GoodsOrderListEntity.OrderListBean item) {
        View viewById = holder.getView(R.id.ll_btn_content);
        // With no order or no button list, the whole button row is hidden and no buttons are
        // built.
        if (item == null || item.getButtons() == null) {
            viewById.setVisibility(View.GONE);
            return;
        }
        if (viewById.getVisibility() != View.VISIBLE)
            viewById.setVisibility(View.VISIBLE);
        List<GoodsOrderListEntity.OrderListBean.ButtonsBean> buttons = item.getButtons();
        LinearLayout ll_btn_content = (LinearLayout) viewById;
        // Rows are recycled, so buttons added for an earlier order are removed before this order's
        // buttons are added.
        ll_btn_content.removeAllViews();
        int[] existedIds = context.getResources().getIntArray(R.array.goodsOrderListBtnIds);
        for (int i = 0; i < buttons.size(); i++) {
            GoodsOrderListEntity.OrderListBean.ButtonsBean button = buttons.get(i);
            String link = button.getLink();
            String textColor = button.getTextColor();
            String borderColor = button.getBorderColor();
            String name = button.getName();
            TextView addedButton = createButton(StringToNumHelper.parseColor(textColor), StringToNumHelper.parseColor(borderColor));
            addedButton.setText(name);
            addedButton.setTag(link);
            // Ids are taken from the goodsOrderListBtnIds array by position, and later buttons get
            // i + 10003; with three ids in the array, a fourth and a fifth button get 10006 and
            // 10007.
            int addedButtonId = i < existedIds.length ? existedIds[i] : i + 10003;
            addedButton.setId(addedButtonId);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sizes are in dp scaled by screen density: at density 2.0 each button is 144 by 54
            // pixels with a 20 pixel right margin.
            layoutParams.width = (int) (72 * context.getResources().getDisplayMetrics().density);
            layoutParams.height = (int) (27 * context.getResources().getDisplayMetrics().density);
            layoutParams.rightMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
            addedButton.setLayoutParams(layoutParams);
            ll_btn_content.addView(addedButton);
            // Each button is registered under its own id, so a click handler can tell the buttons
            // apart by the clicked view's id.
            holder.addOnClickListener(addedButtonId);
        }
    }

    private void bindGoods(BaseViewHolder holder, GoodsOrderListEntity.OrderListBean item) {
        // goods_info is used without a null check; if it is missing, the exception is caught in
        // bindItem and the button step is skipped.
        GoodsOrderListEntity.OrderListBean.GoodsInfoBean goodsInfoBean = item.getGoods_info();

        ImageView goodsImageView = (ImageView) holder.getView(R.id.iv_goods_pic);
        String imageUrl = goodsInfoBean.getImage();
        ImageLoadHelper.loadImage(context, imageUrl, goodsImageView);

        bindGoodsName(holder, item);

        holder.setText(R.id.tv_goods_count, "x" + goodsInfoBean.getNum());

        String goodsType = goodsInfoBean.getType();
        // The spec row is hidden when the type is empty, so a recycled row doesn't keep an earlier
        // order's spec.
        if (!TextUtils.isEmpty(goodsType)) {
            holder.setVisible(R.id.tv_goods_type, true);
            holder.setText(R.id.tv_goods_type, "规格:" + goodsType);
        } else {
            holder.setVisible(R.id.tv_goods_type, false);
        }

        holder.setText(R.id.tv_goods_price, "￥" + goodsInfoBean.getPrice());
    }

    private void bindGoodsName(BaseViewHolder holder, GoodsOrderListEntity.OrderListBean item) {
        // A non-empty order_tips switches the name to a spanned version that starts with a
        // two-character label and two spaces.
        if (!TextUtils.isEmpty(item.getGoods_info().getOrder_tips())) {
            String str = "租赁  " + item.getGoods_info().getName();
            SpannableString goodsNameSpan = new SpannableString("" + str);
            // The span covers indices 0 to 2, exactly the two label characters, so the order_zulin
            // image span applies to the label, and the two spaces keep it apart from the name.
            goodsNameSpan.setSpan(new CenterVerticalImageSpan(context, R.drawable.order_zulin), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_goods_name, goodsNameSpan);
        } else {
            holder.setText(R.id.tv_goods_name, item.getGoods_info().getName());
        }
    }

    private TextView createButton(int textColor, int borderColor) {

        TextView button = (TextView) inflater.inflate(R.layout.order_list_btn, null);
        GradientDrawable drawable = new GradientDrawable();
        // Gives the button a rounded outline with a 3 dp corner radius and a stroke one pixel wide
        // in the border color.
        drawable.setCornerRadius(3 * context.getResources().getDisplayMetrics().density);
        drawable.setStroke(1, borderColor);
        button.setBackgroundDrawable(drawable);
        button.setTextColor(textColor);
        return button;
    }

    private void bindOrderInfo(BaseViewHolder helper, GoodsOrderListEntity.OrderListBean item) {
        GoodsOrderListEntity.OrderListBean.OrderInfoBean orderInfoBean = item.getOrder_info();
        // All three labels are hidden so that a recycled row shows none of an earlier order's
        // values.
        if (orderInfoBean == null) {
            helper.setVisible(R.id.tv_time, false);
            helper.setVisible(R.id.tv_order_status, false);
            helper.setVisible(R.id.tv_hang, false);
        } else {
            helper.setVisible(R.id.tv_time, true);
            helper.setVisible(R.id.tv_order_status, true);
            // -1 is passed as the fallback, and whenever -1 comes back the text color is left as
            // it was; an opaque white result has the same int value, -1, so it is skipped too.
            int status_colo = StringToNumHelper.parseColor(orderInfoBean.getStatus_color(), -1);
            if (status_colo != -1)
                ((TextView) helper.getView(R.id.tv_order_status)).setTextColor(status_colo);

            helper.setText(R.id.tv_time, orderInfoBean.getCreated_at());
            helper.setText(R.id.tv_order_status, orderInfoBean.getStatus());

            String orderHangStatus = orderInfoBean.getSuspend_desc();
            if (TextUtils.isEmpty(orderHangStatus)) {
                helper.setVisible(R.id.tv_hang, false);
            } else {
                helper.setVisible(R.id.tv_hang, true);
                helper.setText(R.id.tv_hang, orderHangStatus);
            }
            // The link is stored and the click registered even when the label is hidden, so the
            // handler can always read the link from the view's tag.
            helper.getView(R.id.tv_hang).setTag(orderInfoBean.getSuspend_link());
            helper.addOnClickListener(R.id.tv_hang);
        }
    }
}
