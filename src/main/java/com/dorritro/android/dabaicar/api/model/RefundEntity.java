/*
 * Refund response carrying an order number, an id, a step value, and a bill that starts as a fresh
 * RefundItemEntity instead of null.
 */
package com.dorritro.android.dabaicar.api.model;

public class RefundEntity extends BaseEntity {
    /**
     * bill : {"overdue_fine":"-1","money":"330.00","pay_status":"等待付款","deadline":"2018-12-31","_id":null,"sequence":null}
     * order_no : GHPL20155884592850871443
     * _id : 6820207874544147979
     * bill_step : 0.3
     */


    public RefundItemEntity bill = new RefundItemEntity();

    public  String order_no;

    public String _id;

    public String bill_step;


}
