/*
 * Tells what a TraceEvent point does: save the callback interface, or call it.
 */
package com.lorrora.android.aspectj.annotation;

/**
 * TraceEvent 的类型: INIT 只保存回调接口, EVENT 调用回调接口.
 */
public enum TraceEventType {
    EVENT,
    INIT
}
