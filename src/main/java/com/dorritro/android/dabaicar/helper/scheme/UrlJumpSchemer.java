/*
 * Routes URLs to screens, dialogs and actions inside the app. openUrl and openNonWebUrl sort a URL
 * into empty, scheme URI, network URL or other. Scheme URIs go to dispatchSchemeUrl, which parses
 * them and picks an action by host: starting activities, posting events, showing dialogs, sending
 * network requests or starting identity-verification SDKs. The static
 * MainActivity.isHotSearchLoaded flag decides where tab-style hosts land, and some hosts change
 * the WX_TOKEN and ALI_GO_DK preference entries. Several paths call back into openUrl with a new
 * URL (payment URL, logout, agency fallback), so one call can set off a chain of dispatches.
 */
package com.dorritro.android.dabaicar.helper.scheme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.LfqNetworkCallback;
import com.dorritro.android.dabaicar.api.model.AliParamUrl;
import com.dorritro.android.dabaicar.api.model.EmptyEntity;
import com.dorritro.android.dabaicar.api.model.MapNavEntity;
import com.dorritro.android.dabaicar.api.service.ApiServiceManager;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.goods.activity.CarDetailActivity;
import com.dorritro.android.dabaicar.goods.activity.ReserveCarActivity;
import com.dorritro.android.dabaicar.helper.BottomTabType;
import com.dorritro.android.dabaicar.helper.ShareHelper;
import com.dorritro.android.dabaicar.helper.UserHelper;
import com.dorritro.android.dabaicar.helper.sharepreference.SharedPreferencesKeyEnum;
import com.dorritro.android.dabaicar.ui.activity.AliPayActivity;
import com.dorritro.android.dabaicar.ui.activity.CouponActivity;
import com.dorritro.android.dabaicar.ui.activity.MainActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageIndexActivity;
import com.dorritro.android.dabaicar.ui.activity.MessageSubListActivity;
import com.dorritro.android.dabaicar.ui.activity.ModifyPwdActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectBrandsActivity;
import com.dorritro.android.dabaicar.ui.activity.SelectCarActivity;
import com.dorritro.android.dabaicar.ui.activity.SignActivity;
import com.dorritro.android.dabaicar.ui.activity.WebViewActivity;
import com.dorritro.android.dabaicar.ui.activity.WxZSLoginActivity;
import com.dorritro.android.dabaicar.ui.activity.ZSMainActivity;
import com.dorritro.android.dabaicar.ui.dialog.ChooseMapDialog;
import com.dorritro.android.dabaicar.ui.dialog.CommonAlertDialog;
import com.dorritro.android.dabaicar.ui.dialog.CustomProgressDialog;
import com.dorritro.android.dabaicar.ui.dialog.OnDialogBtnClick;
import com.dorritro.android.dabaicar.ui.fragment.login.LoginActivity;
import com.dorritro.android.dabaicar.ui.widgets.WinToast;
import com.dorritro.android.dabaicar.util.SharedPreUtils;
import com.dorritro.android.dabaicar.util.SystemInfo;
import com.lorrora.android.toolkit.helper.SchemeJumpHelper;
import com.lorrora.android.toolkit.network.CodeDataMsg;
import com.lorrora.android.toolkit.util.DialogUtils;
import com.lorrora.android.toolkit.util.UriUtils;
import com.zmxy.ZMCertification;

import retrofit2.Call;

/**
 * Has no instance state; every entry point is static and acts only through the given Context and
 * app-wide helpers.
 */
public class UrlJumpSchemer {
    private static final String LOG_TAG = UrlJumpSchemer.class.getSimpleName();

    public static final String SCHEME_PREFIX = "dabaicar://";
    /**
     * Intent extra key that carries the full scheme URL to MainActivity or SelectCarActivity, so
     * the target screen can read the query parameters itself.
     */
    public static final String WHOLE_SCHEMER_URL_KEY = "KEY_WHOLE_SCHEMER_URL";
    public static final String CALLBACK_KEY = "callback";

