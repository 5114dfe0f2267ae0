/*
 * Shows one item_message_index row per message category, in a linear layout with a 9 dp top margin
 * and dividers. bindEntity fills the title and the last message's text and time, loads the icon,
 * and lets bindRedDot choose between a plain dot, a numeric count or no badge. markRedDot clears
 * one category's badge by swapping in a fresh RedDotBean and refreshing the list. onClick stores
 * the clicked row's "type" query parameter in MessageIndexActivity.selectedMessageId after the
 * base click handling.
 */
package com.dorritro.android.dabaicar.ui.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.message.MessageIndexEntity;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.dorritro.android.dabaicar.ui.activity.MessageIndexActivity;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class MessageIndexAdapter extends BaseDelegateAdapter<MessageIndexEntity, BaseViewHolder> {

    public MessageIndexAdapter(Context context, List<MessageIndexEntity> data) {
        super(context, new LinearLayoutHelper(), R.layout.item_message_index, data);
        ((BaseLayoutHelper) getLayoutHelper()).setMarginTop(DensityUtils.dp2px(context, 9));
        // The margin cast needs no check because the helper was just created as a
        // LinearLayoutHelper. The divider height is a raw 1, not converted from dp like the
        // margin.
        if (getLayoutHelper() instanceof LinearLayoutHelper) {
            ((LinearLayoutHelper) getLayoutHelper()).setDividerHeight(1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 300;
    }

    @Override
    public Object jumpOf(MessageIndexEntity item) {
        return item.getJump_url();
    }

    @Override
    protected void bindEntity(BaseViewHolder holder, MessageIndexEntity item) {
        holder.setText(R.id.titleTv, item.getTitle());
        holder.setText(R.id.descTv, item.getLast_message_content());
        holder.setText(R.id.dateTv, item.getLast_message_time());
        bindRedDot(holder, item.getRed_dot());
        ImageLoadHelper.loadImage(holder.itemView.getContext(), item.getIcon_url(),
                (ImageView) holder.getView(R.id.coverIv));
    }

    private void bindRedDot(BaseViewHolder holder, MessageIndexEntity.RedDotBean redDot) {
        // A null bean leaves msgCountTv exactly as the previous bind left it.
        if (redDot != null) {
            // "1" shows an empty dot on the point background, and "2" shows
            // unread_message_quantity on the count background. Any other value, including null,
            // hides the badge.
            if (TextUtils.equals(redDot.getShow_unread_message_num(), "1")) {
                holder.setText(R.id.msgCountTv, "");
                holder.setBackgroundRes(R.id.msgCountTv, R.drawable.shape_msg_point_bg);
                holder.setVisible(R.id.msgCountTv, true);
            } else if (TextUtils.equals(redDot.getShow_unread_message_num(), "2")) {
                holder.setText(R.id.msgCountTv, redDot.getUnread_message_quantity());
                holder.setBackgroundRes(R.id.msgCountTv, R.drawable.shape_msg_count_bg);
                holder.setVisible(R.id.msgCountTv, true);
            } else {
                holder.setVisible(R.id.msgCountTv, false);
            }
        }
    }

    /**
     * 重置指定类型消息的小红点
     */
    public void markRedDot(String typeCode){
        // Only the first item whose type equals typeCode is reset, and with no match nothing is
        // refreshed. TextUtils.equals lets a null typeCode match an item whose type is null.
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(getData().get(i).getType(), typeCode)) {
                getData().get(i).setRed_dot(new MessageIndexEntity.RedDotBean());
                // Refreshes the whole list so bindRedDot runs again with the replacement bean.
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // super runs first, so the base click handling happens before the selected id is stored.
        super.onClick(v);
        if (v.getTag(R.id.item_tag) != null) {
            // For example, a tag of "…?type=7" yields selectedMessageId "7". A parseable URL
            // without a type parameter sets it to null.
            String url = v.getTag(R.id.item_tag).toString();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = UrlJumpSchemer.parseUri(url);
                if (uri != null) {
                    MessageIndexActivity.selectedMessageId = uri.getQueryParameter("type");
                }
            }
        }

    }
}
