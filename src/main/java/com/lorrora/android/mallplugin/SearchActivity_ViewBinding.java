/*
 * Binds SearchActivity's view fields to the views with matching IDs in a root view, and wires
 * three of them to the dialog's click handlers through debouncing listeners. The constructor runs
 * every lookup as a required one, so a layout missing any ID fails while binding. The three
 * clickable views are also kept here so unbind can detach their listeners after it nulls the
 * target's fields.
 */
package com.lorrora.android.mallplugin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.view.AppCommonSearchBox;
import com.lorrora.android.uitoolkit.view.AutoHeightGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener this class set.
   */
  private View cancelSearchView;
  private View imCancelInputView;
  private View tvClearSearchRecordView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, lookups search the dialog window's decor view, which holds the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    // Each click handler is placed in a DebouncingOnClickListener, which drops a repeated click
    // that arrives before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.cancelSearch, "field 'mCancelSearchTextView' and method 'cancelSearch'");
    target.mCancelSearchTextView = view;
    cancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.imCancelInput, "field 'imCancelInput' and method 'imCancelInput'");
    // castView checks the found view's type and reports this field name if it does not match.
    target.imCancelInput = Utils.castView(view, R.id.imCancelInput, "field 'imCancelInput'", ImageView.class);
    imCancelInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imCancelInput();
      }
    });
    target.rlInputKeyword = Utils.findRequiredViewAsType(source, R.id.rlInputKeyword, "field 'rlInputKeyword'", RelativeLayout.class);
    target.searchHot = Utils.findRequiredView(source, R.id.search_hot, "field 'searchHot'");
    target.hotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hotSearchLayout, "field 'hotSearchLayout'", AutoHeightGridView.class);
    target.searchCookie = Utils.findRequiredView(source, R.id.search_cookie, "field 'searchCookie'");
    // This view is both a target field and the trigger for clearSearchRecord, so it is stored
    // twice.
    view = Utils.findRequiredView(source, R.id.tvClearSearchRecord, "field 'tvClearSearchRecord' and method 'clearSearchRecord'");
    target.tvClearSearchRecord = view;
    tvClearSearchRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchRecord();
      }
    });
    target.mAppCommonSearchBox = Utils.findRequiredViewAsType(source, R.id.appCommonSearchBox, "field 'mAppCommonSearchBox'", AppCommonSearchBox.class);
    target.lvSearchKeyWordsHistory = Utils.findRequiredViewAsType(source, R.id.lvSearchKeyWordsHistory, "field 'lvSearchKeyWordsHistory'", AutoHeightGridView.class);
    target.rvHistorySearch = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvHistorySearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call fails here because the reference was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so no later call can reach it through
    // this binding.
    this.target = null;

    target.etKeyword = null;
    target.mCancelSearchTextView = null;
    target.imCancelInput = null;
    target.rlInputKeyword = null;
    target.searchHot = null;
    target.hotSearchLayout = null;
    target.searchCookie = null;
    target.tvClearSearchRecord = null;
    target.mAppCommonSearchBox = null;
    target.lvSearchKeyWordsHistory = null;
    target.rvHistorySearch = null;

    // Listeners are removed from the kept views instead of the target's fields, which have just
    // been set to null.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
    imCancelInputView.setOnClickListener(null);
    imCancelInputView = null;
    tvClearSearchRecordView.setOnClickListener(null);
    tvClearSearchRecordView = null;
  }
}
