/*
 * Paged message list: begin_id and has_more go with a list of MsgItem entries, each tracking its
 * read state in the is_read string.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MsgEntity implements Serializable {

    public String begin_id;

    public boolean has_more;

    public List<MsgItem> data;


    public class MsgItem implements Serializable {
        public String title;
        public String description;

        public String _id;
        public String jump;//外链
        public String is_read;//2为已读

        /**
         * Read means exactly "2", and null reads as unread. markRead only changes this local copy.
         */
        public boolean isRead() { return TextUtils.equals("2",is_read);}
        //本地设置已读状态
        public void markRead() { is_read = "2";}

        public String created_at;

        public String user_id;

        public String updated_at;

    }
}
