/*
 * A centred dialog of fixed size that lists instalment rows, each showing a date, an amount and
 * taxes taken from IDetailInfo. The constructor sets the content, sizes the window, finds the
 * views, and then binds a StageInfoAdapter to a list that belongs to the dialog. changeListData
 * replaces that list's contents in place and notifies the adapter. The title and confirm views are
 * exposed for callers to change; by default, confirm dismisses.
 */
package com.lorrora.android.uitoolkit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrora.android.uitoolkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期详情
 */
public class StageDetailInfoDialog extends Dialog {

    private TextView btnConfirm;

    private ListView lvStageDetail;

    private TextView tvTitle;

    private ArrayList<IDetailInfo> stageList;

    private BaseAdapter adapter;


    public StageDetailInfoDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_stage_detail);
        createDialog(context);
        // Must run before setAdapter below, because lvStageDetail is assigned here.
        initViews();

        stageList = new ArrayList<IDetailInfo>();
        // The adapter keeps a reference to this very list, so changes made in changeListData reach
        // it without creating a new adapter.
        adapter = new StageInfoAdapter(context, stageList);
        lvStageDetail.setAdapter(adapter);
    }

    private void initViews() {
        lvStageDetail = (ListView) findViewById(R.id.lv_stage_info);
        lvStageDetail.setDivider(new ColorDrawable(0xffeeeeee));
        // Divider height is 2 pixels, not dp.
        lvStageDetail.setDividerHeight(2);
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void createDialog(Context context) {
        CustomDialogParams.Builder builder = new CustomDialogParams.Builder();
        // Converts dp to pixels: at density 2.0 the window is 310 × 2 = 620 px wide and 280 × 2 =
        // 560 px high.
        builder.width((int) ((310 * context.getResources().getDisplayMetrics().density)));
        builder.gravity(Gravity.CENTER);
        builder.height((int) ((280 * context.getResources().getDisplayMetrics().density)));
        builder.windowAnimationsStyle(R.style.popup_anim_style);
        CustomDialogParams params = builder.build();
        params.apply(this);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getBtnConfirm() {
        return btnConfirm;
    }

    /**
     * Copies the items, so later changes to the caller's list are not shown until this is called
     * again.
     */
    public void changeListData(List<IDetailInfo> list) {
        this.stageList.clear();
        this.stageList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public class StageInfoAdapter extends BaseAdapter {

        private List<IDetailInfo> mList;

        private Context mContext;

        public StageInfoAdapter(Context context, List<IDetailInfo> list) {
            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public IDetailInfo getItem(int i) {
            return mList == null ? null : mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as a tag; only new rows are inflated
            // and given one.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_stage_detail, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindData(mList.get(i));
            return convertView;
        }
    }

    public class ViewHolder {

        private TextView date;
        private TextView amount;
        private TextView taxes;

        public ViewHolder(View v) {
            date = (TextView) v.findViewById(R.id.stage_info_date);
            amount = (TextView) v.findViewById(R.id.stage_info_amount);
            taxes = (TextView) v.findViewById(R.id.stage_info_taxes);
        }

        public void bindData(IDetailInfo record) {
            date.setText(record.getDate());
            // Amount and taxes are shown as returned, with a yuan sign in front: "100.00" becomes
            // "¥100.00".
            amount.setText("¥" + record.getAmount());
            taxes.setText("¥" + record.getTaxes());
        }
    }

    public interface IDetailInfo {

        String getDate();

        String getAmount();

        String getTaxes();
    }
}
