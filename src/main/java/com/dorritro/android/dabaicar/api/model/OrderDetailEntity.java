/*
 * Order detail payload: a Bill header, its Item rows, and a return_url. Every nested type is
 * Serializable, so the whole object graph can go into a Bundle or Intent.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailEntity implements Serializable {

    public String return_url;
    public Bill bill;
    public List<Item> bill_items;

    public class Bill implements Serializable {

        public String bill_id;
        public String created_at;
        public String deadline;
        public String fenqi;
        public String order;
        public String order_no;
        public String type;
        public String unpay;
        public String money;
        public String cycle;
        /**
         * status_code and can_redo are ints, while most neighbouring values are strings; canRedo
         * is true only when can_redo is exactly 1.
         */
        public int status_code;
        public String status_desc;
        public String total_amount;
        public String bill_type_desc;
        public String need_show_type;
        public int can_redo;
        public String  orign_amount;
        public String  pay_sum;
        public Insurance insurance;

        public boolean canRedo() {
            return can_redo == 1;
        }
    }

    public class Item implements Serializable {
        public String _id;
        public String bill_id;
        public String amount;
        public String deadline;
        public String fenqi;
        /**
         * charge is the only numeric field in Item; the other amounts are strings.
         */
        public float charge;
        public String order;
        public String overdue;
        public String paid;
        public String pay_status_desc;
        public String pay_status;
        public String order_id;
        public String money;
        public String cycle;
        public String overdue_fine;
        public String pay_time;

        /**
         * Starts false, and nothing in this class sets it.
         */
        public boolean isChecked;
    }

    public static class Insurance implements Serializable{
        public String status;
        public String url;
    }
}
