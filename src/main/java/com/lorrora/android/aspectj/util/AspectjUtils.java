/*
 * Finds the runtime argument of an intercepted method by matching the value of a TraceParamIndex
 * annotation on its parameters, and offers typed wrappers that fall back to defaults.
 * getParamsOfIndex reads the parameter annotations through the join point's MethodSignature and
 * uses each matching position to index joinPoint.getArgs(). The int and String variants call it
 * and coerce the result.
 */
package com.lorrora.android.aspectj.util;

import com.lorrora.android.aspectj.annotation.TraceParamIndex;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * aspectj 工具类
 */

public class AspectjUtils {
    private static final String TAG = "AspectjUtils";

    /**
     * Only static helpers are offered, so instances are never needed.
     */
    private AspectjUtils() {

    }

    /**
     * 通过AspectJ的JoinPoint 获取 TraceParamIndex的参数
     */
    public static Object getParamsOfIndex(JoinPoint joinPoint, int index) {
        // The index argument is compared with the TraceParamIndex value, not with the parameter
        // position: with @TraceParamIndex(1) on the third parameter, index 1 returns args[2]. The
        // first matching parameter in declaration order wins, and null is returned when nothing
        // matches or any step throws.
        Object params = null;
        try {
            // A join point whose signature is not a MethodSignature throws ClassCastException
            // here, which is caught below and yields null.
            MethodSignature ms = (MethodSignature) joinPoint.getSignature();
            Method method = ms.getMethod();

            Annotation[][] annotations = method.getParameterAnnotations();
            // getArgs is in the same positional order as getParameterAnnotations, so index2
            // addresses both arrays.
            Object[] paramsFromPoint = joinPoint.getArgs();

            if (annotations != null && annotations.length > 0) {
                for (int index2 = 0; index2 < annotations.length; index2++) {
                    Annotation[] ans = annotations[index2];
                    if (ans != null && ans.length > 0) {
                        for (Annotation an : ans) {
                            if (an instanceof TraceParamIndex) {
                                int annoIndex = ((TraceParamIndex) an).value();
                                if (annoIndex == index) {
                                    params = paramsFromPoint[index2];
                                    return params;
                                }
                            }
                        }
                    }

                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return params;
    }

    /**
     * Returns 0 when no argument matches, when it is null, or when it is not an Integer (a Long
     * argument also gives 0).
     */
    public static int getIntParamsOfIndex(JoinPoint joinPoint, int index) {
        int result = 0;
        try {
            Object obj = getParamsOfIndex(joinPoint, index);
            if (obj instanceof Integer) {
                result = (int) obj;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an empty string for missing or non-String values, so a caller cannot tell an empty
     * argument from a missing one.
     */
    public static String getStringParamsOfIndex(JoinPoint joinPoint, int index) {
        String result = "";
        try {
            Object obj = getParamsOfIndex(joinPoint, index);
            if (obj instanceof String) {
                result = (String) obj;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return result;
    }

}
