/*
 * Lays out one filter group's options as grid cells: an image cell for options of type 1 and a
 * text cell for any other type. getItemViewType returns each option's type, createView picks the
 * layout from it, and the holder looks up the matching child views. Tapping a cell calls
 * selectItem, which makes the tapped option the only selected one and refreshes the grid. bindItem
 * then draws each cell with a highlighted or plain background.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CarListFilterEntity;
import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class SelectCarGridAdapter extends BaseListAdapter<CarListFilterEntity.FilterBean.ListsBean> {

    public SelectCarGridAdapter(Context context, List<CarListFilterEntity.FilterBean.ListsBean> list) {
        super(context, list);
    }

    @Override
    public View createView(Context context, int i) {
        if (i == 1) {
            return LayoutInflater.from(context).inflate(R.layout.item_select_filter_image, null);
        } else {
            return LayoutInflater.from(context).inflate(R.layout.item_select_car_filter, null);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The option's type is returned unchanged, so type 1 means the image layout and every
        // other value means the text layout.
        CarListFilterEntity.FilterBean.ListsBean item = mList.get(position);
        int type = item.getType();
        return type;
    }

    @Override
    public BaseViewHolder<CarListFilterEntity.FilterBean.ListsBean> newViewHolder(View view, int viewType) {
        return new SelectCarGridViewHolder(view, viewType);
    }

    public void selectItem(CarListFilterEntity.FilterBean.ListsBean listsBean) {
        // Tapping an option that is already selected does nothing: it stays selected and the grid
        // is not refreshed.
        if (!listsBean.isSelected()) {
            // Every option is cleared first, so after the change only the tapped one is selected;
            // notifyDataSetChanged then rebinds the cells so their backgrounds update.
            for (CarListFilterEntity.FilterBean.ListsBean item : mList) {
                item.setSelected(false);
            }
            listsBean.setSelected(true);
            notifyDataSetChanged();
        }
    }

    class SelectCarGridViewHolder extends BaseViewHolder {

        /**
         * Set on each bind, so the listener attached once in the constructor always selects the
         * option this recycled cell currently shows; it is null until the first bind.
         */
        CarListFilterEntity.FilterBean.ListsBean bean;

        TextView nameView;
        ImageView picView;

        @Override
        public void bindData(Object data, int position) {
            bindItem((CarListFilterEntity.FilterBean.ListsBean) data, position);
        }

        public SelectCarGridViewHolder(View view, int viewType) {
            super(view, viewType);
            // picView is looked up only for view type 1, so for other types it stays null and only
            // nameView is used.
            if (viewType == 1) {
                nameView = (TextView) view.findViewById(R.id.tv_filter_item_name);
                picView = (ImageView) view.findViewById(R.id.iv_car_pic);
            } else {
                nameView = (TextView) view.findViewById(R.id.tv_filter_item_name);
            }
            // The listener is attached once for the life of the holder, and it reads bean at click
            // time instead of capturing an item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean != null) {
                        selectItem(bean);
                    }
                }
            });
        }

        public void bindItem(CarListFilterEntity.FilterBean.ListsBean listsBean, int position) {
            bean = listsBean;
            String condition_id = listsBean.getCondition_name();
            boolean selected = listsBean.isSelected();
            // Type 1 cells put the highlight on the whole cell and load the picture, while other
            // cells put the highlight on the name view itself.
            if (mType == 1) {
                nameView.setText(condition_id);
                mView.setBackgroundResource(!selected ? R.drawable.rec_stroke_hotsearchword : R.drawable.rec_stroke_hotsearchword_highlight);
                // The name view's selected state follows the option, so it matches the background
                // chosen above.
                nameView.setSelected(selected);
                String img_id = listsBean.getImg();
                ImageLoadHelper.loadImage(SelectCarGridAdapter.this.mContext, img_id, picView, R.drawable.car_type_ph);
            } else {
                nameView.setText(condition_id);
                nameView.setBackgroundResource(!selected ? R.drawable.rec_stroke_hotsearchword : R.drawable.rec_stroke_hotsearchword_highlight);
                nameView.setSelected(selected);
            }
        }
    }
}
