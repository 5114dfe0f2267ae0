/*
 * Runs the car detail, reservation, store and navigation screens under Robolectric against a stub
 * server that each test gets fresh in setUp. Screens open as the app opens them: a router link is
 * sent from a bare host activity, and launch builds the intent it started and records the
 * controller so tearDown can destroy it. Answers arrive on the main looper, so every check after a
 * request waits with waitFor. Clicks go through click so the looper has run first. logIn stores a
 * token obtained directly from the encrypted service.
 */
package com.dorritro.android.dabaicar.goods;

import com.dorritro.android.dabaicar.FreshProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.CityListEntity;
import com.dorritro.android.dabaicar.api.model.LoginEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceControl;
import com.dorritro.android.dabaicar.api.service.LaiFenQiApiService;
import com.dorritro.android.dabaicar.config.AppProperties;
import com.dorritro.android.dabaicar.config.Initializations;
import com.dorritro.android.dabaicar.goods.activity.CarDetailActivity;
import com.dorritro.android.dabaicar.goods.activity.ReserveCarActivity;
import com.dorritro.android.dabaicar.helper.MapUtil;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.stubserver.StubServer;
import com.dorritro.android.dabaicar.ui.activity.CarShopMapActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCityActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectStoreActivity;
import com.dorritro.android.dabaicar.ui.activity.WebViewActivity;
import com.dorritro.android.dabaicar.ui.dialog.CarChosePriceDialog;
import com.dorritro.android.dabaicar.ui.dialog.CarDetailConfirmDialog;
import com.dorritro.android.dabaicar.ui.dialog.ChooseMapDialog;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.view.CarShopMapView;
import com.google.gson.Gson;
import com.lorrora.android.toolkit.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Against the server stand-in: the car detail from its link (pictures, plans, models,
 * store, collection, the plan and confirm dialogs, sharing), a reservation with an SMS code, the
 * stores of a city, the store map and the navigation choice; and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
    /**
     * One phone number serves login, codes and the server's audit, so smsCode and passAudit refer
     * to the same user.
     */
    private static final String PHONE = "13912345678";
    private Application app;
    private StubServer server;
    private Activity host;
    /**
     * Only launch fills this list; host is built directly and is not in it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = FreshProcess.startWithServer(app);
        // A chosen city id and name are stored, which gives the detail its city store; one test
        // removes the id to reach the location path.
        SharedPreUtils.put(SharedPreferencesKeyEnum.USER_CITY_ID, "110100");
        SharedPreUtils.put(SharedPreferencesKeyEnum.USER_CITY_NAME, "北京");
        // A bare activity that sends router links and receives the intents they start.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // as in a fresh process, no toast just shown
        Field lastToast = ToastUtils.class.getDeclaredField("lastMsg");
        lastToast.setAccessible(true);
        lastToast.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // closed screens hear no more events (a reservation reloads every open detail)
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        server.shutdown();
    }

    @Test
    public void detailOfTwoCarsThroughTheRouter() throws Exception {
        // openDetail returns only after both the car and its store have loaded, so the texts read
        // below are final.
        CarDetailActivity first = openDetail("1001");
        assertEquals("大众朗逸 2019款 1.5L 自动舒适版", text(first, R.id.goodsName));
        assertEquals("指导价:11.99万", text(first, R.id.car_price));
        assertEquals("1/3", text(first, R.id.topBanner_txt));
        // Three plan rows for a user who is not logged in; an audited user sees one, as the buy
        // test checks.
        assertEquals(3, ((ViewGroup) first.findViewById(R.id.fenqi_normal_view)).getChildCount());
        assertEquals(2, ((ViewGroup) first.findViewById(R.id.labelFlt)).getChildCount());
        // one attribute row (the models of the series), and the drawer of more models offered
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.chosenInfoContainer)).getChildCount());
        assertEquals(View.VISIBLE, first.findViewById(R.id.moreCar).getVisibility());
        assertEquals("大白车北京朝阳店", text(first.findViewById(R.id.car_store_view), R.id.store_name));
        assertEquals("预约看车", text(first, R.id.btnGoBuy));
        // the drawer of the series' models; a model picked there is loaded in place
        click(first.findViewById(R.id.moreCar));
        RecyclerView models = first.findViewById(R.id.more_car_list);
        // The drawer's list fills only after an answer arrives, so the wait covers both the
        // adapter and the two model rows.
        waitFor(() -> models.getAdapter() != null && models.getChildCount() == 2);
        assertEquals("大众朗逸", text(first, R.id.more_car__brand_name));
        // Row 1 is the second model; loading it replaces the name in place, and the wait catches
        // that by the name's ending.
        click(models.getChildAt(1).findViewById(R.id.root_view));
        waitFor(() -> text(first, R.id.goodsName).endsWith("自动豪华版"));
        assertEquals("指导价:13.59万", text(first, R.id.car_price));

        // no city chosen: the detail brings no store, the nearest one to the device is taken
        SharedPreUtils.remove(SharedPreferencesKeyEnum.USER_CITY_ID);
        SharedPreUtils.put(SharedPreferencesKeyEnum.LONGITUDE, "113.94");
        SharedPreUtils.put(SharedPreferencesKeyEnum.LATITUDE, "22.52");
        CarDetailActivity second = openDetail("2001");
        assertEquals("丰田卡罗拉 2019款 1.2T 精英版", text(second, R.id.goodsName));
        assertEquals("指导价:12.98万", text(second, R.id.car_price));
        // selectedStore is checked as well as the view, so both the model and the shown name must
        // hold the nearest store.
        assertEquals("大白车深圳南山店", second.selectedStore.getName());
        assertEquals("大白车深圳南山店", text(second.findViewById(R.id.car_store_view), R.id.store_name));
    }

    @Test
    public void detailShowsItsOwnTitle() throws Exception {
        assertEquals("商品详情", text(openDetail("1001"), R.id.toolbar_title));
    }

    @Test
    public void collectAndUncollectWhenLoggedInOnlyElseLogin() throws Exception {
        CarDetailActivity detail = openDetail("1001");
        click(detail.findViewById(R.id.llCollect));
        // Without a token the collect button starts the login screen instead of sending a request.
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        // logIn only stores a token; the detail that is already open works with it on the next
        // click, without being reopened.
        logIn();
        click(detail.findViewById(R.id.llCollect));
        waitFor(() -> "已收藏".equals(text(detail, R.id.tvCollect)));
        // A new detail reloads from the server, so isCollected reflects the server's state, not
        // the button's.
        assertTrue(openDetail("1001").carDetail.isCollected());

        click(detail.findViewById(R.id.llCollect));
        waitFor(() -> "收藏".equals(text(detail, R.id.tvCollect)));
        assertFalse(openDetail("1001").carDetail.isCollected());
    }

    @Test
    public void auditedUserChoosesAPlanAndBuysThroughTheConfirmDialog() throws Exception {
        logIn();
        // passAudit marks this phone's user as audited on the server, which shrinks the plan area
        // to one row and changes the buy button's text.
        server.passAudit(PHONE);
        CarDetailActivity detail = openDetail("1001");
        ViewGroup plan = detail.findViewById(R.id.fenqi_normal_view);
        assertEquals(1, plan.getChildCount());

        // Clicking the plan row opens the price dialog, which is the latest dialog because no
        // other has been shown in this test.
        click(plan.getChildAt(0));
        CarChosePriceDialog prices = (CarChosePriceDialog) ShadowDialog.getLatestDialog();
        ViewGroup plans = prices.findViewById(R.id.plan_container);
        assertEquals(3, plans.getChildCount());
        // Chooses the third plan, which shows up below as the 3.6万 figure and as calculate_id=3 in
        // the order link.
        click(plans.getChildAt(2));
        click(prices.findViewById(R.id.btnConfirm));
        // Confirming closes the dialog and copies the chosen plan into the detail's plan row.
        assertFalse(prices.isShowing());
        assertTrue(texts(plan).contains("3.6万"));

        assertEquals("立即购车", text(detail, R.id.btnGoBuy));
        click(detail.findViewById(R.id.btnGoBuy));
        CarDetailConfirmDialog confirm = (CarDetailConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("大白车北京朝阳店", ((TextView) confirm.findViewById(R.id.store_name)).getText().toString());
        assertTrue(texts(confirm.findViewById(R.id.fenqi_normal_view)).contains("3.6万"));
        // The dialog's own buy button, which shares its id with the detail's button, starts the
        // web screen.
        click(confirm.findViewById(R.id.btnGoBuy));
        Intent buy = nextStarted(detail);
        assertEquals(WebViewActivity.class.getName(), buy.getComponent().getClassName());
        // The link carries the car, the chosen plan and the store: sku 1001, plan 3 and store 501.
        assertTrue(buy.getExtras().toString().contains("h5/order/confirm?sku_id=1001&calculate_id=3&store_id=501"));
        // the page the server's button leads to
        Response page = new OkHttpClient().newCall(new Request.Builder().url(buy.getStringExtra("arg0")).build()).execute();
        assertEquals(200, page.code());
        assertTrue(page.body().string().contains("大众朗逸 2019款 1.5L 自动舒适版，3成首付，大白车北京朝阳店"));
    }

    @Test
    public void shareHandsThePageToTheWeChatStandIn() throws Exception {
        CarDetailActivity detail = openDetail("2001");
        click(detail.findViewById(R.id.shareIv));
        // getLastRequest reads back the request that the share handed to the WeChat API.
        SendMessageToWX.Req req = WXAPIFactory.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("丰田卡罗拉 2019款 1.2T 精英版", req.message.title);
        // The shared URL is the server's address plus the car page for the same sku.
        assertEquals(server.url() + "h5/car?sku_id=2001", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void aSecondReservationAsksFirst() throws Exception {
        logIn();
        // The first reservation, made from a logged-in detail, needs no code and ends in a success
        // toast.
        click(openDetail("1001").findViewById(R.id.btnGoBuy));
        waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second reservation, even for another car, shows the overwrite alert instead of
        // reserving.
        click(openDetail("2001").findViewById(R.id.btnGoBuy));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("再次预约会覆盖之前的预约记录，确认预约？", ((TextView) alert.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void reservationWithTheCodeTheServerIssuedLogsInAndOpensIt() throws Exception {
        // openReservation reaches the form as a logged-out user, so the code field is shown.
        ReserveCarActivity reserve = openReservation();
        typeAndSendCode(reserve);
        // Kind 5 is read here because that is the kind the form's send button asks for, and the
        // code exists only once the stub has handled that request.
        waitFor(() -> server.smsCode(PHONE, 5) != null);
        reserve.sendCodeLayout.getCodeEdt().setText(server.smsCode(PHONE, 5));
        click(reserve.submitBtn);
        // The form closes when the reservation succeeds, and the user is then logged in, as
        // UserHelper shows.
        waitFor(reserve::isFinishing);
        assertTrue(UserHelper.getInstance().isLoggedIn());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        Intent opened = nextStarted(reserve);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The opened page carries the new reservation's id in its link.
        assertTrue(opened.getExtras().toString().contains("h5/reservation?id="));
    }

    @Test
    public void reservationWithAWrongCodeIsRefused() throws Exception {
        ReserveCarActivity reserve = openReservation();
        typeAndSendCode(reserve);
        waitFor(() -> server.smsCode(PHONE, 5) != null);
        // Picks 111111 when the issued code is 000000 and 000000 otherwise, so the code never
        // matches.
        String wrong = server.smsCode(PHONE, 5).equals("000000") ? "111111" : "000000";
        reserve.sendCodeLayout.getCodeEdt().setText(wrong);
        click(reserve.submitBtn);
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal shows only as the toast, and the three checks here show it changed nothing
        // else.
        assertFalse(reserve.isFinishing());
        assertFalse(UserHelper.getInstance().isLoggedIn());
        assertNull(nextStarted(reserve));
    }

    @Test
    public void reservationChecksPhoneThenCodeBeforeAnyRequest() throws Exception {
        ReserveCarActivity reserve = openReservation();
        // The request count before any input must be the same at the end, so neither input check
        // may reach the server.
        int served = server.requestCount();
        assertFalse(reserve.sendCodeLayout.getSendCodeBtn().isEnabled());
        // Ten digits keep the send button off, while the eleven-digit number below turns it on.
        reserve.phoneEdt.setText("1391234567");
        assertFalse(reserve.sendCodeLayout.getSendCodeBtn().isEnabled());
        click(reserve.submitBtn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        reserve.phoneEdt.setText(PHONE);
        assertTrue(reserve.sendCodeLayout.getSendCodeBtn().isEnabled());
        // The phone is now valid, so the five-digit code is what gets refused, still before any
        // request.
        reserve.sendCodeLayout.getCodeEdt().setText("12345");
        click(reserve.submitBtn);
        assertEquals("请输入完整的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(served, server.requestCount());
    }

    @Test
    public void loggedInUserReservesFromTheDetailWithoutACode() throws Exception {
        logIn();
        CarDetailActivity detail = openDetail("1001");
        // With a token the detail's button reserves at once, with no form and no code.
        click(detail.findViewById(R.id.btnGoBuy));
        waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent opened = nextStarted(detail);
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString().contains("h5/reservation?id="));
    }

    @Test
    public void storesOfTwoCitiesAndTheChosenOneGoesBackToTheDetail() throws Exception {
        CarDetailActivity detail = openDetail("1001");
        // The store row starts the store picker, and its intent is kept so the picker's result can
        // be delivered back later.
        click(detail.findViewById(R.id.store_view));
        Intent pick = nextStarted(detail);
        SelectStoreActivity stores = launch(SelectStoreActivity.class, pick);
        RecyclerView list = stores.findViewById(R.id.rv_store_list);
        // Four rows: a header and the three stores of the chosen city.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("共3家门店", text(list.getChildAt(0), R.id.tv_store_count));
        assertEquals("北京", text(list.getChildAt(0), R.id.tv_store_add));
        // the store of the detail is marked
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_select_state).getVisibility());

        // the header row chooses another city
        tap(list, list.getChildAt(0));
        // The header reacts to touches rather than clicks, so tap dispatches a real down and up,
        // which starts the city picker.
        Intent city = nextStarted(stores);
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        // A city item with only an id and a name, built from JSON with unquoted keys and single
        // quotes, which Gson's fromJson accepts.
        CityListEntity.CitiesBean.CityListBean guangzhou = new Gson().fromJson("{city_id:'440100',city_name:'广州'}",
                CityListEntity.CitiesBean.CityListBean.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_result_item", guangzhou);
        // The result goes back in the shape the store list reads: the city under key_result_item
        // in a bundle under key_bundle_extra.
        shadowOf(stores).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("key_bundle_extra", bundle));
        // Two rows after the change: the header and the new city's one store.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("共1家门店", text(list.getChildAt(0), R.id.tv_store_count));
        assertEquals("广州", text(list.getChildAt(0), R.id.tv_store_add));
        assertEquals("大白车广州天河店", text(list.getChildAt(1), R.id.tv_store_name));

        // Choosing a store row finishes the picker with a result.
        click(list.getChildAt(1).findViewById(R.id.root_view));
        assertTrue(stores.isFinishing());
        // Robolectric does not pass the result on by itself, so the picker's code and intent are
        // handed to the detail against the original pick intent.
        shadowOf(detail).receiveResult(pick, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        // The wait ends only when both the shown name and the car's store id have changed to the
        // new store.
        waitFor(() -> "大白车广州天河店".equals(text(detail.findViewById(R.id.car_store_view), R.id.store_name))
                && "505".equals(detail.carDetail.getStore().getId()));
    }

    @Test
    public void aFailedFirstPageOfStoresShowsTheErrorViewAndItsRetry() throws Exception {
        CarDetailActivity detail = openDetail("1001");
        click(detail.findViewById(R.id.store_view));
        // Shutting the server before the picker opens makes its first page request fail.
        server.shutdown();
        SelectStoreActivity stores = launch(SelectStoreActivity.class, nextStarted(detail));
        View tip = stores.findViewById(R.id.view_net_tip);
        waitFor(() -> "发生错误".equals(text(tip, R.id.title)));

        // the server is back (at a new address, which the app takes up as on its next start)
        server = StubServer.start(app);
        // Both steps run in start-up order: the address is set first, then the services are built
        // on it.
        AppProperties.setServerUrl(app);
        Initializations.init(app);
        click(tip.findViewById(R.id.view_retry));
        RecyclerView list = stores.findViewById(R.id.rv_store_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void storeMapShowsTheMapScreen() {
        // A null intent is enough, since the map screen needs no extras to show.
        CarShopMapActivity map = launch(CarShopMapActivity.class, null);
        assertNotNull(map.findViewById(R.id.map_view));
        assertTrue(map.findViewById(R.id.map_view) instanceof CarShopMapView);
        assertEquals("门店地图", text(map, R.id.toolbar_title));
    }

    @Test
    public void navigationChoiceOffersInstalledMapsOnly() {
        PackageInfo gaode = new PackageInfo();
        // Only MapUtil.PACKAGE_GAODE is installed in the shadow package manager, so the other map
        // app counts as missing.
        gaode.packageName = MapUtil.PACKAGE_GAODE;
        shadowOf(app.getPackageManager()).installPackage(gaode);
        // The navMap link gives a start point (slat, slon), an end point (elat, elon) and the
        // end's name.
        UrlJumpSchemer.openUrl(host, "dabaicar://navMap?slat=39.9&slon=116.4&elat=39.91&elon=116.47&ename=朝阳店");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooseMapDialog && dialog.isShowing());
        assertEquals("百度地图(未安装)", ((TextView) dialog.findViewById(R.id.tv_baidu)).getText().toString());
        // a finger on the app not installed starts nothing
        View baidu = dialog.findViewById(R.id.tv_baidu);
        assertFalse(baidu.isClickable());
        long now = android.os.SystemClock.uptimeMillis();
        // Touches are dispatched raw because performClick would fire the listener even on a view
        // that is not clickable.
        baidu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        baidu.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(host));
        // The installed app's row starts a route intent and dismisses the dialog.
        click(dialog.findViewById(R.id.tv_gaode));
        Intent route = nextStarted(host);
        assertEquals(MapUtil.PACKAGE_GAODE, route.getPackage());
        // dlat comes from the link's elat and dname from its ename, so the end point becomes the
        // destination.
        assertEquals("39.91", route.getData().getQueryParameter("dlat"));
        assertEquals("朝阳店", route.getData().getQueryParameter("dname"));
        assertFalse(dialog.isShowing());

        // no end point: nothing to navigate to
        UrlJumpSchemer.openUrl(host, "dabaicar://navMap?slat=39.9&slon=116.4");
        // The latest dialog is still the one dismissed above, so the check is that none is
        // showing; a missing end point yields only the error toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Records the controller before setup runs, so tearDown reaches every screen this method
     * built.
     */
    private <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        return controller.setup().get();
    }

    private CarDetailActivity openDetail(String skuId) throws Exception {
        // Robolectric only records the start, so the intent the router started from host is built
        // here.
        UrlJumpSchemer.openUrl(host, "dabaicar://car_detail?sku_id=" + skuId);
        CarDetailActivity detail = launch(CarDetailActivity.class, nextStarted(host));
        // Both the car and its store come from answers, and callers may read either as soon as
        // this returns.
        waitFor(() -> detail.carDetail != null && detail.selectedStore != null);
        return detail;
    }

    /** The reservation as a logged-out user reaches it: the detail's button. */
    private ReserveCarActivity openReservation() throws Exception {
        CarDetailActivity detail = openDetail("1001");
        click(detail.findViewById(R.id.btnGoBuy));
        ReserveCarActivity reserve = launch(ReserveCarActivity.class, nextStarted(detail));
        // The wait ends once the code layout is shown, which the reservation tests rely on.
        waitFor(() -> reserve.sendCodeLayout.getVisibility() == View.VISIBLE);
        assertEquals("大白车北京朝阳店", reserve.carStoreView.getCurrentStoreBean().getName());
        return reserve;
    }

    private void typeAndSendCode(ReserveCarActivity reserve) throws Exception {
        reserve.phoneEdt.setText(PHONE);
        click(reserve.sendCodeLayout.getSendCodeBtn());
        // the code's answer (its toast) comes before the reservation's, whose toast the tests read
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void logIn() throws Exception {
        // Logs in outside the screens by calling the app's encrypted service directly, and stores
        // only the resulting token.
        LaiFenQiApiService service = (LaiFenQiApiService) ApiServiceControl.getInstance().getEncryptService();
        // Kind 1 is sent here and read back in smsCode below, and register with that code returns
        // the token.
        service.sendVerifyCode(PHONE, 1).execute();
        LoginEntity login = service.register(PHONE, "", server.smsCode(PHONE, 1), "d").execute().body().getData();
        SharedPreUtils.put(SharedPreferencesKeyEnum.TOKEN, login.getToken());
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing or names no TextView, which fails the test at once.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** All the words of a view tree, joined. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Each child is followed by a space, so contains checks can match words from any part of
        // the tree.
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return all.toString();
    }

    /** A finger's tap on a row of a list (its touch listeners see it). */
    private static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the list, the coordinates the list's dispatch
        // expects, so the tap lands at the row's centre.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up 50 ms apart read as a tap, not a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A tap, once the main looper has run what is due (ButterKnife lets one click through per loop). */
    private static void click(View view) {
        // idle runs only the tasks already due at the looper's current time.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (answers arrive through it). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Unlike WebTestSupport.waitFor, the 10 s limit here is wall-clock time, with 20 ms sleeps
        // so network threads can post their answers between idles.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
