/*
 * Plain holder for a dialog's title and content text.
 */
package com.dorritro.android.dabaicar.api.model;

public class CommonDescriptionDialogModel {
    public String title;                   //弹窗标题
    public String content;                 //弹窗内容
}
