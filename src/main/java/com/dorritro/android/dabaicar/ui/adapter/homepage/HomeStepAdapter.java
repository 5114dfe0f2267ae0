/*
 * Binds one progress card with an image, title, description, date, a progress bar and four step
 * labels. The step index drives both the bar fill and how many labels are checked. The card's app
 * link is returned as its jump target.
 */
package com.dorritro.android.dabaicar.ui.adapter.homepage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.home.StepEntity;
import com.dorritro.android.dabaicar.mvp.vlayout.SingleDelegateAdapter;
import com.lorrora.android.toolkit.util.ListUtils;
import com.lorrora.android.uitoolkit.util.DensityUtils;
import com.lorrora.imageloadhelper.image.ImageLoadHelper;

import java.util.List;

public class HomeStepAdapter extends SingleDelegateAdapter {

    /**
     * The four step labels, in display order; the length sets the largest step.
     */
    private int[] progressIds = {R.id.bottomTv1, R.id.bottomTv2, R.id.bottomTv3, R.id.bottomTv4};

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        convertEntity(helper, (StepEntity) o);
    }

    @Override
    public Object toAppLink(Object o) {
        return appLinkOf((StepEntity) o);
    }

    public HomeStepAdapter(Context context, List<StepEntity> list) {
        super(context, new SingleLayoutHelper(), R.layout.item_home_page_step, list);
        // The cast relies on SingleLayoutHelper being a BaseLayoutHelper.
        int dp10 = DensityUtils.dp2px(context, 10);
        ((BaseLayoutHelper) getLayoutHelper()).setMarginBottom(dp10);
    }

    @Override
    public int getItemViewType(int position) {
        return 104;
    }

    public Object appLinkOf(StepEntity item) {
        return item.getApp_link();
    }

    protected void convertEntity(BaseViewHolder helper, StepEntity item) {
        ImageLoadHelper.loadImage(helper.itemView.getContext(), item.getImg(), (ImageView) helper.getView(R.id.coverIv), R.drawable.placeholder_sku_2);
        helper.setText(R.id.titleTv, item.getTitle());
        helper.setText(R.id.descTv, item.getDesc());
        helper.setText(R.id.dateTv, item.getDate());

        int stp = item.getStep_index();

        // Clamps the step into 1 to 4, so 0 shows as step 1 and 7 shows as step 4.
        if (stp > progressIds.length) {
            stp = progressIds.length;
        } else if (stp < 1) {
            stp = 1;
        }

        // Progress is step times 25, plus 6 at step 3: 1 gives 25, 2 gives 50, 3 gives 81, 4 gives
        // 100.
        helper.setProgress(R.id.progressBar, (stp == 3 ? 6 : 0) + stp * 25);

        for (int i = 0; i < progressIds.length; i++) {
            // Labels up to and including the current step are checked; at step 2 the first two are
            // checked.
            helper.setChecked(progressIds[i], i <= stp - 1);
            // A label's text is replaced only when step_list has a non-empty entry at that index;
            // otherwise the existing text stays.
            if (!ListUtils.isEmpty(item.getStep_list()) && item.getStep_list().size() > i) {
                String text = (String) item.getStep_list().get(i);
                if (!TextUtils.isEmpty(text)) {
                    helper.setText(progressIds[i], text);
                }
            }
        }
    }

}
