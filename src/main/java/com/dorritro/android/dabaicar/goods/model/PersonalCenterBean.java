/*
 * Holds one personal-center row: name, image resource id, tag and extra text.
 */
package com.dorritro.android.dabaicar.goods.model;

public class PersonalCenterBean {

    public String itemName;//item名字
    public int imageReId;//图片资源id
    public String itemTag;//item标签
    public String arrowDescription;//携带信息
}
