/*
 * Tests the encrypted service built by hand from its parts, without the app's start-up.
 * EncryptCallFactory turns each request into one cipher parameter, and DecryptResponseInterceptor
 * on the shared client turns answers back. Retrofit then parses the answers with the app's
 * converter. Each test gets a new stub server in setUp and loses it in tearDown.
 */
package com.dorritro.android.dabaicar.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.network.converter.QdGsonConverterFactory;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.lorrora.android.encrypt.EncryptConfig;
import com.lorrora.android.toolkit.network.CodeDataMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

/**
 * The encrypt service's calls against the server stand-in: requests go out as one cipher "json"
 * parameter, answers come back decrypted, and a login works with the code the server issued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedServiceTest {

    private static final String PHONE = "13912345678";

    private StubServer server;
    private OkHttpClient client;
    private LaiFenQiApiService service;

    @Before
    public void setUp() throws Exception {
        // Under the platform Application the app's own start-up does not run, so the pieces these
        // calls need are set up here.
        Application app = RuntimeEnvironment.getApplication();
        // as Initializations.init does for a server address without "test"
        EncryptConfig.init(app, false);
        server = StubServer.start(app);
        // assembled as ApiServiceControl.createEncryptService does
        client = new OkHttpClient.Builder().addInterceptor(new DecryptResponseInterceptor(app)).build();
        // callFactory replaces the client Retrofit would use, so calls go through
        // EncryptCallFactory, which wraps the same client and its decrypting interceptor.
        service = new Retrofit.Builder().baseUrl(server.url()).addConverterFactory(QdGsonConverterFactory.create())
                .client(client).callFactory(new EncryptCallFactory(client, app)).build().create(LaiFenQiApiService.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginWithTheIssuedCodeRoundTripsEncrypted() throws Exception {
        assertEquals("0", service.sendVerifyCode(PHONE, 2).execute().body().getCode());
        RecordedRequest codeRequest = server.takeRequest();
        String wire = codeRequest.getBody().readUtf8();
        // The form body on the wire holds only json=..., and the phone number never appears in it
        // readable.
        assertTrue(wire, wire.startsWith("json="));
        assertFalse(wire, wire.contains(PHONE));

        // Kind 2 matches the kind sent with sendVerifyCode above, so the code read is the one just
        // issued.
        CodeDataMsg<LoginEntity> login = service.login(PHONE, "", "1", "device", "", server.smsCode(PHONE, 2)).execute().body();

        assertEquals("0", login.getCode());
        assertFalse(login.getData().getToken().isEmpty());
    }

    @Test
    public void aWrongCodeIsRefusedInTheClear() throws Exception {
        service.sendVerifyCode(PHONE, 2).execute();
        // Picks a code sure to differ from the issued one: 111111 if the issued code is 000000,
        // else 000000.
        String wrong = server.smsCode(PHONE, 2).equals("000000") ? "111111" : "000000";

        CodeDataMsg<LoginEntity> login = service.login(PHONE, "", "1", "device", "", wrong).execute().body();

        assertEquals("1004", login.getCode());
        // The refusal's message comes back readable, so an error answer passes the decrypting path
        // just as a success does.
        assertEquals("验证码错误或已失效", login.getMessage());
    }

    @Test
    public void aGetSendsItsQueryAsOneCipherParameter() throws Exception {
        service.getHotWords().execute();

        RecordedRequest request = server.takeRequest();
        // The GET reaches the server with a single query parameter, json, holding a non-empty
        // value.
        assertEquals(1, request.getRequestUrl().querySize());
        assertTrue(request.getRequestUrl().queryParameter("json").length() > 0);
    }

    @Test
    public void anAnswerThatIsNoCipherPassesUnchanged() throws Exception {
        // A path the stub does not serve answers plain text, which the factory and interceptor
        // must hand through untouched.
        String body = new EncryptCallFactory(client, RuntimeEnvironment.getApplication())
                .newCall(new Request.Builder().url(server.url() + "no/such/page").build()).execute().body().string();

        assertEquals("not found", body);
    }
}
