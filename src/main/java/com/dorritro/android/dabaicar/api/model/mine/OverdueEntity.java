/*
 * Holds an overdue status record: an int type, an overdue flag and an int order id, each with a
 * getter and setter, plus value equality over those three fields.
 */
package com.dorritro.android.dabaicar.api.model.mine;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.util.Objects;

public class OverdueEntity extends BaseTxtEntity {

    private int type;
    private boolean is_overdue;
    private int order_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIs_overdue(boolean is_overdue) {
        this.is_overdue = is_overdue;
    }

    public boolean isIs_overdue() {
        return is_overdue;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OverdueEntity that = (OverdueEntity) o;
        // Objects.equals boxes the primitives here, so this acts like comparing with ==; equals
        // does not call super, so only the three fields declared in this class count.
        return Objects.equals(is_overdue,that.is_overdue) &&
                Objects.equals(type,that.type) &&
                Objects.equals(order_id, that.order_id);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances give equal hash
        // codes.
        return Objects.hash(is_overdue, order_id, type);
    }
}
