package com.dorritro.android.dabaicar.api.model;

public class SmsLogEntity {
    public String content;//短信内容

    public String date;// 短信时间

    public String number;// 短信号码

    /**
     * All values are raw strings; date and type are not parsed here.
     */
    public String type;//1 接收 2发送
}
