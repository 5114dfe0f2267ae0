/*
 * Immutable event payload for the bus: values are gathered on the nested Builder, copied into the
 * private fields once by build(), and exposed only through getters.
 */
package com.dorritro.android.dabaicar.event;

import android.os.Bundle;

/**
 * 事件Model
 */

public class EventMsg {
    private EventMsgType type;
    private Bundle extras;
    private int arg1;
    private int arg2;
    private Object object;

    private EventMsg(Builder builder) {
        this.arg1 = builder.arg1;
        this.arg2 = builder.arg2;
        this.object = builder.object;
        this.type = builder.type;
        // This keeps getExtras() from ever returning null: a builder without extras gets a fresh
        // empty Bundle, while a supplied Bundle is kept as the same object.
        this.extras = null == builder.extras ? new Bundle() : builder.extras;
    }

    public EventMsgType getType() {
        return type;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Unset fields default to null or 0; build() can be called repeatedly, and each result shares
     * the builder's extras Bundle if one was set.
     */
    public static class Builder {
        EventMsgType type;
        Bundle extras;
        int arg1;
        int arg2;
        Object object;

        public Builder setType(EventMsgType type) {
            this.type = type;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setArg1(int arg1) {
            this.arg1 = arg1;
            return this;
        }

        public Builder setArg2(int arg2) {
            this.arg2 = arg2;
            return this;
        }

        public Builder setObject(Object object) {
            this.object = object;
            return this;
        }

        public EventMsg build() {
            return new EventMsg(this);
        }
    }
}
