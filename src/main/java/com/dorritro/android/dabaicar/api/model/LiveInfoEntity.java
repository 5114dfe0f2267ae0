/*
 * Holds the state of one live session as read from a reply: status and timestamps, earnings and
 * rank, withdrawal data, an invite code and share content. Flags arrive as strings, and each
 * boolean helper treats only the exact text "1" as true, so null, "0" or any other value reads as
 * false. No constructor or setter fills most fields, so they are populated from outside the class;
 * invite alone can also be replaced through setInvite.
 */
package com.dorritro.android.dabaicar.api.model;

import android.text.TextUtils;

public class LiveInfoEntity extends BaseTxtEntity {

    private String status;                      // 1准备中 - 仅限“预约回放”，2直播中  3已结束，4今天预告
    private String now_ts;                      // 当前时间戳
    private String start_ts;                     // 开播时间
    private String tips;                             // 提示文案

    private String money;                       // 本场积攒金额
    private String rank_num;                      // 排名
    private String withdraw_url;              // 提现规则
    private String live_no;                     // 场次
    private String relive_card_num;           // 回放卡数量
    private String rank_url;
    private String reward_money;

    private String activity_rule_url; //直播h5
    private String room_id;
    private WithdrawInfoEntity withdraw_info;
    private String can_ahead_enter_minutes;//支持配置可提前进入时长

    private String freeze_money; //本期间提现冻结金额
    private String can_withdraw;//status是2已结束 can_withdraw是1可以提佣金,不然是灰的
    private ShareEntity share;
    private String have_next_live;//0不显示下期直播 ,1显示下期直播

    /**
     * Only tips is passed through checkTxt; the other string getters return the raw field, which
     * may be null.
     */
    public String getTips() {
        return checkTxt(tips);
    }

    /**
     * TextUtils.equals is null-safe, so a missing have_next_live gives false, the same as "0".
     */
    public boolean hasNextLive() {
        return TextUtils.equals("1", have_next_live);
    }

    public WithdrawInfoEntity getWithdrawInfo() {
        return withdraw_info;
    }

    /**
     * Returned as text; a caller must parse it before using it as a number of minutes.
     */
    public String getCan_ahead_enter_minutes() {
        return can_ahead_enter_minutes;
    }

    /**
     * The getter name differs from the field: it returns freeze_money.
     */
    public String getFreeze_amount() {
        return freeze_money;
    }

    /**
     * Per the field note, this is meant to be read together with status; the method itself checks
     * only can_withdraw, so "1" returns true even when status is not the ended state.
     */
    public boolean canWithdraw() {
        return TextUtils.equals("1", can_withdraw);
    }

    /**
     * This is the only field with a setter, so callers can replace the invite block after parsing.
     */
    private InviteBean invite;

    public String getWithdraw_url() {
        return withdraw_url;
    }

    public String getRank_url() {
        return rank_url;
    }

    public String getReward_money() {
        return reward_money;
    }

    public String getRank_num() {
        return rank_num;
    }

    public String getActivity_rule_url() {
        return activity_rule_url;
    }

    public String getLive_no() {
        return live_no;
    }

    public String getStatus() {
        return status;
    }

    public String getNow_ts() {
        return now_ts;
    }

    public String getStart_ts() {
        return start_ts;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getMoney() {
        return money;
    }

    public String getRelive_card_num() {
        return relive_card_num;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public void setInvite(InviteBean invite) {
        this.invite = invite;
    }

    public ShareEntity getShare() {
        return share;
    }

    /**
     * Carries an invite code and whether the user may still type one; both can be set locally, for
     * example to update the code after input.
     */
    public static class InviteBean {

        private String can_input;
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Input is allowed only when can_input is exactly "1"; null or any other value disables
         * it.
         */
        public boolean canInput() {
            return TextUtils.equals("1", can_input);
        }

        public void setCan_input(String can_input) {
            this.can_input = can_input;
        }
    }

    /**
     * Once the constructor sets the four share values, they cannot be changed, because the class
     * has no setters.
     */
    public static class ShareEntity {
        private String title;
        private String desc;
        private String url;
        private String icon_url;

        public ShareEntity(String title, String desc, String url, String icon_url) {
            this.title = title;
            this.desc = desc;
            this.url = url;
            this.icon_url = icon_url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Inside LiveInfoEntity, this nested type hides the top-level WithdrawInfoEntity of the same
     * package, so withdraw_info and getWithdrawInfo use this status-and-texts form, not the
     * money-only one.
     */
    public static class WithdrawInfoEntity {

        //0代表暂时不能提现
        //1代表可以提现
        //2是未绑定余额提现账户  文案显示 去关联
        private String status;
        private String show_text;//冻结，btn_content
        private String btn_content; //操作按钮展示,去提现,去关联 ,本期间冻结金额
        private String alert_content;
        private String alert_title;

        public String getAlert_title() {
            return alert_title;
        }

        public String getAlert_content() {
            return alert_content;
        }

        public String getBtn_content() {
            return btn_content;
        }

        /**
         * Returned as the raw string; the codes listed above the field are not checked here, so
         * callers compare the text themselves.
         */
        public String getStatus() {
            return status;
        }

        /**
         * 可提现   btn_content+提现无异常+以alert为准
         * 手机号不一致  btn_content+您绑定的手机与平台绑定的手机不一致，<br />
         * 请尽快联系客服+以alert为准
         * 手机未绑定  btn_content+您未绑定手机号，<br />
         * 请尽快联系客服+以alert为准
         * 手机号认证失败   btn_content+您的身份信息错误，<br />
         * 请尽快联系客服+以alert为准
         * 身份证未认证  btn_content+您尚未完成身份认证，<br />
         * 请尽快联系客服+以alert为准
         * 个人信息认证失败  btn_content+您的身份信息错误，<br />
         * 请尽快联系客服+以alert为准
         * 其他   不显示跳转按钮，提现+提现无异常+以alert为准
         */
        public String getShow_text() {
            return show_text;
        }

    }
}
