/*
 * Static shortcuts that take proxies from the ApiServiceControl singleton and cast them to
 * LaiFenQiApiService; if init was given another interface, the cast fails at the call. The HEADER_
 * strings are Cache-Control values, including the same no-cache value the service interface writes
 * in its @Headers.
 */
package com.dorritro.android.dabaicar.api.service;

/**
 * Service管理器
 */
public class ApiServiceManager {
    public static final String HEADER_NO_CACHE = "no-cache";
    public static final String HEADER_MAX_AGE_1_MIN = "max-age=60";
    /**
     * 15 * 60 = 900, so this reads max-age=900.
     */
    public static final String HEADER_MAX_AGE_15_MIN = "max-age=" + (15 * 60);

    private static ApiServiceManager instance;

    public static synchronized ApiServiceManager getInstance() {
        if (instance == null) {
            instance = new ApiServiceManager();
        }
        return instance;
    }

    /**
     * 普通请求调用该方法获取服务
     */
    public static LaiFenQiApiService getNormalService() {
        return (LaiFenQiApiService) ApiServiceControl.getInstance().getNormalService();
    }

    public static LaiFenQiApiService getShortService() {

        return (LaiFenQiApiService) ApiServiceControl.getInstance().getShortService();
    }

    public static LaiFenQiApiService getLiveService() {
        return (LaiFenQiApiService) ApiServiceControl.getInstance().getLiveService();
    }

    public static LaiFenQiApiService getLiveEncryptService() {
        return (LaiFenQiApiService) ApiServiceControl.getInstance().getLiveEncryptService();
    }
}
