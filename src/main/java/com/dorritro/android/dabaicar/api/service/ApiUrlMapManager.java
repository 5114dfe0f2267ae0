/*
 * Turns a request URL into its business description by finding a key of
 * ApiByNameManager.getApiDescriptions() that occurs in the URL. The map is fetched on the first
 * resolveUrl call and fetched again on later calls while it stays null. An empty string comes back
 * when the map is null, the URL is empty or no key matches.
 */
package com.dorritro.android.dabaicar.api.service;

import android.text.TextUtils;

import com.dorritro.android.dabaicar.ApiByNameManager;

import java.util.Iterator;
import java.util.Map;

public class ApiUrlMapManager {

    private Map<String, String> urlMap;

    static volatile ApiUrlMapManager instance;

    public static ApiUrlMapManager getInstance() {
        if (instance == null) {
            synchronized (ApiUrlMapManager.class) {
                if (instance == null) {
                    instance = new ApiUrlMapManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通过url返回该接口的业务描述
     */
    public String resolveUrl(String url) {
        String apiName = "";
        if (urlMap == null) {
            urlMap = ApiByNameManager.getApiDescriptions();
        }
        if (urlMap == null) {

            return apiName;
        }
        try {
            Iterator<Map.Entry<String, String>> entries = urlMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> entry = entries.next();
                // Substring match that stops at the first hit: if the map held both app/v1/stores
                // and app/v1/stores/nearest, a URL for the nearest stores would match both, and
                // the map's iteration order would decide the result.
                if (!TextUtils.isEmpty(url) && url.contains(entry.getKey())) {
                    apiName = entry.getValue();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiName;
    }

}
