/*
 * Holds one page of messages for a type: its page number, a more-pages flag and the message items,
 * with page and type returned as raw strings.
 */
package com.dorritro.android.dabaicar.api.model.message;

import android.text.TextUtils;

import com.dorritro.android.dabaicar.api.model.BaseTxtEntity;

import java.util.List;

public class MessageSubListEntity extends BaseTxtEntity {

    private String type;
    private String current_page;
    private String has_more;
    private List<MessageItemEntity> detail;

    /**
     * Only a has_more value of exactly 1 means another page follows; null or any other value ends
     * paging.
     */
    public boolean hasMore() {
        return TextUtils.equals("1", has_more);
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getType() {
        return type;
    }

    public List<MessageItemEntity> getDetail() {
        return detail;
    }

    public void setDetail(List<MessageItemEntity> detail) {
        this.detail = detail;
    }
}
