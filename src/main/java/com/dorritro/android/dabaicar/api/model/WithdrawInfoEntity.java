/*
 * Holds one money amount string. Inside LiveInfoEntity, its nested class of the same name takes
 * precedence over this one.
 */
package com.dorritro.android.dabaicar.api.model;

public class WithdrawInfoEntity {
    private String money;

    public String getMoney() {
        return money;
    }
}
