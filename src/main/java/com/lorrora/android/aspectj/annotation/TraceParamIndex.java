/*
 * Marks a parameter to pass to the trace callback; run-time retention lets reflection read value
 * from the method's parameter annotations.
 */
package com.lorrora.android.aspectj.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要传给埋点的参数, value 为该参数在埋点方法中的序号 (AspectjUtils 在运行时读取).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface TraceParamIndex {
    int value();
}
