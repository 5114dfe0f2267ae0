/*
 * Marks a method or constructor for event tracing. It is kept in the class file but not at run
 * time, so only build-time tools can see it.
 */
package com.lorrora.android.aspectj.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 埋点方法, EventTraceProcessor 为它生成切点和回调接口. value 是事件说明.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface TraceEvent {
    String value() default "";

    TraceEventType type() default TraceEventType.EVENT;
}
