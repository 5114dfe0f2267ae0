/*
 * Shows past search keywords as rows inflated from `item_keywords_history`, and tapping a row
 * searches that keyword again. `SearchWord` pairs a keyword with its last search time. It is
 * `Serializable` so `SearchRecordManager` can write whole lists to a file. It also implements
 * `ISearchWord` with an empty link and no highlight, so it can be treated like a hot word.
 */
package com.lorrora.android.mallplugin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.mallplugin.SearchActivity;
import com.lorrora.android.mallplugin.data.ISearchWord;
import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter<SearchHistoryAdapter.SearchWord> {


    /**
     * Equality is the default object identity; keyword uniqueness is kept by
     * `SearchRecordManager`'s map, not by this class.
     */
    public static class SearchWord implements ISearchWord, Serializable {
        private String keyword;
        private long lastSearchTime;

        public SearchWord(String keyword, long lastSearchTime) {
            this.keyword = keyword;
            this.lastSearchTime = lastSearchTime;
        }

        public String getKeyword() {
            return keyword;
        }

        public long getLastSearchTime() {
            return lastSearchTime;
        }

        @Override
        public boolean isHighlight() {
            return false;
        }

        @Override
        public String getName() {
            return keyword;
        }

        @Override
        public String getLink() {
            // An empty link sends `doJump` in `HotSearchAdapter` to the name branch if this word
            // is used there.
            return "";
        }
    }


    public SearchHistoryAdapter(Context context, List<SearchWord> list) {
        super(context, list);
    }


    @Override
    public View createView(Context context, int itemType) {
        return View.inflate(context, R.layout.item_keywords_history, null);
    }

    @Override
    public BaseViewHolder<SearchWord> newViewHolder(View rowView, int itemType) {
        return new MyViewHolder(rowView, itemType);
    }

    /**
     * Being static, the holder gets a `Context` from `mView`, which `BaseViewHolder` provides,
     * rather than from the adapter.
     */
    private static class MyViewHolder extends BaseViewHolder<SearchWord> {

        public MyViewHolder(View rowView, int itemType) {
            super(rowView, itemType);
            tvKeyWord = (TextView) rowView.findViewById(R.id.tvKeyWord);
            rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both arguments are the keyword, since `getName` returns it.
                    if (mData != null) {
                        SearchActivity.goSearch(mView.getContext(), mData.getKeyword(), mData.getName());
                    }
                }
            });
        }

        TextView tvKeyWord;
        SearchWord mData;

        @Override
        public void bindData(SearchWord model, int position) {
            mData = model;
            // A null model leaves the text from the previous binding in a reused row, while a tap
            // is ignored because `mData` is null.
            if (model != null) {
                tvKeyWord.setText(model.getKeyword());
            }
        }

    }


}
