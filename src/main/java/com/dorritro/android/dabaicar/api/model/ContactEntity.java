/*
 * One contact name with all the mobile numbers stored for it.
 */
package com.dorritro.android.dabaicar.api.model;

import java.util.List;

public class ContactEntity {
    public String name;// 联系人姓名

    public List<String> mobiles;// 联系人手机号
}
