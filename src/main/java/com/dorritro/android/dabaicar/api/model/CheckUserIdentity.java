/*
 * Two string flags, each read as true only when it is exactly "1". A null, or any other value such
 * as "0" or "true", gives false.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

public class CheckUserIdentity extends BaseTxtEntity {
    private String is_rejected;
    private String need_check;

    //拒绝借款
    public boolean isRejected() {
       return  TextUtils.equals("1",this.is_rejected);
    }
    //是否需要认证
    public boolean isNeedCheck() {
        return  TextUtils.equals("1",this.need_check);
    }
}
