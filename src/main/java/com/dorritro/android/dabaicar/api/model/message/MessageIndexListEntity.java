/*
 * Wraps the message index entries; getList returns the stored list reference with no null check or
 * copy.
 */
package com.dorritro.android.dabaicar.api.model.message;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;

import java.util.List;

public class MessageIndexListEntity extends BaseTxtEntity {
    private List<MessageIndexEntity> list;

    public List<MessageIndexEntity> getList() {
        return list;
    }
}
