/*
 * Forwards network callback results to a BaseMvpView: a success whose payload is Serializable goes
 * to onDataLoaded, a failure runs the parent handling and then onRequestError, and completion
 * calls onRequestComplete.
 */
package com.dorritro.android.dabaicar.mvp;

import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import java.io.Serializable;

public class BaseCallback<T extends Serializable> extends LfqNetworkCallback<T> {

  private BaseMvpView mvpView;

  public BaseCallback(BaseMvpView view) {
    super(view.getContext());
    this.mvpView = view;
  }

  @Override public void dispatchSuccessCode(String requestTag, CodeDataMsg codeDataMsg) {
    // A null message or a payload that is not Serializable makes no view call.
    if (isViewAttached() && codeDataMsg != null && codeDataMsg.getData() instanceof Serializable) {
      mvpView.onDataLoaded((Serializable) codeDataMsg.getData());
    }
  }

  @Override public void onResponseFailure(String requestTag, Throwable error) {
    super.onResponseFailure(requestTag, error);
    if (isViewAttached()) {
      mvpView.onRequestError();
    }
  }

  @Override public void onComplete(String requestTag) {
    if (isViewAttached()) {
      mvpView.onRequestComplete();
    }
  }

  private boolean isViewAttached() {
    return mvpView != null;
  }
}
