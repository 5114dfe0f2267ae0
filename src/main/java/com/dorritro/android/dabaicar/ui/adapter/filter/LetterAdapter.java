/*
 * Shows one section letter as a single header row in a linear layout. It reports that letter as
 * its title through getTitle2 and uses its own fixed view type.
 */
package com.dorritro.android.dabaicar.ui.adapter.filter;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.mvp.vlayout.BaseDelegateAdapter;
import com.lorrora.android.toolkit.util.ListUtils;

public class LetterAdapter extends BaseDelegateAdapter<String, BaseViewHolder> {


    public LetterAdapter(Context context, String letter) {
        super(context, new LinearLayoutHelper(), R.layout.item_filter_letter, null);

        setItem(letter);
    }

    @Override
    public String getTitle2() {
        // Returns the letter handed to setItem in the constructor, or an empty string when data is
        // empty.
        return ListUtils.isEmpty(data) ? "" : data.get(0);
    }

    @Override
    public int getItemViewType(int position) {
        return 305;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String entity) {
        holder.setText(R.id.titleTv, entity);
    }
}
