/*
 * Holds two helpers shared by tests. logIn walks the stub server's SMS login with its own plain
 * HTTP client, outside the app's network layer. waitFor turns the main looper until a condition is
 * met.
 */
package com.dorritro.android.dabaicar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.google.gson.JsonParser;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * For the web, router and job tests: a user logged in at the server stand-in, and waiting on the
 * main looper for the app's network answers.
 */
public class WebTestSupport {

    /**
     * Logs phone in with the SMS code the server issued; returns the token.
     */
    public static String logIn(StubServer server, String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // The code request's response is closed unread, because only its effect, the issued code,
        // is needed.
        http.newCall(new Request.Builder().url(server.url() + "app/v1/code")
                .post(new FormBody.Builder().add("mobile", phone).add("action", "2").build()).build()).execute().close();
        // smsCode is asked for kind 2, the same number sent as the action above, so it returns the
        // code that request issued.
        String body = http.newCall(new Request.Builder().url(server.url() + "app/v1/login")
                .post(new FormBody.Builder().add("mobile", phone).add("type", "1").add("code", server.smsCode(phone, 2)).build())
                .build()).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * Runs the main looper (its clock too) until done holds (5 s at most).
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            // idleFor moves the looper's clock 10 ms and runs whatever falls due, so delayed posts
            // also run. 500 rounds cover 5 s of looper time, and the real sleep gives network
            // threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
