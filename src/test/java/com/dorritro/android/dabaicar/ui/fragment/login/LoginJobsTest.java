package com.dorritro.android.dabaicar.ui.fragment.login;

import com.dorritro.android.dabaicar.FreshProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.model.mine.MenuItemEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.activity.MineMoreItemActivity;
import com.dorritro.android.dabaicar.ui.activity.ModifyPwdActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Against the server stand-in: log in (code or password), register, reset and set the
 * password, log out and the 401 answer; the input rules and the errors shown to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Eleven digits; the field test below shows that ten digits keep the send button disabled.
     */
    private static final String PHONE = "13800138000";

    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = FreshProcess.startWithServer(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void logInWithTheSmsCodeTheServerSent() throws Exception {
        LoginActivity activity = startLogin();
        LoginFrag frag = loginFrag(activity);
        frag.phoneEdt.setText(PHONE);
        tap(frag.sendCodeBtn);
        // Action 2 is the number the login screen's code request is looked up by; the issued code
        // is typed in as the user would.
        frag.codeEdt.setText(awaitCode(activity, PHONE, 2));

        tap(frag.submitBtn);

        // The screen finishing is the sign of success, after which the session and stored mobile
        // are checked.
        awaitTrue(activity::isFinishing);
        assertTrue(UserHelper.getInstance().isLoggedIn());
        assertEquals(PHONE, SharedPreUtils.getString(SharedPreferencesKeyEnum.USER_MOBILE));
    }

    @Test
    public void registerThenMainScreen() throws Exception {
        // The register button on the login screen records the start, and start verifies that it
        // targets RegisterActivity.
        RegisterActivity activity = start(RegisterActivity.class, clickAndNext(startLogin(), R.id.goRegisterBtn));
        activity.phoneEdt.setText(PHONE);
        tap(activity.sendCodeBtn);
        activity.codeEdt.setText(awaitCode(activity, PHONE, 1));

        tap(activity.submitBtn);

        awaitTrue(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(UserHelper.getInstance().isLoggedIn());
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() throws Exception {
        // The account is created and then logged out, so the reset applies to an existing number
        // and begins without a session.
        registerThroughService();
        UserHelper.logout(app);
        LoginActivity login = startLogin();
        ResetPwdActivity reset = start(ResetPwdActivity.class, clickAndNext(login, R.id.forgetPwdBtn));
        // The reset screen shows its password field from the start.
        assertEquals(View.VISIBLE, reset.passwordEdt.getVisibility());
        reset.phoneEdt.setText(PHONE);
        tap(reset.sendCodeBtn);
        reset.codeEdt.setText(awaitCode(reset, PHONE, 3));
        reset.passwordEdt.setText("newpass88");

        tap(reset.submitBtn);

        awaitTrue(reset::isFinishing);
        LoginFrag frag = loginFrag(login);
        frag.phoneEdt.setText(PHONE);
        // goLoginBtn switches the login fragment to password entry before the new password is
        // typed.
        tap(frag.goLoginBtn);
        frag.passwordEdt.setText("newpass88");
        tap(frag.submitBtn);
        awaitTrue(login::isFinishing);
        assertTrue(UserHelper.getInstance().isLoggedIn());
    }

    @Test
    public void setPasswordFromItsLink() throws Exception {
        registerThroughService();
        ModifyPwdActivity activity = start(ModifyPwdActivity.class,
                openAndNext("dabaicar://set_password"));
        tap(activity.sendCodeBtn);
        activity.codeEdt.setText(awaitCode(activity, PHONE, 4));
        activity.passwordEdt.setText("setpass88");

        tap(activity.submitBtn);

        awaitTrue(activity::isFinishing);
        LaiFenQiApiService service = (LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService();
        UserHelper.logout(app);
        // Logged out first, so this login runs without the old token; answer code "0" shows the
        // server accepted the password set on the screen.
        assertEquals("0", service.login(PHONE, "", "2", "d", "setpass88", "").execute().body().getCode());
    }

    @Test
    public void logOutFromTheMoreScreenAfterConfirming() throws Exception {
        registerThroughService();
        // the user centre's "更多" row opens the More screen with its rows, logged in
        MineMoreItemActivity.Companion.start(Robolectric.buildActivity(Activity.class).setup().get(),
                new ArrayList<>(Collections.singletonList(new MenuItemEntity())), true);
        MineMoreItemActivity more = start(MineMoreItemActivity.class, nextStarted());
        tap(more.findViewById(R.id.tv_logout));
        // The logout asks for confirmation in an AlertDialog, and nothing is cleared until its
        // positive button is clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitTrue(() -> !UserHelper.getInstance().isLoggedIn());
        // The stored signer id is emptied along with the session.
        assertTrue(SharedPreUtils.getString(SharedPreferencesKeyEnum.SIGNER_ID).isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAnswer401LogsOutAndOpensLogin() throws Exception {
        // A token the server rejects; the code request made with it gets the 401 that the
        // assertions below expect to end in logout and the login screen.
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, "expired-token");
        ModifyPwdActivity activity = start(ModifyPwdActivity.class, openAndNext("dabaicar://set_password"));

        tap(activity.sendCodeBtn);

        awaitTrue(() -> !UserHelper.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anEmptyCodeIsToldBeforeAnyRequest() throws Exception {
        ModifyPwdActivity activity = start(ModifyPwdActivity.class, openAndNext("dabaicar://set_password"));
        // Counting requests before and after shows that the empty code is rejected locally with a
        // toast and never sent.
        int before = server.requestCount();

        tap(activity.submitBtn);

        assertEquals(app.getString(R.string.hint_enter_code), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.requestCount());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity activity = startLogin();
        LoginFrag frag = loginFrag(activity);
        frag.phoneEdt.setText(PHONE);
        tap(frag.sendCodeBtn);
        String code = awaitCode(activity, PHONE, 2);
        // Any code other than the issued one: 000000, or 111111 if 000000 happens to be the issued
        // code.
        frag.codeEdt.setText(code.equals("000000") ? "111111" : "000000");

        tap(frag.submitBtn);

        awaitTrue(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(UserHelper.getInstance().isLoggedIn());
        // frag.view must be GONE once the error has been handled.
        assertEquals(View.GONE, frag.view.getVisibility());
    }

    @Test
    public void aFailedCodeRequestFreesTheSendButton() throws Exception {
        LoginFrag frag = loginFrag(startLogin());
        frag.phoneEdt.setText(PHONE);
        // The server is shut after the phone is typed but before the tap, so the code request
        // fails.
        server.shutdown();

        tap(frag.sendCodeBtn);

        awaitTrue(() -> ShadowToast.getTextOfLatestToast() != null);
        // the countdown started on the tap ticks no more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(frag.sendCodeBtn.isEnabled());
        assertEquals("重新发送", frag.sendCodeBtn.getText().toString());
    }

    @Test
    public void theFieldsShownDecideWhetherSubmitIsEnabled() throws Exception {
        LoginFrag frag = loginFrag(startLogin());
        // Ten digits leave send disabled and eleven enable it; the code needs six digits before
        // submit is enabled.
        frag.phoneEdt.setText("1380013800");
        assertFalse(frag.sendCodeBtn.isEnabled());
        frag.phoneEdt.setText(PHONE);
        assertTrue(frag.sendCodeBtn.isEnabled());
        frag.codeEdt.setText("12345");
        assertFalse(frag.submitBtn.isEnabled());
        frag.codeEdt.setText("123456");
        assertTrue(frag.submitBtn.isEnabled());

        tap(frag.goLoginBtn);

        // In password mode submit is disabled until a password is typed; "abc123" enables it but
        // is refused on tap with the legal-password hint.
        assertFalse(frag.submitBtn.isEnabled());
        frag.passwordEdt.setText("abc123");
        tap(frag.submitBtn);
        assertEquals(app.getString(R.string.hint_enter_legal_password), ShadowToast.getTextOfLatestToast());
    }

    private LoginActivity startLogin() {
        return start(LoginActivity.class, openAndNext("dabaicar://login"));
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void tap(View view) {
        // Asserting enabled first turns a tap on a disabled button into a test failure instead of
        // a silently ignored click.
        assertTrue(view.isEnabled());
        view.performClick();
        // the next frame: ButterKnife's click debouncing lets taps through again
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginFrag loginFrag(LoginActivity activity) {
        LoginFrag frag = (LoginFrag) activity.getSupportFragmentManager().findFragmentById(R.id.loginFrag);
        assertNotNull(frag);
        return frag;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // Fails when the intent targets another screen, so a wrong route is caught before anything
        // is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent clickAndNext(Activity activity, int id) {
        View button = activity.findViewById(id);
        assertEquals(View.VISIBLE, button.getVisibility());
        tap(button);
        return nextStarted();
    }

    private Intent openAndNext(String url) {
        // A throwaway plain Activity opens the link, and the resulting start is read from the
        // application's queue.
        UrlJumpSchemer.openUrl(Robolectric.buildActivity(Activity.class).setup().get(), url);
        return nextStarted();
    }

    /**
     * The user signs up through the app's service (register screen's calls), leaving a token.
     */
    private void registerThroughService() throws Exception {
        LaiFenQiApiService service = (LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService();
        service.sendVerifyCode(PHONE, 1).execute();
        // The code is read straight from the server for action 1, the register action, then used
        // in the same flow the register screen follows.
        LoginEntity login = service.register(PHONE, "", server.smsCode(PHONE, 1), "d").execute().body().getData();
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, login.getToken());
    }

    /**
     * The code the server issued, once the screen has its answer too (its mask is down again).
     */
    private String awaitCode(Activity activity, String phone, int action) throws Exception {
        View mask = activity.findViewById(R.id.view_mask);
        // Waits for both the issued code and the hidden mask, since the code can exist on the
        // server before the screen has handled the answer.
        awaitTrue(() -> server.smsCode(phone, action) != null && mask.getVisibility() != View.VISIBLE);
        return server.smsCode(phone, action);
    }

    private static void awaitTrue(Callable<Boolean> condition) throws Exception {
        // 250 rounds of about 20 ms give the 5 s in the message; each round idles the main looper
        // before checking, so posted callbacks have run.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in 5 s");
    }
}
