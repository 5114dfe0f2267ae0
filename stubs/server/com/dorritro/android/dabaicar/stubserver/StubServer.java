package com.dorritro.android.dabaicar.stubserver;

import android.content.Context;

import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrora.android.encrypt.AesHelper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server stand-in (stubs/server, test code): a MockWebServer on a free loopback port, run
 * in-process by the tests and the start command. It answers every endpoint the app calls
 * (LaiFenQiApiService, the live host's calls, and the H5 pages, images and downloads it hands out)
 * in the CodeDataMsg envelope {code, data, message}, computed from its data file (data.json:
 * cities, provinces, stores, brands, series, cars, home and tab config) and its state (users, SMS
 * codes, tokens, sign-ins, coupons, messages and read marks, collections, reservations). A call
 * that comes through the app's encrypt service (its one parameter "json") is decrypted, and
 * answered encrypted as {"json": ...}, with the app's own AesHelper. SMS codes are printed to the
 * log ("[stub-server] SMS code ...") and readable through smsCode(phone, action).
 * <p>
 * start(Context) stores the server's URL as the app's TEST_ENV environment (the setting that
 * AppProperties.setServerUrl reads), so the app talks to it once it (re)reads the setting.
 * Route handlers live one class per area: AuthRoutes, HomeRoutes, CarRoutes, DetailStoreRoutes,
 * MineRoutes, ZsRoutes, WebRoutes.
 */
public class StubServer {

    public interface Handler {
        /**
         * Returns the answer's data (JsonElement, Map, List, String ...), or a MockResponse sent as
         * it is; throws ApiError for an answer with another code.
         */
        Object handle(Req req) throws ApiError;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final Charset UTF_8 = Charset.forName("UTF-8");

    private static StubServer running;

    final Context context;
    final JsonObject data;
    final ServerState state = new ServerState();
    private final MockWebServer web = new MockWebServer();
    // kept at start: MockWebServer.url() waits for the lock that shutdown() holds while it waits
    // for the requests in flight
    private String url;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();

    StubServer(Context context) {
        this.context = context;
        this.data = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("data.json"), UTF_8)).getAsJsonObject();
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        CarRoutes.register(this);
        DetailStoreRoutes.register(this);
        MineRoutes.register(this);
        ZsRoutes.register(this);
        WebRoutes.register(this);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
    }

    /**
     * Starts a new server (stopping a running one) on a free loopback port and stores its URL as
     * the app's TEST_ENV environment.
     */
    public static synchronized StubServer start(Context context) throws IOException {
        if (running != null) {
            running.shutdown();
        }
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        StubServer server = new StubServer(context);
        server.web.start(InetAddress.getLoopbackAddress(), 0);
        server.url = server.web.url("/").toString();
        SharedPreUtils.put(SharedPreferencesKeyEnum.TEST_ENV, server.url());
        log("listening on " + server.url());
        running = server;
        return server;
    }

    /**
     * Waits (at most 30 s) until no thread has been inside an OkHttp call for 100 ms: the calls
     * running, and those that OkHttp's dispatcher or RxJava's io threads start after them.
     */
    private static void awaitCallsInFlight() {
        long end = System.currentTimeMillis() + 30_000;
        for (int quiet = 0; quiet < 4 && System.currentTimeMillis() < end; ) {
            quiet = callInFlight() ? 0 : quiet + 1;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean callInFlight() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("okhttp3.RealCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static synchronized StubServer running() {
        return running;
    }

    /**
     * The base URL, ending in "/".
     */
    public String url() {
        return url;
    }

    /**
     * Not under this server's lock: requests still in flight wait for it in dispatch, and the
     * MockWebServer waits for them. First the app's calls in flight end against this server, so
     * that no app code runs on OkHttp's or RxJava's threads after the test that started it. It then
     * stops accepting at once; requests it is still answering after its 5 s wait (on a busy
     * machine) end on their own.
     */
    public void shutdown() throws IOException {
        awaitCallsInFlight();
        try {
            web.shutdown();
        } catch (IOException e) {
            log("stopped; " + e.getMessage());
        }
        synchronized (StubServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /**
     * The last SMS code issued for phone and action (1 register, 2 login, 3 reset, 4 password, 5
     * reservation), null if none is pending.
     */
    public synchronized String smsCode(String phone, int action) {
        return state.smsCodes.get(phone + "#" + action);
    }

    /**
     * Marks a coupon of the user of phone as used in a purchase (status "2"), or lets it run out
     * (its end date becomes yesterday, so it is answered as status "3"); coupon ids count from 1.
     */
    public synchronized void spendCoupon(String phone, String couponId, boolean used) {
        for (JsonObject coupon : state.users.get(phone).coupons) {
            if (couponId.equals(str(coupon, "id"))) {
                if (used) {
                    coupon.addProperty("status", "2");
                } else {
                    coupon.addProperty("expires", ServerState.day(new java.util.Date(System.currentTimeMillis() - 86400000L)));
                }
            }
        }
    }

    /**
     * Passes the credit audit of the user of phone (audit status "3"): the car detail then offers
     * buying with a plan and a store instead of a reservation.
     */
    public synchronized void passAudit(String phone) {
        state.users.get(phone).auditStatus = "3";
    }

    /**
     * Gives the user of phone an overdue order of type 1 (an instalment order) or 2 (an insurance
     * to renew): the user centre then notices it. Returns the order's id.
     */
    public synchronized int overdue(String phone, int type) {
        int orderId = state.next();
        state.users.get(phone).overdue = obj("type", type, "is_overdue", true, "order_id", orderId);
        return orderId;
    }

    /**
     * Credits the WeChat user of openId (signed in on the live host before) with money won, in
     * yuan: the live info's money, rank and withdraw follow it.
     */
    public synchronized void creditEarnings(String openId, double money) {
        state.wxUsers.get(openId).money += money;
    }

    /**
     * Sets how many cars the home floor at index (in data.json's home floors) shows at most.
     */
    public synchronized void floorCount(int index, int count) {
        data.getAsJsonObject("home").getAsJsonArray("floors").get(index).getAsJsonObject().addProperty("count", String.valueOf(count));
    }

    /**
     * The requests served so far.
     */
    public int requestCount() {
        return web.getRequestCount();
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return web.takeRequest();
    }

    void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    void onPrefix(String method, String prefix, Handler handler) {
        prefixRoutes.put(method + " " + prefix, handler);
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        String key = request.getMethod() + " " + path;
        Handler handler = routes.get(key);
        if (handler == null) {
            for (Map.Entry<String, Handler> entry : prefixRoutes.entrySet()) {
                if (key.startsWith(entry.getKey())) {
                    handler = entry.getValue();
                }
            }
        }
        if (handler == null) {
            log(key + " -> 404");
            return new MockResponse().setResponseCode(404).setBody("not found");
        }
        Req req = new Req(this, request, path);
        String code = "0";
        String message;
        Object result;
        try {
            req.readParams();
            result = handler.handle(req);
            message = req.message;
        } catch (ApiError e) {
            code = e.code;
            message = e.getMessage();
            result = e.data;
        }
        if (result instanceof MockResponse) {
            log(key + " -> file/page");
            return (MockResponse) result;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.add("data", GSON.toJsonTree(result));
        envelope.addProperty("message", message);
        String text = GSON.toJson(envelope).replace("{base}", url());
        log(key + " " + req.params + (req.encrypted ? " (encrypted)" : "") + " -> " + code + " " + message);
        if (req.encrypted) {
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("json", AesHelper.encrypt(context, text));
            text = wrapped.toString();
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    // ---- the data file

    List<JsonObject> list(String name) {
        return objects(data.getAsJsonArray(name));
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> result = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    JsonObject find(String listName, String key, String value) {
        for (JsonObject item : list(listName)) {
            if (value != null && value.equals(str(item, key))) {
                return item;
            }
        }
        return null;
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * A number as the app shows it: 1.20 gives "1.2", 2380.0 gives "2380".
     */
    static String num(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * A JSON object from name/value pairs; values are Strings, numbers, booleans, JsonElements,
     * Lists or Maps.
     */
    static JsonObject obj(Object... nameValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            object.add((String) nameValues[i], GSON.toJsonTree(nameValues[i + 1]));
        }
        return object;
    }
}
