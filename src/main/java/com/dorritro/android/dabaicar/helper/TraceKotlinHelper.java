/*
 * Fires two tracing hooks by hand. Each public method builds an AspectJ JoinPoint from a static
 * part that the class initializer prepares once, then passes it to the matching after-advice
 * method of DabaicarGenTraceAspect. Callers get the instance from a lazily created singleton.
 */
package com.dorritro.android.dabaicar.helper;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TraceKotlinHelper {

    private static TraceKotlinHelper instance = null;

    public static TraceKotlinHelper getInstance() {
        if (instance == null) {
            synchronized (TraceKotlinHelper.class) {
                if (instance == null) {
                    instance = new TraceKotlinHelper();
                }
            }
        }
        return instance;
    }

    private static JoinPoint.StaticPart traceClickSelectStorePoint = null;
    public void traceClickSelectStore(){
        // The helper itself serves as both the this and the target object of the join point.
        JoinPoint joinPoint = Factory.makeJP(traceClickSelectStorePoint, this, this);
        DabaicarGenTraceAspect.getInstance().afterTraceKotlinHelperTraceClickSelectStore(joinPoint);
    }

    private static JoinPoint.StaticPart traceSelectStoreBrowsePoint = null;

    public void traceSelectStoreActivityPageBrowse(){
        JoinPoint joinPoint = Factory.makeJP(traceSelectStoreBrowsePoint, this, this);
        DabaicarGenTraceAspect.getInstance().afterTraceKotlinHelperTraceSelectStoreActivityPageBrowse(joinPoint);
    }

    static {
        initJoinPoints();
    }

    // Builds the static join point descriptions for the traced methods
    private static void initJoinPoints(){
        // The file name and class given to Factory become the source location recorded in every
        // static part it makes.
        Factory factory = new Factory("TraceKotlinHelper.java", TraceKotlinHelper.class);
        traceClickSelectStorePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "traceClickSelectStore", "com.dorritro.android.dabaicar.helper.TraceKotlinHelper", "", "", "", "void"), 28);

        traceSelectStoreBrowsePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "traceSelectStoreActivityPageBrowse", "com.dorritro.android.dabaicar.helper.TraceKotlinHelper", "", "", "", "void"), 32);
    }
}
