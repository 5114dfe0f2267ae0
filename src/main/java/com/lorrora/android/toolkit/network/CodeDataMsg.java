/*
 * Generic holder for a server answer's code, payload and message, exposed through getters only.
 */
package com.lorrora.android.toolkit.network;

import java.io.Serializable;

/**
 * The envelope of every server answer: {"code": "0", "data": {...}, "message": "..."}.
 * Code "0" is success; other codes (e.g. "401", login needed) carry a message for the user.
 */
public class CodeDataMsg<T> implements Serializable {

    /**
     * Pinned so serialized copies stay readable after the class changes. data must also be
     * Serializable for writing to work.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private T data;
    private String message;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
