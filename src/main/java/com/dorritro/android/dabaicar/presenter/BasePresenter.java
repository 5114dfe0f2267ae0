/*
 * Extends the intent-handling presenter contract with a loadData step for fetching content.
 */
package com.dorritro.android.dabaicar.presenter;

public interface BasePresenter extends BaseMvpPresenter {

  void loadData();
}
