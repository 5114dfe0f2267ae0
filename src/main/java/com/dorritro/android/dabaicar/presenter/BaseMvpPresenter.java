/*
 * Declares the single contract of handing an incoming Intent to a presenter.
 */
package com.dorritro.android.dabaicar.presenter;

import android.content.Intent;

public interface BaseMvpPresenter {

  void handleIntent(Intent intent);
}
