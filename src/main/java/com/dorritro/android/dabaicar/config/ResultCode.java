package com.dorritro.android.dabaicar.config;

/**
 * <pre>
 * <p>
 * Description:接口响应码
 * </p>
 * </pre>
 */

public class ResultCode {

    /**
     * 请求成功
     */
    public final static int CODE_SUCCESS = 200;

    /**
     * 网络未连接及服务器无响应（包括超时）
     */
    public final static int CODE_MINUS_100 = -100;

    /**
     * 用户身份信息异常
     */
    public final static int CODE_MINUS_200 = -200;

    /**
     * 需要登录
     */
    public final static int CODE_1024 = 1024;

    /**
     * 账号在其它终端登录
     */
    public static final int CODE_1025 = 1025;

    /**
     * token过期
     */
    public static final int CODE_1026 = 1026;

    /**
     * 平台维护中
     */
    public static final int CODE_1002 = 1002;

    /**
     * 账号密码错误
     */
    public final static int CODE_1001 = 1001;

    /**
     * 账号已锁定
     */
    public static final int CODE_1005 = 1005;

    /**
     * 您已授权，请稍后尝试
     */
    public static final int CODE_1030 = 1030;

    /**
     * 微信未安装或者不支持
     */
    public static final int  CODE_1008= 1008 ;

    /**
     * 注册未完成
     */
    public static final int  CODE_1009= 1009 ;

    /**
     * 短信验证手机号码不一致
     */
    public static final int  CODE_1011= 1011 ;

    /**
     * 短信验证码1小时内只能发送8次
     */
    public static final int  CODE_1010= 1010 ;

    /**
     * 短信验证码已过期
     */
    public static final int  CODE_1003= 1003 ;

    /**
     * 验证码错误,请确认输入
     */
    public static final int  CODE_1004= 1004 ;

    /**
     * 请输入短信验证码
     */
    public static final int  CODE_1006= 1006 ;

    /**
     * 短信验证码发送失败
     */
    public static final int  CODE_1007= 1007 ;

    /**
     * 手机号码不正确
     */
    public static final int  CODE_1013= 1013 ;

    /**
     *  请勿重复提交
     */
    public static final int  CODE_1012= 1012 ;

    /**
     *  用户不存在
     */
    public static final int  CODE_1014= 1014 ;

    /**
     *  取消授权失败
     */
    public static final int  CODE_1015= 1015 ;

    /**
     *  已授权
     */
    public static final int  CODE_1016= 1016 ;

    /**
     *  未授权
     */
    public static final int  CODE_1017= 1017 ;

    /**
     *  用户接口未授权
     */
    public static final int  CODE_1018= 1018 ;

    /**
     *  cookie不能为空
     */
    public static final int  CODE_1019= 1019 ;

    /**
     *  cookie不正确
     */
    public static final int  CODE_1020= 1020 ;

    /**
     *  请重新登录
     */
    public static final int  CODE_1021= 1021 ;

    /**
     *  未查绑用户找到userId
     */
    public static final int  CODE_1022= 1022 ;

    /**
     *  用户关键字已存在
     */
    public static final int  CODE_1023= 1023 ;
}