    /**
     * 打开URL:兼容原生方式和H5方式
     */
    public static boolean openUrl(Context context, String url) {
        // Returns true whenever a handler was invoked, not whether it succeeded. Non-scheme,
        // non-network URLs go to SchemeJumpHelper and always return true; only an empty URL, or a
        // scheme URL that dispatchSchemeUrl rejects, returns false.
        boolean result = false;

        if (TextUtils.isEmpty(url)) {
            result = false;
        } else if (SchemeUtils.isSchemeUri(url)) {
            // scheme协议处理
            result = dispatchSchemeUrl(context, url);
        } else {
            // An http or https URL that is not a scheme URI opens in the in-app WebViewActivity.
            if (URLUtil.isNetworkUrl(url)) {
                WebViewActivity.start2(context, url);
                result = true;
            } else {
                SchemeJumpHelper.dispatchNotNetworkScheme(context, url);
                result = true;
            }
        }
        return result;
    }

    /**
     * 打开非网页URL,即除 http/https 外的url
     */
    public static boolean openNonWebUrl(Context context, String url) {
        // Same routing as openUrl, except http/https URLs are not opened and return false, which
        // leaves them for the caller to handle.
        boolean result = false;

        if (TextUtils.isEmpty(url)) {
            result = false;
        } else if (SchemeUtils.isSchemeUri(url)) {
            // scheme协议处理
            result = dispatchSchemeUrl(context, url);
        } else {
            if (URLUtil.isNetworkUrl(url)) {
                result = false;
            } else {
                SchemeJumpHelper.dispatchNotNetworkScheme(context, url);
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns true only when the host matched a known route. A null context returns false and does
     * nothing. Hosts that match nothing fall through every branch and return false.
     */
    private static boolean dispatchSchemeUrl(Context context, String url) {
        boolean hasOpenSchemeWholeUrl = false;
        if (context != null) {
            Uri uri = parseUri(url);
            // parseUri returns null for input UriUtils cannot parse; the user sees a short toast
            // and the call returns false.
            if (uri == null) {
                Toast.makeText(context, "跳转链接不正确", Toast.LENGTH_SHORT).show();
                return hasOpenSchemeWholeUrl;
            }
            String host = uri.getHost();
            String scheme = uri.getScheme();

            // The tel check must come before the empty-host check below. An opaque URI such as
            // "tel:10086" has scheme "tel" but a null host, so without this branch it would be
            // rejected.
            if (TextUtils.equals(scheme, "tel")) {
                //特殊处理打电话
                showCallServiceDialog(context, uri);
                return true;
            }

            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
                return hasOpenSchemeWholeUrl;
            }

            // car_detail is handled before the isHotSearchLoaded split, so it works in both
            // states. sku_id is passed on as null if the query lacks it.
            if (TextUtils.equals(host, "car_detail")) {
                //商品详情页
                String carId = uri.getQueryParameter("sku_id");
                CarDetailActivity.start(context, carId);
                hasOpenSchemeWholeUrl = true;
            } else if (MainActivity.isHotSearchLoaded) {
                if (TextUtils.equals(host, "home_page")
                        || TextUtils.equals(host, "choose_car")
                        || TextUtils.equals(host, "user_center")) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("key_tab_tag", host);
                    intent.putExtra(WHOLE_SCHEMER_URL_KEY, url);
                    context.startActivity(intent);
                    return true;
                } else if (TextUtils.equals(host, "search")) {
                    Intent intent = new Intent(context, MainActivity.class);
                    // search has no tab of its own. It reuses the choose_car tab, and the full URL
                    // passed with it lets the tab read the search parameters.
                    intent.putExtra("key_tab_tag", "choose_car");
                    intent.putExtra(WHOLE_SCHEMER_URL_KEY, url);
                    context.startActivity(intent);
                    return true;
                }
            } else {
                if (TextUtils.equals(host, "home_page")
                        || TextUtils.equals(host, "user_center")) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("key_tab_tag", host);
                    intent.putExtra(WHOLE_SCHEMER_URL_KEY, url);
                    context.startActivity(intent);
                    return true;
                } else if (TextUtils.equals(host, "choose_car")) {
                    Intent intent = new Intent(context, SelectCarActivity.class);
                    intent.putExtra(WHOLE_SCHEMER_URL_KEY, url);
                    context.startActivity(intent);
                    return true;
                } else if (TextUtils.equals(host, "search")) {
                    Intent intent = new Intent(context, SelectCarActivity.class);
                    intent.putExtra(WHOLE_SCHEMER_URL_KEY, url);
                    context.startActivity(intent);
                    return true;
                }
            }

            // Unlike the tab hosts above, web opens its MainActivity tab without passing the full
            // URL.
            if (TextUtils.equals(host, "web")) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("key_tab_tag", "web");
                context.startActivity(intent);
                hasOpenSchemeWholeUrl = true;
            } else {
                //刷新H5当前页面
                if (TextUtils.equals(host, "reloadTabWeb")) {
                    // reloadTabWeb only posts the refresh event. It stands outside the following
                    // else-if chain, but no host there equals it, so nothing else runs and the
                    // result is true.
                    EventMsgHelper.postType(EventMsgType.REFRESH_WEB_NOW);
                    hasOpenSchemeWholeUrl = true;
                }

                if (TextUtils.equals(host, "set_password")) {
                    //修改或设置密码
                    ModifyPwdActivity.start(context);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "login")) {
                    //登录
                    LoginActivity.start(context);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "logout")) {
                    //退出登录
                    showLogoutConfirm(context);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "message_detail")) {
                    //消息二级列表
                    String code = uri.getQueryParameter("type");
                    String title = uri.getQueryParameter("title");
                    MessageSubListActivity.start(context, code, title);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "message_center")) {
                    //消息中心
                    MessageIndexActivity.start(context);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "coupon_list")) {
                    //优惠券列表
                    CouponActivity.start(context);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "get_alipay_param")) {
                    // Without a payment_id nothing happens and the result stays false.
                    // payment_type may be null. The result is true as soon as the request is
                    // queued, before any response.
                    if (!TextUtils.isEmpty(uri.getQueryParameter("payment_id"))) {
                        Call<CodeDataMsg<AliParamUrl>> call = ApiServiceManager
                                .getNormalService()
                                .getPayInfo(uri.getQueryParameter("payment_id"),
                                        uri.getQueryParameter("payment_type"));
                        // The progress dialog is shown before enqueue and dismissed in onComplete,
                        // so it closes on both success and failure.
                        final Dialog progressDialog = CustomProgressDialog.createProgressDialog(context);
                        DialogUtils.showDialog(context, progressDialog);
                        call.enqueue(new LfqNetworkCallback<AliParamUrl>(context) {
                            @Override
                            public void dispatchSuccessCode(String s, CodeDataMsg<AliParamUrl> codeDataMsg) {
                                AliParamUrl aliParamUrl = codeDataMsg.getData();
                                String url = aliParamUrl.getUrl();
                                // The server-returned URL goes back through openUrl, so it can be
                                // either a web page or another scheme URL.
                                UrlJumpSchemer.openUrl(context, url);
                            }

                            @Override
                            public void onComplete(String s) {
                                DialogUtils.dismissDialog(context, progressDialog);
                            }
                        });
                        hasOpenSchemeWholeUrl = true;
                    }
                } else if (TextUtils.equals(host, "share")) { //分享
                    final String shareTitle = uri.getQueryParameter("shareTitle");
                    final String shareDesc = uri.getQueryParameter("shareDesc");
                    final String shareIcon = uri.getQueryParameter("shareImage");
                    final String shareUrl = uri.getQueryParameter("shareUrl");
                    // Sharing needs an Activity context and a non-empty shareUrl and shareTitle.
                    // Otherwise nothing is shared, but the result is still true.
                    if (context instanceof Activity && !TextUtils.isEmpty(shareUrl)
                            && !TextUtils.isEmpty(shareTitle)) {
                        ShareHelper.shareContent((Activity) context, shareIcon, shareUrl, shareTitle);
                    }
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "live_main")) {
                    // Opens ZSMainActivity when UserHelper reports a Wx token, otherwise the Wx
                    // login screen.
                    if (UserHelper.getInstance().hasWxToken()) {
                        ZSMainActivity.start(context);
                    } else {
                        WxZSLoginActivity.start(context);
                    }
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "live_relogin_wx")) {
                    // The stored WX_TOKEN is removed first, then the relogin event is posted, and
                    // only then does the login screen open.
                    SharedPreUtils.remove(SharedPreferencesKeyEnum.WX_TOKEN);
                    EventMsgHelper.postType(EventMsgType.WX_LIVE_RELOGIN);
                    WxZSLoginActivity.start(context);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "web_close")) {
                    // Finishes the page only when the dispatch came from a WebViewActivity; from
                    // any other context this does nothing but still returns true.
                    if (context instanceof WebViewActivity) {
                        ((WebViewActivity) context).finish();
                    }
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "alipay")) {
                    AliPayActivity.start(context, uri);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "go_appointment")) {
                    // 预约试驾/预约看车
                    String id = url;
                    // The whole scheme URL string is passed as the id. The car detail is passed
                    // only when the caller is a CarDetailActivity, otherwise null.
                    ReserveCarActivity.start(context, id,
                            context instanceof CarDetailActivity ? ((CarDetailActivity) context).carDetail : null);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "choose_brand")) {
                    // 选择品牌
                    String action = uri.getQueryParameter("action");
                    SelectBrandsActivity.start(context, action);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "agency")) {
                    // Both values start as empty strings. If parsing throws (for example on a null
                    // Uri), they stay empty and the checks below treat them as absent.
                    String pcJump = "";
                    String jump = "";
                    try {
                        Uri newUri = UriUtils.tryParse(url);
                        pcJump = newUri.getQueryParameter("dk_auth_pc_jump");
                        jump = newUri.getQueryParameter("dk_auth_jump");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Acts only when dk_auth_jump is present. It saves the whole URL under
                    // ALI_GO_DK, shows the auth hint, then opens dk_auth_jump if the named package
                    // is installed, or dk_auth_pc_jump through openUrl if it is not. With no
                    // dk_auth_jump nothing happens, yet the result is true.
                    if (!TextUtils.isEmpty(jump)) {
                        SharedPreUtils.put(SharedPreferencesKeyEnum.ALI_GO_DK, url);
                        WinToast.show(context, R.string.hint_need_dk_auth);
                        if (SystemInfo.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
                            if (!TextUtils.isEmpty(jump)) {
                                try {
                                    // getQueryParameter has already decoded the value once, so
                                    // this is a second decode. For example, dk_auth_jump=a%253Ab
                                    // gives "a%3Ab" from the query and "a:b" after Uri.decode.
                                    Uri jumpUri = UriUtils.tryParse(Uri.decode(jump));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, jumpUri);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(pcJump)) {
                                try {
                                    // Going through openUrl lets dk_auth_pc_jump be either a web
                                    // page or a scheme URL.
                                    openUrl(context, pcJump);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals("navMap", host)) {
                    // The coordinates stay strings and any of them may be null if missing; they
                    // are handed unchanged to MapNavEntity for ChooseMapDialog.
                    String startLat = uri.getQueryParameter("slat");//起点纬度
                    String startLon = uri.getQueryParameter("slon");//起点经度
                    String endLat = uri.getQueryParameter("elat");//终点纬度
                    String endLon = uri.getQueryParameter("elon");//终点经度
                    String endName = uri.getQueryParameter("ename");//终点名字

                    MapNavEntity mapNavEntity = new MapNavEntity(startLat, startLon, endLat, endLon, endName);
                    ChooseMapDialog dialog = new ChooseMapDialog(context, mapNavEntity);
                    DialogUtils.showDialog(context, dialog);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "checkIn_detail")) { //签到
                    SignActivity.start(context);
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "zmVerify")) {//芝麻认证
                    // Zhima verification runs only from a WebViewActivity, because the result is
                    // delivered by loading the callback URL into that activity's WebView. From
                    // other contexts nothing runs, but the result is still true.
                    if (context instanceof WebViewActivity) {
                        String biz_no = uri.getQueryParameter("bizNO");
                        String merchantID = uri.getQueryParameter("merchantID");
                        String callback = uri.getQueryParameter("callback");
                        WebViewActivity webViewActivity = (WebViewActivity) context;
                        handleZmVerify(webViewActivity, biz_no, merchantID, callback);
                    }
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "aliyunOSS")) {
                    if (context instanceof WebViewActivity) {
                        String verifyToken = uri.getQueryParameter("verifyToken");
                        final String callback = uri.getQueryParameter("callback");
                        final WebViewActivity webViewActivity = (WebViewActivity) context;
                        // The callback URL is loaded for every audit result; the audit value
                        // itself is not passed on.
                        RPSDK.start(verifyToken, webViewActivity, new RPSDK.RPCompletedListener() {
                            @Override
                            public void onAuditResult(RPSDK.AUDIT audit) {
                                webViewActivity.getWebView().loadUrl(callback);
                            }
                        });
                    }
                    hasOpenSchemeWholeUrl = true;
                } else if (TextUtils.equals(host, "toast")) {
                    String txt = uri.getQueryParameter("txt");
                    // An empty or missing txt shows nothing but still counts as handled.
                    if (!TextUtils.isEmpty(txt)) {
                        WinToast.show(context, txt);
                    }
                    hasOpenSchemeWholeUrl = true;
                }
            }
        }
        return hasOpenSchemeWholeUrl;
    }

    /**
     * The listener is set before startCertification so onFinish reaches this activity. Because the
     * ZMCertification instance comes from getInstance, each call replaces the earlier listener.
     * isCanceled, isPassed and errorCode are ignored; the callback URL is loaded unchanged in
     * every case.
     */
    private static void handleZmVerify(final WebViewActivity context, String biz_no, String merchantId, final String callback) {
        ZMCertification certification = ZMCertification.getInstance();
        certification.setZMCertificationListener(new ZMCertification.ZMCertificationListener() {
            @Override
            public void onFinish(boolean isCanceled, boolean isPassed, int errorCode) {
                context.getWebView().loadUrl(callback);
            }
        });
        certification.startCertification(context, biz_no, merchantId, null);
    }

    /**
     * 解析url为uri
     */
    @Nullable
    public static Uri parseUri(String url) {
        // Returns null for empty input, and otherwise whatever UriUtils.tryParse gives, which can
        // also be null; callers must check.
        if (!TextUtils.isEmpty(url)) {
            return UriUtils.tryParse(url);
        }
        return null;
    }

    /**
     * Nothing happens until the user taps the positive button. Local logout and the jump to the
     * user center run only in dispatchSuccessCode, so a failed request leaves the local session as
     * it was.
     */
    private static void showLogoutConfirm(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("是否退出登录？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ApiServiceManager
                                .getNormalService()
                                .logout()
                                .enqueue(new LfqNetworkCallback<EmptyEntity>(context) {
                                    @Override
                                    public void onComplete(String reqId) {
                                    }

                                    @Override
                                    public void dispatchSuccessCode(String s, CodeDataMsg<EmptyEntity> emptyEntityCodeDataMsg) {
                                        UserHelper.logout(context);
                                        // The user-center scheme URL is built and sent back
                                        // through openUrl, so it lands in the user_center branch
                                        // of dispatchSchemeUrl and opens that MainActivity tab.
                                        openUrl(context, SchemeUtils.buildSchemeUri(BottomTabType.USER_CENTER.getName()));
                                    }
                                });
                    }
                })
                .setNegativeButton("否", null)
                .show();
    }

    /**
     * After the user confirms, ACTION_CALL is tried first. If starting it throws (such as a
     * SecurityException without the call permission), ACTION_DIAL opens the dialer with the same
     * number for the user to confirm.
     */
    public static void showCallServiceDialog(final Context context, final Uri uriData) {
        CommonAlertDialog dialog = new CommonAlertDialog(context, "确认拨打客服电话？", "确定", "取消", new OnDialogBtnClick() {
            @Override
            public void onOkClick() {
                try {
                    context.startActivity(new Intent(Intent.ACTION_CALL, uriData));
                } catch (Exception e) {
                    e.printStackTrace();
                    //无法直接拨打时改用ACTION_DIAL
                    Intent intent = new Intent(Intent.ACTION_DIAL, uriData);
                    // NEW_TASK lets the dialer start even when the given context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.showDialog();
    }
}
