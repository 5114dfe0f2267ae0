/*
 * Callbacks that the dialogs here invoke after dismissing themselves on a button tap.
 */
package com.dorritro.android.dabaicar.ui.dialog;

public interface OnDialogBtnClick {

    void onOkClick();

    void onDismiss();

}
