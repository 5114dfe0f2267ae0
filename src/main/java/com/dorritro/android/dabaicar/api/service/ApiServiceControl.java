/*
 * Builds Retrofit proxies of one service interface, one per request type, and keeps them in a map
 * keyed by the TYPE_ strings so callers share one proxy per type. init fills all six keys at once,
 * while each get…Service method reads its key and, on a miss, builds and stores the proxy using
 * LFQApplication.appContext. All proxies are set up with the QdGsonConverterFactory converter, the
 * RxJava call adapter and the main-thread callback executor. They differ in the OkHttp client
 * (from CustomHeaderOkHttpClient, its cached variant, or with short timeouts), in the host
 * (getBaseUrl or getLiveBaseUrl), and, for the two encrypt types, in an EncryptCallFactory and
 * DecryptResponseInterceptor around each call.
 */
package com.dorritro.android.dabaicar.api.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorritro.android.dabaicar.LFQApplication;
import com.dorritro.android.dabaicar.api.network.CustomHeaderOkHttpClient;
import com.dorritro.android.dabaicar.api.network.converter.QdGsonConverterFactory;
import com.dorritro.android.dabaicar.config.Constant;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Service容器和对外统一入口，按类型创建并缓存service
 * <br/>
 * 普通请求调用{@link #getNormalService()}获取服务<br/>
 * 加密请求调用{@link #getEncryptService()}获取服务<br/>
 * 有超时时间要求调用{@link #getShortService()}获取服务<br/>
 * 默认使用{@link LaiFenQiApiService}，可在{@link ApiServiceControl#init(Context, String, Class)}设置serviceClass<br/>
 */
public class ApiServiceControl<T> {
    /**
     * Keys into serviceCache; getService takes one of these and returns whatever proxy is stored
     * under it.
     */
    public static String TYPE_NORMAL = "normal";
    public static String TYPE_ENCRYPT = "encrypt";
    public static String TYPE_CACHE = "cache";
    public static String TYPE_SHORT = "short";
    public static String TYPE_LIVE = "live";
    public static String TYPE_LIVE_ENCRYPT = "live_encrypt";

    /**
     * Answers are handed to the callbacks on the main thread, as Retrofit does on a device (it only
     * knows the device by its Dalvik VM, so elsewhere it would call back on OkHttp's threads).
     */
    private static final Executor MAIN_THREAD = new Handler(Looper.getMainLooper())::post;

    /**
     * Host for the four non-live types; if it is null or empty, getBaseUrl falls back to
     * Constant.serverUrl.
     */
    private String baseUrl;

    private HashMap<String, T> serviceCache = new HashMap<>();


    /**
     * Interface used when a getter builds a proxy before init has run; init replaces it with its
     * own argument.
     */
    private Class<T> serviceClass = (Class<T>) LaiFenQiApiService.class;


    private static ApiServiceControl instance;

    /**
     * The second null check, made inside the class lock, stops two threads that both saw null from
     * each creating an instance.
     */
    public static ApiServiceControl getInstance() {
        if (instance == null) {
            synchronized (ApiServiceControl.class) {
                if (instance == null) {
                    instance = new ApiServiceControl();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化base url和serviceClass，并创建各类型的service
     */
    public void init(Context context, String baseUrl, Class<T> serviceClass) {
        // Set before any create call because they read it through getBaseUrl; if it were assigned
        // later, the non-live proxies would be built against Constant.serverUrl.
        this.baseUrl = baseUrl;

        // A fresh map, so proxies cached for an earlier base URL or service class are no longer
        // returned once init runs.
        serviceCache = new HashMap<>();

        this.serviceClass = serviceClass;

        serviceCache.put(TYPE_NORMAL, createNormalService(context, serviceClass));

        serviceCache.put(TYPE_ENCRYPT, createEncryptService(context,serviceClass));

        serviceCache.put(TYPE_CACHE, createCacheService(context,serviceClass));

        serviceCache.put(TYPE_SHORT, createShortService(context,serviceClass));

        serviceCache.put(TYPE_LIVE, createLiveService(context, serviceClass));
        serviceCache.put(TYPE_LIVE_ENCRYPT, createLiveEncryptService(context, serviceClass));

    }


    /**
     * Template for the create methods: each builds a client, then a Retrofit with converter,
     * RxJava adapter and main-thread executor, and returns the proxy for serviceClass.
     */
    private T createNormalService(Context context, Class<T> serviceClass) {
        OkHttpClient client = CustomHeaderOkHttpClient.createClient(context);
        return new Retrofit
                .Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(QdGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(client)
                .build()
                .create(serviceClass);

    }

    private T createShortService(Context context, Class<T> serviceClass) {
        OkHttpClient client = CustomHeaderOkHttpClient.createClient(context);
        // newBuilder keeps the configured client's interceptors and settings and changes only the
        // timeouts: 5 seconds to connect, 3 seconds each to read and write.
        client = client.newBuilder().connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
        return new Retrofit
                .Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(QdGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(client)
                .build()
                .create(serviceClass);
    }

    private T createLiveService(Context context, Class<T> serviceClass) {
        OkHttpClient client = CustomHeaderOkHttpClient.createClient(context);
        return new Retrofit
                .Builder()
                .baseUrl(getLiveBaseUrl())
                .addConverterFactory(QdGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(client)
                .build()
                .create(serviceClass);
    }

    private T createLiveEncryptService(Context context, Class<T> serviceClass) {
        OkHttpClient client = CustomHeaderOkHttpClient.createClient(context);
        client = client.newBuilder().addInterceptor(new DecryptResponseInterceptor(context)).build();
        return new Retrofit
                .Builder()
                .baseUrl(getLiveBaseUrl())
                .addConverterFactory(QdGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(client)
                .callFactory(new EncryptCallFactory(client, context))
                .build()
                .create(serviceClass);
    }

    private T createCacheService(Context context, Class<T> serviceClass) {
        // The only user of createCachedClient; no typed getter exists for TYPE_CACHE, so this
        // proxy is reached through getService, and only after init.
        OkHttpClient client = CustomHeaderOkHttpClient.createCachedClient(context);
        return new Retrofit
                .Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(QdGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(client)
                .build()
                .create(serviceClass);
    }

    private T createEncryptService(Context context, Class<T> serviceClass) {
        OkHttpClient client = CustomHeaderOkHttpClient.createClient(context);
        // The interceptor sits on the client that EncryptCallFactory wraps, so each call is
        // encrypted on the way out and its body is decrypted before the Gson converter reads it.
        client = client.newBuilder().addInterceptor(new DecryptResponseInterceptor(context)).build();
        // Retrofit's client() and callFactory() set the same thing and the last one wins, so calls
        // go through EncryptCallFactory, which in turn runs them on this client.
        return new Retrofit
                .Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(QdGsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .client(client)
                .callFactory(new EncryptCallFactory(client, context))
                .build()
                .create(serviceClass);
    }

    /**
     * Returns the cached proxy or builds, stores and returns a new one; the other typed getters
     * follow this pattern with their own key and create method.
     */
    public T getLiveService() {
        T service = null;
        if (serviceCache != null) {
            service = serviceCache.get(TYPE_LIVE);
        }
        if (service == null) {

            service = createLiveService(LFQApplication.appContext, serviceClass);

            serviceCache.put(TYPE_LIVE, service);
        }

        return service;
    }

    public T getLiveEncryptService() {
        T service = null;
        if (serviceCache != null) {
            service = serviceCache.get(TYPE_LIVE_ENCRYPT);
        }
        if (service == null) {

            service = createLiveEncryptService(LFQApplication.appContext, serviceClass);

            serviceCache.put(TYPE_LIVE_ENCRYPT, service);
        }

        return service;
    }


    public T getNormalService() {
        T service = null;
        if (serviceCache != null) {
            service = serviceCache.get(TYPE_NORMAL);
        }
        // Before init, baseUrl is null and serviceClass is still the default, so this builds a
        // LaiFenQiApiService proxy against Constant.serverUrl.
        if (service == null) {

            service = createNormalService(LFQApplication.appContext, serviceClass);

            serviceCache.put(TYPE_NORMAL, service);
        }

        return service;
    }

    public T getShortService() {
        T service = null;
        if (serviceCache != null) {
            service = serviceCache.get(TYPE_SHORT);
        }
        if (service == null) {

            service = createShortService(LFQApplication.appContext, serviceClass);

            serviceCache.put(TYPE_SHORT, service);
        }

        return service;
    }


    public T getEncryptService() {
        T service = null;
        if (serviceCache != null) {
            service = serviceCache.get(TYPE_ENCRYPT);
        }
        if (service == null) {

            service = createEncryptService(LFQApplication.appContext, serviceClass);

            serviceCache.put(TYPE_ENCRYPT, service);
        }

        return service;
    }

    /**
     * Never builds: an unknown type, or a key that neither init nor a typed getter has filled,
     * yields null.
     */
    public T getService(String type) {

        return serviceCache != null ? serviceCache.get(type) : null;

    }

    private String getBaseUrl() {
        return !TextUtils.isEmpty(baseUrl) ? baseUrl : Constant.serverUrl;
    }

    private String getLiveBaseUrl(){
        // The live host depends only on Constant.serverUrl matching the compared value, never on
        // the baseUrl passed to init. A server stored under TEST_ENV answers the live calls too.
        boolean storedEnv = TextUtils.equals(Constant.serverUrl, SharedPreUtils.getString(SharedPreferencesKeyEnum.TEST_ENV));
        // Example outcomes: a serverUrl equal to the compared shop URL picks the fixed https live
        // host; otherwise a serverUrl matching the stored TEST_ENV value is reused; any other
        // serverUrl gets the fixed live-test host.
        return !TextUtils.equals(Constant.serverUrl, "https://shop.example/")?(storedEnv ? Constant.serverUrl : "http://live-test.example/"):"https://live-api.example/";
    }
}
