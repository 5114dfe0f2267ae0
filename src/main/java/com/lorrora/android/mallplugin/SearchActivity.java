/*
 * Shows a full-screen search dialog that lists stored search history and a hot-word grid, and
 * turns a typed or picked keyword into a URL jump. A caller uses start to build the dialog, set
 * the recommendation, hot-word data and source tag, and show it; the dialog's onCreate then builds
 * the history list and reads those fields. goSearch records the keyword in the SearchRecordManager
 * singleton, posts a SEARCH_WITH_PARAM event and opens a URL. Dismissing the dialog writes the
 * manager's records to local storage, so history added while it was open persists.
 */
package com.lorrora.android.mallplugin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.ui.adapter.HistorySearchRvAdapter;
import com.dorritro.android.dabaicar.ui.dialog.CommonAlertDialog;
import com.dorritro.android.dabaicar.ui.dialog.OnDialogBtnClick;
import com.dorritro.android.dabaicar.view.AppCommonSearchBox;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;
import com.lorrora.android.mallplugin.adapter.HotSearchAdapter;
import com.lorrora.android.mallplugin.adapter.SearchHistoryAdapter;
import com.lorrora.android.mallplugin.data.HotSearchEntity;
import com.lorrora.android.mallplugin.data.ISearchWord;
import com.lorrora.android.mallplugin.helper.GridViewHelper;
import com.lorrora.android.mallplugin.helper.SearchRecordManager;
import com.lorrora.android.mallplugin.v2.itemdecoration.LinearLayoutColorDivider;
import com.lorrora.android.toolkit.util.DialogUtils;
import com.lorrora.android.toolkit.util.UriUtils;
import com.lorrora.android.uitoolkit.view.AutoHeightGridView;
import com.lorrora.android.uitoolkit.view.dialog.CustomDialogParams;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Dialog implements View.OnClickListener {
    public static final String FROM_SELECT_CAR = "FROM_SELECT_CAR";
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the dialog;
     * postDelayDismiss uses it.
     */
    Handler handler = new Handler();
    @BindView(value = R.id.etKeyword)
    EditText etKeyword;
    @BindView(value = R.id.cancelSearch)
    View mCancelSearchTextView;
    @BindView(value = R.id.imCancelInput)
    ImageView imCancelInput;
    @BindView(value = R.id.rlInputKeyword)
    RelativeLayout rlInputKeyword;
    @BindView(value = R.id.search_hot)
    View searchHot;
    @BindView(value = R.id.hotSearchLayout)
    AutoHeightGridView hotSearchLayout;
    @BindView(value = R.id.search_cookie)
    View searchCookie;
    @BindView(value = R.id.tvClearSearchRecord)
    View tvClearSearchRecord;
    @BindView(value = R.id.appCommonSearchBox)
    AppCommonSearchBox mAppCommonSearchBox;
    @BindView(value = R.id.lvSearchKeyWordsHistory)
    AutoHeightGridView lvSearchKeyWordsHistory;
    @BindView(value = R.id.rv_search_history)
    RecyclerView rvHistorySearch;

    /**
     * Shared buffer that doAfterAnim and updateSearchRecord clear and refill from the record
     * manager; updateSearchRecord also hands it to the history adapter.
     */
    private List<ISearchWord> searchWordList = new ArrayList<ISearchWord>();
    /**
     * Filled only from hotSearchEntity in getHotSearchData; its size alone decides whether the hot
     * section is shown.
     */
    private List<ISearchWord> hotSearchWords = new ArrayList<>();
    private String keyword;
    private String from;
    private String recommendSearch;
    HotSearchEntity hotSearchEntity;
    HistorySearchRvAdapter historySearchRvAdapter;

    public SearchActivity(@NonNull Context context) {
        this(context, R.style.GoSearchDialog);
    }


    public SearchActivity(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // The layout must be inflated before ButterKnife.bind, because every binding is a required
        // lookup and fails when its view is absent.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        CustomDialogParams.Builder builder = new CustomDialogParams.Builder();
        builder.width(ViewGroup.LayoutParams.MATCH_PARENT);
        builder.height(ViewGroup.LayoutParams.MATCH_PARENT);
        builder.windowAnimationsStyle(R.style.fade_anim_style);
        CustomDialogParams dialogParams = builder.build();
        dialogParams.apply(this);

        // Every dismiss saves the singleton's records, whether the dialog closed by a search, a
        // history tap or cancel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SearchRecordManager.getInstance(getContext()).saveSearchRecordLocal(getContext());
            }
        });
    }

    /**
     * The setters run before showDialog because onCreate runs when the dialog is shown and reads
     * hotSearchEntity and from at that point.
     */
    public static void start(Context context, String recommendSearch, HotSearchEntity hotSearchEntity, String from) {
        SearchActivity fragment = new SearchActivity(context);
        fragment.setRecommendSearch(recommendSearch);
        fragment.setHotSearchEntity(hotSearchEntity);
        fragment.setFrom(from);
        DialogUtils.showDialog(context, fragment);
    }

    /**
     * historyWord is stored only when non-empty; for example, a blank search from the editor
     * passes "" and adds no record.
     */
    public static void goSearch(Context context, String keyword, String historyWord) {
        if (!TextUtils.isEmpty(historyWord)) {
            SearchRecordManager.getInstance(context).addRecord(new SearchHistoryAdapter.SearchWord(historyWord, System.currentTimeMillis()));
        }

        // An empty keyword posts the event with a null object, opens the bare search URL and
        // leaves the context open.
        if (TextUtils.isEmpty(keyword)) {
            // 跳转到搜索结果页
            EventMsgHelper.postMsg(new EventMsg.Builder().setObject(null).setType(EventMsgType.SEARCH_WITH_PARAM).build());
            UrlJumpSchemer.openUrl(context, "dabaicar://search");
        } else {
            // A keyword that is a network URL or already uses the app's own scheme is opened as
            // given. Any other text, such as SUV, is posted as the event object and appended as
            // keyword=SUV to the search URL.
            if (URLUtil.isNetworkUrl(keyword) || TextUtils.equals(UriUtils.tryParse(keyword).getScheme(), "dabaicar")) {
                UrlJumpSchemer.openUrl(context, keyword);
            } else {
                EventMsgHelper.postMsg(new EventMsg.Builder().setObject(keyword).setType(EventMsgType.SEARCH_WITH_PARAM).build());
                UrlJumpSchemer.openUrl(context, "dabaicar://search?keyword=" + keyword);
            }

            // Only the non-empty branch finishes the context, and only when that context is an
            // Activity.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRecommendSearch(String recommendSearch) {
        this.recommendSearch = recommendSearch;
    }

    public void setHotSearchEntity(HotSearchEntity hotSearchEntity) {
        this.hotSearchEntity = hotSearchEntity;
    }

    @Override
    public void onClick(View view) {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etKeyword.setHint("想选什么车?");
        rvHistorySearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistorySearch.addItemDecoration(new LinearLayoutColorDivider(getContext().getResources(), R.color.gray_f0,
                R.dimen.dimen_divider, RecyclerView.VERTICAL));
        // A tapped history row repeats its word as a search but does not add a new record, and it
        // dismisses at once rather than through postDelayDismiss.
        rvHistorySearch.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ISearchWord item = (ISearchWord) historySearchRvAdapter.getItem(position);
                String name = item.getName();
                EventMsgHelper.postMsg(new EventMsg.Builder().setObject(name).setType(EventMsgType.SEARCH_WITH_PARAM).build());
                String url = "dabaicar://search?keyword=" + name;
                UrlJumpSchemer.openUrl(getContext(), url);
                dismiss();
            }
        });
        // The adapter must exist before doAfterAnim, because updateSearchRecord calls setNewData
        // on it.
        historySearchRvAdapter = new HistorySearchRvAdapter();
        rvHistorySearch.setAdapter(historySearchRvAdapter);
        doAfterAnim();
    }

    private void doAfterAnim() {

        List<SearchHistoryAdapter.SearchWord> searchWordsList = SearchRecordManager.getInstance(getContext()).getSearchWordsList();
        searchWordList.clear();
        if (searchWordsList != null) {
            searchWordList.addAll(searchWordsList);
        }

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = getSearchWordFromEditText();
                    // An all-blank entry is sent as "", which takes goSearch's empty branch: the
                    // bare search page opens and no history is stored.
                    if (SearchRecordManager.isStringAllBlank(keyword)) {
                        keyword = "";
                        etKeyword.setText("");
                    }
                    traceKeywordNormal(keyword, from);
                    goSearch(getContext(), keyword, keyword);
                    postDelayDismiss();
                    return true;
                }
                return false;
            }
        });

        updateSearchRecord();
        getHotSearchData();
    }

    private void refreshHotRecord() {
        // The header and the grid are hidden together when the word list is empty and shown
        // together otherwise.
        if (hotSearchWords.size() == 0) {
            searchHot.setVisibility(View.GONE);
            hotSearchLayout.setVisibility(View.GONE);
        } else {
            searchHot.setVisibility(View.VISIBLE);
            hotSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取searchedit输入到edittext中的文本
     */
    private String getSearchWordFromEditText() {
        CharSequence text = etKeyword.getText();
        // A null editor text becomes "" so callers never receive null.
        return (text == null) ? "" : text.toString();
    }

    /*
    * 获取热搜关键词
    * */
    private void getHotSearchData() {

        // With no entity or a null word list, the hot section keeps the visibility set by the
        // layout.
        if (hotSearchEntity != null) {
            if (hotSearchEntity.getWords() != null) {
                hotSearchWords.clear();
                hotSearchWords.addAll(hotSearchEntity.getWords());
                updateHotSearchGrid(hotSearchWords, hotSearchLayout, true);
                refreshHotRecord();
            }
        }
    }

    private void updateSearchRecord() {
        List<SearchHistoryAdapter.SearchWord> searchWordsList = SearchRecordManager.getInstance(getContext()).getSearchWordsList();
        searchWordList.clear();
        if (searchWordsList != null) {
            searchWordList.addAll(searchWordsList);
        }
        historySearchRvAdapter.setNewData(searchWordList);
        // The section is empty when the adapter reports no items; the header, clear button and
        // list then all hide together.
        boolean isEmpty = historySearchRvAdapter == null || historySearchRvAdapter.isListEmpty();
        searchCookie.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tvClearSearchRecord.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        rvHistorySearch.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    private void updateHotSearchGrid(List<ISearchWord> list, AutoHeightGridView view, boolean visible) {
        // The adapter is made only on the first call and gets the source tag and a listener that
        // closes the dialog after a hot word is tapped. Later calls keep that adapter and only
        // call notifyDataSetChanged, so the list passed in is not handed to it again.
        BaseAdapter adapter = (BaseAdapter) view.getAdapter();
        Context context = view.getContext();
        if (adapter == null) {
            adapter = new HotSearchAdapter(context, list);
            ((HotSearchAdapter) adapter).setFrom(from);
            view.setAdapter(adapter);
            ((HotSearchAdapter) adapter).setOnHotSearchListener(new HotSearchAdapter.OnHotSearchListener() {
                @Override
                public void onClicked(ISearchWord keyword) {
                    postDelayDismiss();
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }


        // The height is fixed from four columns: for 3 rows with 30px items and 10px spacing it is
        // 3*30 + 2*10 = 110px, with spacing only between rows.
        int row = GridViewHelper.getRow(list.size(), 4);
        float vSpacing = context.getResources().getDimension(R.dimen.hot_search_grid_item_vertical_spacing);
        float itemHeight = context.getResources().getDimension(R.dimen.hot_search_grid_item_height);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) ((itemHeight * row) + (vSpacing * (row - 1)));
        view.setLayoutParams(layoutParams);
    }

    private void postDelayDismiss() {
        // The dismiss runs 400 ms after this call instead of immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 400);

    }

    public void traceKeywordNormal(@TraceParamIndex(value = 0) String keyword, @TraceParamIndex(value = 1) String from) {

    }

    @OnClick(value = R.id.tvClearSearchRecord)
    public void clearSearchRecord() {
        // The records are cleared only after the user confirms, and updateSearchRecord then hides
        // the now empty history section.
        new CommonAlertDialog(getContext(), "确定要删除历史搜索？", "确定", "取消", new OnDialogBtnClick() {
            @Override
            public void onOkClick() {
                SearchRecordManager.getInstance(getContext())
                        .clear(getContext());
                updateSearchRecord();
            }

            @Override
            public void onDismiss() {

            }
        }).showDialog();
    }

    /*
    * 取消跳转
    * */
    @OnClick(value = R.id.cancelSearch)
    void cancelSearch() {
        dismiss();
    }

    @OnClick(value = R.id.imCancelInput)
    void imCancelInput() {
        // Only the text is cleared; no search or dismiss follows.
        etKeyword.setText("");
    }


}
