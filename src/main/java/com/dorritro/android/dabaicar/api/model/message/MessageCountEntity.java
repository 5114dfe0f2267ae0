/*
 * Wraps the unread message count, which is stored as text and converted to an int by
 * StringToNumHelper each time getUnread_num is called. The setter takes the raw string.
 */
package com.dorritro.android.dabaicar.api.model.message;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;
import com.lorrora.android.toolkit.helper.StringToNumHelper;

public class MessageCountEntity extends BaseTxtEntity {

    private String unread_num;

    public int getUnread_num() {
        return StringToNumHelper.parseInteger(unread_num);
    }

    public void setUnread_num(String unread_num) {
        this.unread_num = unread_num;
    }
}
