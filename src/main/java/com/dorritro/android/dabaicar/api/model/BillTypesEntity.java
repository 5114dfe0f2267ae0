/*
 * Bill-type list plus a to_new flag; getData hands back a fresh empty Data when none is set, and
 * does not store it.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.List;

public class BillTypesEntity extends BaseEntity {

    private Data data;

    public Data getData() {
        return null != data ? data : new Data();
    }

    public class Data implements Serializable{

        public int to_new;
        /**
         * Only the value 1 counts as true.
         */
        public boolean isToNew() { return to_new == 1;}

        public List<BillType> bill;

        public String type;

        public String collect;
    }
}
