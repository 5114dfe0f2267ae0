/*
 * One bill installment whose amounts and day count are numbers rather than strings.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class RefundItemEntity implements Serializable {
    /**
     * overdue_fine : -1
     * money : 330.00
     * pay_status : 等待付款
     * deadline : 2018-12-31
     * _id : null
     * sequence : null
     */

    public float overdue_fine;
    /**
     * Defaults of money 1 and deadline_day 100 mean a freshly built item is not all zeros;
     * overdue_fine alone starts at 0.
     */
    public float money = 1;
    public int deadline_day = 100;

    public String pay_status;

    public String deadline;

    public String _id;

    public String sequence;

}
