/*
 * Builds a lookup from request path to method name by reflection over the service interface's GET
 * and POST annotations. Methods with neither annotation are skipped, and each call builds a new
 * map.
 */
package com.dorritro.android.dabaicar;

import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Names each API by its path: the path of every {@link LaiFenQiApiService} call mapped to the name of
 * its method, for the API-call reports.
 */
public class ApiByNameManager {

    public static Map<String, String> getApiDescriptions() {
        Map<String, String> descriptions = new HashMap<>();
        for (Method method : LaiFenQiApiService.class.getDeclaredMethods()) {
            String path = null;
            if (method.isAnnotationPresent(GET.class)) {
                path = method.getAnnotation(GET.class).value();
            } else if (method.isAnnotationPresent(POST.class)) {
                path = method.getAnnotation(POST.class).value();
            }
            if (path != null) {
                // Dropping the leading slash gives "/app/v1/x" and "app/v1/x" the same key. When
                // two methods share a path, the one read last wins, and getDeclaredMethods gives
                // no fixed order.
                descriptions.put(path.startsWith("/") ? path.substring(1) : path, method.getName());
            }
        }
        return descriptions;
    }
}
