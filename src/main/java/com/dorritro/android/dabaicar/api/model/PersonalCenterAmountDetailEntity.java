/*
 * Amount summary with three string totals; two of them come with lists of amounts, each paired
 * with a validity date.
 */
package com.dorritro.android.dabaicar.api.model;

import java.util.List;

public class PersonalCenterAmountDetailEntity extends BaseEntity{

    public String canShopping;
    public String canWhiteBar;
    public String totalAmount;
    public List<PersonalCenterAmountDetailBean> canShoppingList;
    public List<PersonalCenterAmountDetailBean> canWhiteBarList;

    public static class PersonalCenterAmountDetailBean {
        public String validDate;
        public String amount;
    }

}
