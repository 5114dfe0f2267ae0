/*
 * Callback contract for a check's start, success and failure, plus its host activity.
 */
package com.dorritro.android.dabaicar.ui.listener;

import com.dorritro.android.dabaicar.ui.activity.BaseActivity;

public interface CheckStudentInterface {

    void onCheckStart();

    void onCheckSuccess();

    void onCheckFailed();

    BaseActivity getActivity();

}
