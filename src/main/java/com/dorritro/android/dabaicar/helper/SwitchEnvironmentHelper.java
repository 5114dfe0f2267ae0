/*
 * Provides a developer menu opened by shaking the phone. The PhoneShakeHelper built in the
 * constructor calls shakeListener. On the first shake that listener builds an AlertDialog of test
 * shortcuts, caches it in menuDialog and reshows it on later shakes. Menu entries open scheme or
 * web URLs through UrlJumpSchemer, start screens directly, or open showEnvironmentDialog to pick a
 * server host. Picking a host saves it under TEST_ENV and restarts the process, so it can be read
 * back with getTestEnv. Callers turn sensor listening on and off with registerShakeListener and
 * unregisterShakeListener.
 */
package com.dorritro.android.dabaicar.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorritro.android.dabaicar.config.Constant;
import com.dorritro.android.dabaicar.goods.activity.CarDetailActivity;
import com.dorritro.android.dabaicar.helper.scheme.SchemeUtils;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.presenter.MainPresenter;
import com.dorritro.android.dabaicar.ui.activity.CarShopMapActivity;
import com.dorritro.android.dabaicar.ui.activity.CouponActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageIndexActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageSubListActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCityActivity;
import com.dorritro.android.dabaicar.ui.activity.ZSMainActivity;
import com.dorritro.android.dabaicar.ui.dialog.InputH5Dialog;
import com.dorritro.android.dabaicar.ui.fragment.login.RegisterActivity;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.view.CountDownView;
import com.lorrora.android.toolkit.service.RestartAppService;
import com.lorrora.android.toolkit.util.DialogUtils;
import com.lorrora.android.uitoolkit.util.PhoneShakeHelper;
import com.lorrora.android.uitoolkit.view.dialog.SwitchEnvironmentDialog;

import java.util.ArrayList;

public class SwitchEnvironmentHelper {

    /**
     * Used for every dialog and screen launch here; the share entry works only when this is an
     * Activity.
     */
    Context context;
    private PhoneShakeHelper phoneShakeHelper;
    /**
     * Kept as a field so a shake can tell whether the host picker is open, and so the picker's own
     * callback can dismiss it.
     */
    private SwitchEnvironmentDialog switchEnvironmentDialog;
    /**
     * Built on the first shake and reused afterwards, so the item list and click handler are
     * created once per helper.
     */
    AlertDialog menuDialog;

    public SwitchEnvironmentHelper(Context context) {
        this.context = context;
        // shakeListener is an instance field initializer, so Java has already assigned it before
        // this constructor body runs, even though it is declared further down.
        phoneShakeHelper = new PhoneShakeHelper(context);
        phoneShakeHelper.setHearShake(shakeListener);
    }

    private static final String TAG = "DevTag--->";

