/*
 * Shows hot search words as list rows inflated from `hot_searchword`. Each holder keeps the word
 * it last bound. A tap on the name starts a search through `doJump` and then notifies the optional
 * `OnHotSearchListener`. Highlighted words get a highlight background and a different text color.
 * `traceType` and `from` are read at tap time, so values set after rows exist still apply.
 */
package com.lorrora.android.mallplugin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.mallplugin.SearchActivity;
import com.lorrora.android.mallplugin.data.ISearchWord;
import com.lorrora.android.uitoolkit.view.listview.BaseListAdapter;
import com.lorrora.android.uitoolkit.view.listview.BaseViewHolder;

import java.util.List;

public class HotSearchAdapter extends BaseListAdapter<ISearchWord> {
    String from;

    public HotSearchAdapter(Context context, List<ISearchWord> list) {
        super(context, list);
    }

    public void setFrom(String from) {
        this.from = from;
    }



    public interface OnHotSearchListener {
        void onClicked(ISearchWord searchWord);
    }

    OnHotSearchListener onHotSearchListener;

    public void setOnHotSearchListener(OnHotSearchListener onHotSearchListener) {
        this.onHotSearchListener = onHotSearchListener;
    }


    @Override
    public View createView(Context context, int itemType) {
        return View.inflate(context, R.layout.hot_searchword, null);
    }

    @Override
    public BaseViewHolder<ISearchWord> newViewHolder(View rowView, int itemType) {
        return new MyViewHolder(rowView, itemType);
    }

    public class MyViewHolder extends BaseViewHolder<ISearchWord> {

        public MyViewHolder(View rowView, int itemType) {
            super(rowView, itemType);
            this.itemView = rowView;

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A tap before any word is bound does nothing.
                    if (searchWord != null) {
                        doJump(searchWord, traceType, from);
                        if (onHotSearchListener != null)
                            onHotSearchListener.onClicked(searchWord);
                    }
                }
            });
        }

        private View itemView;
        TextView tvName;
        ISearchWord searchWord;

        @Override
        public void bindData(ISearchWord searchWord, int position) {
            this.searchWord = searchWord;
            tvName.setText(searchWord.getName());
            // Background and text color are both set on every bind, because reused rows would
            // otherwise keep the look of a word bound earlier.
            itemView.setBackgroundResource(searchWord.isHighlight() ? R.drawable.rec_stroke_hotsearchword_highlight : R.drawable.rec_stroke_hotsearchword);
            tvName.setTextColor(searchWord.isHighlight() ? 0xfffa6c41 : 0xff333333);

        }

    }

    String traceType;

    public void setTraceType(String traceType) {
        this.traceType = traceType;
    }

    /**
     * The link is used as the search query when present, otherwise the name; if both are empty
     * nothing happens. The name is always passed as the second argument.
     */
    private void doJump(@TraceParamIndex(0) ISearchWord searchWord, @TraceParamIndex(1) String traceType, @TraceParamIndex(2) String from) {
        if (!TextUtils.isEmpty(searchWord.getLink())) {
            SearchActivity.goSearch(mContext, searchWord.getLink(), searchWord.getName());
        } else if (!TextUtils.isEmpty(searchWord.getName())) {
            SearchActivity.goSearch(mContext, searchWord.getName(), searchWord.getName());
        }
    }


}
