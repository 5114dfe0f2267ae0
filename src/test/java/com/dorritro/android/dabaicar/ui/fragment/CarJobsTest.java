package com.dorritro.android.dabaicar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCarActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Jobs 3, 4, 6, 7 against the server stand-in: the car list opened by its link, the brand picker,
 * keyword search with hot words and history, the city choice; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

    private static final String PHONE = "13600136000";

    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start(app);
        Initializations.preInit(app);
        Initializations.init(app);
        MainActivity.isHotSearchLoaded = false;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void carListPagesOnAndItsDrawerShowsTheModelsOfARowsSeries() throws Exception {
        TabSelectCarFragment list = openList("dabaicar://choose_car");
        RecyclerView cars = list.getView().findViewById(R.id.rv_car_list);
        awaitTrue(() -> list.carAdapter.getData().size() == 5);
        // scrolled to its end, the list asks for the second and last page
        awaitTrue(() -> {
            cars.scrollToPosition(cars.getAdapter().getItemCount() - 1);
            return list.carAdapter.getData().size() == 8;
        });

        cars.scrollToPosition(0);
        awaitTrue(() -> cars.getChildCount() > 0);
        tap(cars, cars.getChildAt(0).findViewById(R.id.allTyeTv));

        RecyclerView models = list.getView().findViewById(R.id.more_car_list);
        awaitTrue(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 2);
        assertEquals("大众朗逸", text(list.getView(), R.id.more_car__brand_name));
    }

    @Test
    public void aBrandLinkFiltersTheListAndAnEmptyListTakesAWish() throws Exception {
        logIn();
        SharedPreUtils.put(SharedPreferencesKeyEnum.USER_CITY_ID, "110100");
        TabSelectCarFragment list = openList("dabaicar://choose_car?brand=3");
        View tab = list.getView();
        awaitTrue(() -> tab.findViewById(R.id.rl_empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("本田", text(tab, R.id.tv_brand_name));
        assertEquals(1, ((ViewGroup) tab.findViewById(R.id.frg_selected_conditions)).getChildCount());

        ((TextView) tab.findViewById(R.id.et_wish_content)).setText("思域");
        tab.findViewById(R.id.btn_confirm_wish).performClick();

        // the wish is registered and the list searches again without conditions
        awaitTrue(() -> list.carAdapter.getData().size() == 5);
        assertEquals(2, ApiServiceManager.getNormalService().getNotificationInfo().execute().body().getData().getUnread_num());
    }

    // ---- helpers

    private void logIn() throws Exception {
        LaiFenQiApiService service = (LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService();
        service.sendVerifyCode(PHONE, 1).execute();
        LoginEntity login = service.register(PHONE, "", server.smsCode(PHONE, 1), "d").execute().body().getData();
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, login.getToken());
    }

    private TabSelectCarFragment openList(String url) throws Exception {
        SelectCarActivity host = start(SelectCarActivity.class, openAndNext(url));
        TabSelectCarFragment[] found = new TabSelectCarFragment[1];
        awaitTrue(() -> (found[0] = (TabSelectCarFragment) host.getSupportFragmentManager()
                .findFragmentById(R.id.framelayout)) != null && found[0].getView() != null);
        return found[0];
    }

    private Intent openAndNext(String url) {
        UrlJumpSchemer.openUrl(Robolectric.buildActivity(Activity.class).setup().get(), url);
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * A tap on view, a child of list's rows, as the list's touch listeners see it.
     */
    private static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void awaitTrue(Callable<Boolean> condition) throws Exception {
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
