package com.dorritro.android.dabaicar.api.model;

import java.io.Serializable;
import java.util.List;

/**
 ext	扩充字段	需要在额度测试页面展示的信息均包含在这个里面
 audit_limit	默认审核额度	需要在额度测试页面展示
 jump	跳转地址
 jump_list	跳转信息的记录
 jump_list.name	名称	显示在按钮上的信息
 jump_list.link	跳转地址
 need_addr	是否需要地址	1-需要，0-不需要
 need_auth	是否需要身份信息鉴权	1-需要，0-不需要
 assessment	测试结果
 params	加密参数
 sign	参数签名
 app_id	app_id
 */
public class AssessmentAddressEntity implements Serializable {

    public ExtModel ext;
    public String audit_limit;
    public String jump;
    /**
     * need_addr and need_auth use 1 for required and 0 for not required. A missing field keeps the
     * int default 0.
     */
    public int need_addr;
    public int need_auth;
    public int assessment;

    public List<JumpModel> jump_list;

    public String params;
    public String sign;
    public String app_id;

    public static class ExtModel implements Serializable {
        public String loan_desc;
    }


    public static class JumpModel implements Serializable {
        public String name;
        public String link;
    }


}
