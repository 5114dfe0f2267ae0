/*
 * Models an installment schedule: a period label plus a list of PlanBean rows, each with its own
 * period, refund date, money and fee strings. Each class has a static factory that parses a JSON
 * array string with Gson into an ArrayList of its own type. Everything else is plain getters and
 * setters.
 */
package com.dorritro.android.dabaicar.api.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FenqiEntity implements Serializable {

    /**
     * period : 3期
     * plan : [{"period":"1","refund_date":"2016/12/02","refund_money":"1000.00","insurance_fee":"3.08"},{"period":"2","refund_date":"2016/01/02","refund_money":"1000.00","insurance_fee":"3.08"},{"period":"3","refund_date":"2016/02/02","refund_money":"1000.00","insurance_fee":"3.08"}]
     */

    private String period;
    /**
     * period : 1
     * refund_date : 2016/12/02
     * refund_money : 1000.00
     * insurance_fee : 3.08
     */

    private List<PlanBean> plan;

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<FenqiEntity>, which a
     * class literal would erase. This makes Gson build FenqiEntity elements instead of generic
     * maps.
     */
    public static List<FenqiEntity> arrayFenqiEntityFromData(String str) {

        Type listType = new TypeToken<ArrayList<FenqiEntity>>() {
        }.getType();

        // Every call creates a new Gson. A null or empty string gives null, and malformed JSON
        // throws Gson's JsonSyntaxException.
        return new Gson().fromJson(str, listType);
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    public static class PlanBean implements Serializable {
        private String period;
        private String refund_date;
        private String refund_money;
        private String insurance_fee;

        /**
         * Same parsing as the outer factory, for an array of plan rows such as
         * [{"period":"1","refund_money":"1000.00","insurance_fee":"3.08"}].
         */
        public static List<PlanBean> arrayPlanBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<PlanBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getRefund_date() {
            return refund_date;
        }

        public void setRefund_date(String refund_date) {
            this.refund_date = refund_date;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getInsurance_fee() {
            return insurance_fee;
        }

        public void setInsurance_fee(String insurance_fee) {
            this.insurance_fee = insurance_fee;
        }
    }
}
