/*
 * Holds one flag, read through getHasCashOrder, that is false when unset.
 */
package com.dorritro.android.dabaicar.api.model;

public class CheckUserCaskOrderEntity {

    /**
     * hasCashOrder : true
     */
    private boolean hasCashOrder;

    public boolean getHasCashOrder() {
        return hasCashOrder;
    }
}
