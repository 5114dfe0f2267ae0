/*
 * Shows past search words as list rows, each putting its word's name into tv_key_word.
 */
package com.dorritro.android.dabaicar.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.ui.recycler.DorritroBaseQuickAdapter;
import com.lorrora.android.mallplugin.data.ISearchWord;

public class HistorySearchRvAdapter extends DorritroBaseQuickAdapter {

    public HistorySearchRvAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSearchWord(helper, (ISearchWord) item);
    }

    protected void bindSearchWord(BaseViewHolder holder, ISearchWord searchWord) {
        holder.setText(R.id.tv_key_word, searchWord.getName());
        // Taps on the keyword go to the adapter's child-click callback, which is separate from the
        // item-click callback.
        holder.addOnClickListener(R.id.tv_key_word);
    }
}
