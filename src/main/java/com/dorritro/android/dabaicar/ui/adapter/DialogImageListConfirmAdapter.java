/*
 * Shows a list of strings as rows, each text line with the same icon on its left; the icon's
 * drawable resource id is passed to the constructor. Each row view is inflated from
 * item_dialog_image_list_confirm, and its holder, bound through ButterKnife, writes the row's
 * string and the icon into tv_content.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;
import com.ta.utdid2.android.utils.StringUtils;

public class DialogImageListConfirmAdapter extends BaseEasyAdapter<String> {
	/**
	 * Loaded once in the constructor and shared by every row's holder, so all rows draw the same
	 * drawable instance.
	 */
	private Drawable drawable;

	public DialogImageListConfirmAdapter(Context context,int imgResId) {
		super(context);
		drawable = context.getResources().getDrawable(imgResId);

	}

	@Override
	public View createView(Context context, int viewType) {
		return LayoutInflater.from(context).inflate(R.layout.item_dialog_image_list_confirm, null);
	}

	@Override
	public BaseViewHolder<String> newViewHolder(View view, int viewType) {
		return new HomeGridViewHolder(view, viewType);
	}

	class HomeGridViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_content)
		TextView validData;

		@Override
		public void bindData(Object data, int position) {
			showContent((String) data, position);
		}

		public HomeGridViewHolder(View view, int viewType) {
			super(view, viewType);
			ButterKnife.bind(this, view);
		}

		public void showContent(String content, int position) {
			// Empty content leaves the text view's current text in place.
			if (!StringUtils.isEmpty(content)) {
				validData.setText(content);
			}
			if (drawable != null) {
				// setCompoundDrawables draws nothing without bounds, so the drawable is sized to
				// its minimum width and height before it is attached.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				validData.setCompoundDrawables(drawable, null, null, null);//只放左边
			}
		}
	}

}
