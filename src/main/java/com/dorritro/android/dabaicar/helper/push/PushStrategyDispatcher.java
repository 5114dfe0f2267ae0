/*
 * Records which push channel a caller selects and later branches on that choice. Neither switch
 * acts on any case, so dispatch's effect is storing the way, which checkWay then reads.
 */
package com.dorritro.android.dabaicar.helper.push;

import android.content.Context;

import hugo.weaving.DebugLog;

import java.util.List;

public class PushStrategyDispatcher {

    public enum PushWay {
        XG, XM, HW
    }

    /**
     * Static state shared by both methods and null until dispatch first runs.
     */
    public static PushWay currentWay;

    @DebugLog
    public static void dispatch(Context context, PushWay way, List<String> tags, String alias) {
        currentWay = way;
        try {
            switch (way) {
                case XG:
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @DebugLog
    public static void checkWay(Context context) {
        try {
            // Before any dispatch, switching on a null currentWay throws NullPointerException,
            // which the catch prints instead of propagating.
            switch (currentWay) {
                case XG:
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
