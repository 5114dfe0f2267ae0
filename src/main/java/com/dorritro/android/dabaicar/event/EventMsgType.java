package com.dorritro.android.dabaicar.event;

/**
 * Values used as EventMsg's type; postType sends a message carrying nothing but one of them.
 */
public enum EventMsgType {

    // 用户登录成功
    LOGIN_SUCCESS,

    // 支付完成
    PAY_COMPLETE,

    // 注册成功
    REGISTER_SUCCESS,

    // 强制刷新WebPage
    REFRESH_WEB_NOW,

    // 在onResume中刷新WebPage
    REFRESH_WEB_ON_RESUME,

    // 自动化测试
    DK_RESULT,

    // 热修复成功
    PATCH_SUCCESS,

    // 强制更新取消
    FORCE_UPDATE_CANCELED,

    // 强制更新确认
    FORCE_UPDATE_CONFIRMED,

    WEB_VIEW_FINISH,

    //刷新应用额度授权状态
    REFRESH_APPLY_LIMIT,

    //刷新消息数量
    REFRESH_MSG_NUM,

    //账单搜索 导航风格统一
    SEARCH_WITH_PARAM,
    //刷新用户城市
    REFRESH_USER_CITY,
    //刷新用户城市浮层
    REFRESH_USER_CITY_POP,
    //刷新默认搜索词
    REFRESH_DEFAULT_WORD,

    //获取未读消息数
    REFRESH_UNREAD_MESSAGE_COUNT,

    //预约提交成功
    RESERVE_SUCCESS,

    /**
     * 微信登录 token失效
     */
    WX_LOG_OUT,

    /**
     * 微信登录超时
     */
    WX_LIVE_RELOGIN,

    //加载H5页面
    LOAD_URL
}
