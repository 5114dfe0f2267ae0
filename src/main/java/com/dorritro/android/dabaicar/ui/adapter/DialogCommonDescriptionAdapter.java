/*
 * List adapter for dialog description rows. Each row is inflated from
 * item_dialog_common_discription and wrapped in a HomeGridViewHolder, whose constructor runs
 * ButterKnife binding. The row is then filled from a CommonDescriptionDialogModel's title and
 * content. The drawable passed by id is resolved once in the constructor and shown as the icon in
 * every row.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CommonDescriptionDialogModel;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;
import com.ta.utdid2.android.utils.StringUtils;

public class DialogCommonDescriptionAdapter extends BaseEasyAdapter<CommonDescriptionDialogModel> {
    private Drawable defaultDrawable;

    public DialogCommonDescriptionAdapter(Context context,int drawableId) {
        super(context);
        // getDrawable throws Resources.NotFoundException for an unknown id, so a bad id fails at
        // construction rather than during binding.
        defaultDrawable=context.getResources().getDrawable(drawableId);
    }

    @Override
    public View createView(Context context, int viewType) {
        // Inflating with a null parent means the layout params on the XML root are not applied to
        // the row.
        return LayoutInflater.from(context).inflate(R.layout.item_dialog_common_discription, null);
    }

    @Override
    public BaseViewHolder<CommonDescriptionDialogModel> newViewHolder(View view, int viewType) {
        return new HomeGridViewHolder(view, viewType);
    }

    /**
     * Non-static inner class, so each holder can read the adapter's defaultDrawable.
     */
    class HomeGridViewHolder extends BaseViewHolder<CommonDescriptionDialogModel> {

        @BindView(R.id.iv_icon)

        ImageView imageView;
        @BindView(R.id.tv_content1)
        TextView validData;
        @BindView(R.id.tv_content2)
        TextView validContent2;


        @Override
        public void bindData(CommonDescriptionDialogModel item, int pos) {
            bindModel(item, pos);
        }

        public HomeGridViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            ButterKnife.bind(this, itemView);
        }

        public void bindModel(CommonDescriptionDialogModel good, int position) {
            // A null item leaves the row's views untouched.
            if (good != null) {
                // An empty title or content skips setText, so a reused row keeps the text it
                // showed before.
                if(!StringUtils.isEmpty(good.title)){
                    validData.setText(good.title);
                }
                if(!StringUtils.isEmpty(good.content)){
                    validContent2.setText(good.content);
                }
                if(defaultDrawable!=null){
                    imageView.setImageDrawable(defaultDrawable);
                }
            }
        }
    }
}
