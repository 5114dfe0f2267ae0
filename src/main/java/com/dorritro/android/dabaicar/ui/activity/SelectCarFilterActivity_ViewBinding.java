/*
 * Binds a SelectCarFilterActivity's filter list and its confirm and reset buttons to views found
 * under a source view, and later undoes every binding. The constructor first lets the base binding
 * run, then looks up each required view and attaches debouncing click listeners that call
 * confirmFilters and resetFilters on the target. The two button views are kept in fields only so
 * unbind can detach their listeners. unbind clears this level's bindings before delegating to the
 * base class, and may run once per binding.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.android.dabaicar.R;

public class SelectCarFilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCarFilterActivity target;

  private View viewConfirmFilters;

  private View viewResetFilters;

  @UiThread
  public SelectCarFilterActivity_ViewBinding(SelectCarFilterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarFilterActivity_ViewBinding(final SelectCarFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails at bind time if the layout lacks the id or the view is not a RecyclerView, rather than
    // leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_car_filter_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_car_filter_ok, "method 'confirmFilters'");
    // Kept so unbind can remove the listener; the view itself is not stored on the target.
    viewConfirmFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmFilters();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_car_filter_reset, "method 'resetFilters'");
    viewResetFilters = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetFilters();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCarFilterActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    viewConfirmFilters.setOnClickListener(null);
    viewConfirmFilters = null;
    viewResetFilters.setOnClickListener(null);
    viewResetFilters = null;

    // Runs after this level's cleanup so the base bindings are released last.
    super.unbind();
  }
}
