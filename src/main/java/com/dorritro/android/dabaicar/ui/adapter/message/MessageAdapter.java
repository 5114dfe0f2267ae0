/*
 * Binds message entities into item_message rows stacked by a vlayout LinearLayoutHelper. For each
 * row, bindEntity fills the title, description, date and jump text. applyRedFlag then adds or
 * removes a 15 dp dot to the left of the title, and loadCover shows or hides the cover image.
 * jumpOf exposes each item's jump value.
 */
package com.dorritro.android.dabaicar.ui.adapter.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.message.MessageItemEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class MessageAdapter extends BaseDelegateAdapter<MessageItemEntity, BaseViewHolder> {

    /**
     * Built once and shared by every row. Its bounds must be set because setCompoundDrawables
     * draws with the drawable's own bounds, unlike the WithIntrinsicBounds variant, so without
     * them the dot would not appear at the intended 15 dp size.
     */
    private Drawable pointDrawable;

    public MessageAdapter(Context context, List<MessageItemEntity> data) {
        super(context, new LinearLayoutHelper(), R.layout.item_message, data);
        pointDrawable = context.getResources().getDrawable(R.drawable.shape_msg_point_bg);
        pointDrawable.setBounds(0, 0, DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15));
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports this one fixed view type, which differs from the values 300, 200, 201
        // and 202 returned by the neighbouring adapters.
        return 301;
    }

    @Override
    public Object jumpOf(MessageItemEntity item) {
        return item.getJump();
    }

    @Override
    protected void bindEntity(BaseViewHolder holder, MessageItemEntity item) {
        holder.setText(R.id.titleTv, item.getTitle());
        holder.setText(R.id.descTv, item.getDesc());
        holder.setText(R.id.dateTv, item.getCreated_at());
        holder.setText(R.id.jumpTv, item.getJump_text());
        applyRedFlag(holder, item.getRed_flag());
        loadCover(holder, item);
    }

    private void loadCover(BaseViewHolder holder, MessageItemEntity item) {
        if (item.showImage()) {
            ImageLoadHelper.loadImage(holder.itemView.getContext(),
                    item.getImage(), (ImageView) holder.getView(R.id.coverIv), R.drawable.icon_logo);
            holder.setVisible(R.id.coverIv, true);
        } else {
            // Both branches set visibility, so a recycled row that showed an image for an earlier
            // item is hidden again.
            holder.setVisible(R.id.coverIv, false);
        }
    }

    private void applyRedFlag(BaseViewHolder holder, String redFlag) {
        TextView titleTv = (TextView) holder.getView(R.id.titleTv);
        // Only the exact string "1" shows the dot. Null or any other value passes null, which
        // clears a dot left on a recycled row.
        titleTv.setCompoundDrawables(TextUtils.equals(redFlag, "1") ?
                pointDrawable : null, null, null, null);
    }
}