    PhoneShakeHelper.HearShakeListener shakeListener = new PhoneShakeHelper.HearShakeListener() {
        @Override
        public void hearShake() {
            // A shake while either dialog is visible is ignored, so repeated shakes do not stack
            // dialogs on top of each other.
            if ((menuDialog != null && menuDialog.isShowing())
                    || (switchEnvironmentDialog != null && switchEnvironmentDialog.isShowing())) {
                //正在显示
            } else {
                // After the first shake the cached menu is shown again as it is, and the builder
                // code below is skipped.
                if (menuDialog != null) {
                    DialogUtils.showDialog(context, menuDialog);
                    return;
                }
                AlertDialog.Builder menuDialogBuilder = new AlertDialog.Builder(context);
                // Each label's position is the which value handled in the switch below, so
                // inserting or reordering labels changes what every later entry does.
                String menuItems[] = {
                        "选择环境"
                        ,"埋点测试"
                        ,"预约看车"
                        ,"直播"
                        ,"签到"
                        ,"测试下单流程"
                        ,"添加本地还款推送"
                        ,"选择城市"
                        ,"品牌选择"
                        ,"打开h5"
                        ,"倒计时"
                        ,"认证失败UI优化"
                        ,"login"
                        ,"car Detail"
                        ,"门店地图"
                        ,"预约"
                        ,"消息"
                        ,"消息sub"
                        ,"onpen share"
                        ,"H5 share"
                        ,"优惠券"
                        ,"我的邀请列表"
                        ,"阿里认证"

                };
                menuDialogBuilder.setItems(menuItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the zero-based index of the tapped label in menuItems.
                        switch (which) {
                            case 0:
                                showEnvironmentDialog(context);
                                break;
                            case 1:
                                break;
                            case 2:
                                UrlJumpSchemer.openUrl(context,String.format("%1$s%2$s?%3$s","dabaicar://","go_appointment","sku_id=886554"));
                                break;
                            case 3:
                                break;
                            case 4:
                                // Hands the URI that SchemeUtils.buildSchemeUri makes from the
                                // checkIn_detail path to the same jump handler the other URL
                                // entries use.
                                UrlJumpSchemer.openUrl(context, SchemeUtils.buildSchemeUri("checkIn_detail"));

                                break;
                            case 5:
                                UrlJumpSchemer.openUrl(context,"http://192.168.3.222:3000/v2/auth#/cert_verify");
                                break;
                            case 6:
                                UrlJumpSchemer.openUrl(context, "alipays://platformapi/startapp?appId=20000067&url=https%3A%2F%2Fmapi.alipay.com%2Fgateway.do%3F_input_charset%3Dutf-8%26access_info%3D%257B%2522channel%2522%253A%2522ALIPAYAPP%2522%257D%26external_sign_no%3D2017112120281241324714792%26notify_url%3Dhttp%253A%252F%252F203.0.113.10%253A10001%252Fchannel-notify%252Fsignnotify%252FSIGN_ALIPAY_CD_01%252FYOUR_PARTNER_ID%252FQICHEZULIN.do%26partner%3DYOUR_PARTNER_ID%26product_code%3DMUTI_FIDUCIARY_PAYMENT_ENTRUST%26return_url%3Dlaifenqi%253A%252F%252Fauth_dk_suc%26sales_product_code%3DMUTI_FIDUCIARY_PAYMENT%26scene%3DINDUSTRY%257CME_CONSUMER_FINANCE%26service%3Dalipay.dut.customer.agreement.page.sign%26sign%3DYOUR_SIGN%26sign_type%3DMD5");
                                break;
                            case 7:

                                SelectCityActivity.start(context, false);
                                break;
                            case 8:
                                UrlJumpSchemer.openUrl(context, "dabaicar://choose_brand?action=choose_car");
                                break;
                            case 9:
                                InputH5Dialog dialog1 = new InputH5Dialog(context);
                                DialogUtils.showDialog(context, dialog1);
                                menuDialog.dismiss();
                                break;
                            case 10:
                                Dialog dialog = new Dialog(context);
                                CountDownView layout = new CountDownView(context);
                                dialog.setContentView(layout);
                                DialogUtils.showDialog(context, dialog);
                                // The target is now plus 60000*60*24 + 10000 ms, that is
                                // 86,400,000 + 10,000 = 86,410,000 ms, one day and ten seconds
                                // ahead. The product stays well inside int range before it is
                                // widened to long by the addition.
                                layout.startCountDown(System.currentTimeMillis() + 60000*60*24 + 10000);

                                break;
                            case 11:

                                break;

                            case 12:
                                RegisterActivity.start(context);
                                break;
                            case 13:
                                CarDetailActivity.start(context,"819287");
                                break;
                            case 14:
                                CarShopMapActivity.start(context);
                                break;
                            case 15:
                                UrlJumpSchemer.openUrl(context,String.format("%1$s%2$s?%3$s","dabaicar://","go_appointment","sku_id=886554"));
                                break;
                            case 16:
                                MessageIndexActivity.start(context);
                                break;
                            case 17:
                                MessageSubListActivity.start(context,"2","msg");
                                break;
                            case 18:
                                // Sharing needs an Activity, so with any other Context this entry
                                // does nothing.
                                if (context instanceof Activity) {
                                    ShareHelper.shareContent((Activity) context, "http://www.shop.example", "share title", "share desc");
                                }
                                break;
                            case 19:
                                UrlJumpSchemer.openUrl(context,"http://192.168.102.7:3000/v2/detail?skuId=1000865#/");
                                break;
                            case 20:
                              CouponActivity.start(context);
                                break;
                            case 21:
                                ZSMainActivity.start(context);
                                break;
                            default:
                                break;
                        }
                    }
                });
                menuDialog = menuDialogBuilder.create();
                DialogUtils.showDialog(context, menuDialog);
            }
        }
    };

    public PhoneShakeHelper.HearShakeListener getShakeListener() {
        return shakeListener;
    }

    /**
     * 调用gp
     */
    public static void openMarketDetail(Context context, String detail){
        try {
            Uri uri = Uri.parse("market://details?id=" + detail);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets a Context that is not an Activity start the store screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "您没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    private void showEnvironmentDialog(final Context context) {
        // Every entry carries "1" as its second value, which is the value the selection callback
        // below checks before it switches hosts.
        ArrayList<SwitchEnvironmentDialog.SwitchEnvironmentData> dataList = new ArrayList<SwitchEnvironmentDialog.SwitchEnvironmentData>();
        SwitchEnvironmentDialog.SwitchEnvironmentData item1 = new SwitchEnvironmentDialog.SwitchEnvironmentData(
                "http://dev6.shop-test.example/",
                "1");

        SwitchEnvironmentDialog.SwitchEnvironmentData item2 = new SwitchEnvironmentDialog.SwitchEnvironmentData(
                "https://shop-pre.example/",
                "1");
        SwitchEnvironmentDialog.SwitchEnvironmentData item3 = new SwitchEnvironmentDialog.SwitchEnvironmentData(
                "http://shop-a.test.example/",
                "1");
        SwitchEnvironmentDialog.SwitchEnvironmentData item4 = new SwitchEnvironmentDialog.SwitchEnvironmentData(
                " http://shop-b.test.example/",
                "1");
        SwitchEnvironmentDialog.SwitchEnvironmentData item5 = new SwitchEnvironmentDialog.SwitchEnvironmentData(
                "https://shop.example/",
                "1");

        dataList.add(item1);
        dataList.add(item2);
        dataList.add(item3);
        dataList.add(item4);
        dataList.add(item5);

        switchEnvironmentDialog = new SwitchEnvironmentDialog(context, "https://shop.example/", Constant.serverUrl);
        switchEnvironmentDialog.setCustomerUrlHead("http://dev");
        switchEnvironmentDialog.setCustomerUrlFoot(".shop-test.example/");
        switchEnvironmentDialog.setOnSelectedNewHostListener(new SwitchEnvironmentDialog.OnSelectedNewHostListener() {
            @Override
            public void onSelected(String url, String newHost) {
                switchEnvironmentDialog.dismiss();
                // Only a selection whose first argument equals "1" takes effect; any other
                // selection just closes the dialog.
                if (TextUtils.equals(url,"1")) {
                    // The host is saved before the process is killed, so it survives into the
                    // restarted app.
                    setTestEnv(context, newHost);

                    // The restart service is started before killProcess, since nothing in this
                    // process runs after the kill.
                    RestartAppService.start(context);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                    MainPresenter.startMainForFinish(context);
                }
            }
        });

        switchEnvironmentDialog.setData(dataList);
        DialogUtils.showDialog(this.context, switchEnvironmentDialog);
    }


    /**
     * Starts sensor listening in PhoneShakeHelper. Pair each call with unregisterShakeListener so
     * that shakes stop reaching shakeListener.
     */
    public void registerShakeListener() {
        phoneShakeHelper.registerSensorListener();
    }

    public void unregisterShakeListener() {
        phoneShakeHelper.unRegisterSensorListener();
    }

    public static String getTestEnv(Context context) {
        // The context argument is not used. Returns null when no host was ever saved.
        return SharedPreUtils.getString(SharedPreferencesKeyEnum.TEST_ENV, null);
    }

    public static void setTestEnv(Context context, String url) {
        // Stores the string as given, so a later getTestEnv returns exactly the host that was
        // selected.
        SharedPreUtils.put(SharedPreferencesKeyEnum.TEST_ENV, url);
    }
}
