/*
 * Response holder with a jump flag and target; getData returns a new, unsaved empty Data whenever
 * none was set, never null.
 */
package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;

public class BaseJumpEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return null != data ? data : new Data();
    }

    public class Data implements Serializable{
        public int need_jump;

        public String jump;
    }

}
