/*
 * Thin wrapper over the default EventBus: every method returns quietly on a null argument and
 * catches any exception, printing its stack trace. Bus errors, such as registering the same
 * subscriber twice, therefore never reach the caller.
 */
package com.dorritro.android.dabaicar.event;

import org.greenrobot.eventbus.EventBus;

/**
 * description:事件总线
 */
public class EventMsgHelper {

    /**
     * 直接传输 @param type
     *
     * @param type 事件类型
     */
    public static void postType(EventMsgType type) {
        // The message carries only the type: empty extras, zero args and no object.
        EventMsg msg = new EventMsg.Builder().setType(type).build();
        postMsg(msg);
    }

    /**
     * 传输事件model @param msg
     *
     * @param msg 事件实体model
     */
    public static void postMsg(EventMsg msg) {
        if (null == msg) {
            return;
        }
        try {
            EventBus.getDefault().post(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传递类事件
     *
     * @param msg 事件实体model
     */
    public static void postStickyMsg(EventMsg msg) {
        if (null == msg) {
            return;
        }
        try {
            // EventBus keeps one sticky event per class, so this replaces any earlier sticky
            // EventMsg whatever its type.
            EventBus.getDefault().postSticky(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers to subscribers registered now, then removes the sticky copy so later registrants
     * never see it. Every EventMsg shares one sticky slot, so this also drops any sticky message
     * posted earlier by postStickyMsg.
     */
    public static void postStickyMsgOnce(EventMsg msg){
        if (null == msg) {
            return;
        }
        try {
            EventBus.getDefault().postSticky(msg);
            EventBus.getDefault().removeStickyEvent(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册订阅者
     *
     * @param subscriber 任意类型
     */
    public static void register(Object subscriber) {
        if (null == subscriber) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销 指定订阅者
     * @param subscriber
     */
    public static void unregister(Object subscriber){
        if (null == subscriber) {
            return;
        }
        try {
            EventBus.getDefault().unregister(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
