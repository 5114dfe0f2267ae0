/*
 * Hosts a ProgressWebView page with its own title bar and back, close, reload and share buttons;
 * start2 passes the URL in the "arg0" extra. initViews uses the network tip view as the progress
 * bar and retry target, filters incoming titles, shows the close button once the page has history,
 * and offers to save long-pressed images. An EventBus subscription, registered in onCreate and
 * dropped in onDestroy, lets other screens reload the page, load a new URL or close it. JavaScript
 * is switched on in onStart and off in onStop. Image saving runs on a worker thread and returns to
 * the UI thread for toasts and the media scan.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.event.EventMsg;
import com.dorritro.android.dabaicar.event.EventMsgHelper;
import com.dorritro.android.dabaicar.event.EventMsgType;
import com.dorritro.android.dabaicar.helper.scheme.UrlJumpSchemer;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.WebViewPresenter;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.util.WebViewUtils;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.dorritro.android.dabaicar.view.ProgressWebView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends BaseActivity implements NetworkTipView.ClickTry {
    @BindView(R.id.wv)
    public ProgressWebView mWebView;
    @BindView(R.id.networktip_bottom)
    public NetworkTipView networkTipView;
    @BindView(R.id.titleTv)
    public TextView titleTv;

    @BindView(R.id.closeBtn)
    ImageView imageView;
    /**
     * Set on the UI thread when the save dialog is confirmed, then read by the download thread and
     * by saveBitmap.
     */
    private String imageUrl;

    @BindView(R.id.shareIv)
    ImageView shareIv;
    /**
     * The page the share icon opens; it is set through setShareUrl.
     */
    private String shareUrl;


    /**
     * May be called off the UI thread, so the visibility change is posted with runOnUiThread; an
     * empty URL is still stored, but the icon is left as it was.
     */
    public void setShareUrl(final String shareUrl) {
        this.shareUrl = shareUrl;
        if (!TextUtils.isEmpty(this.shareUrl) && shareIv != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareIv.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the icon keeps its space in the title bar.
     */
    public void hideShareButton() {
        if (shareIv != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareIv.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Prefers the last URL the web view reported as finished and falls back to the web view's
     * current URL.
     */
    public String getCurrentUrl() {
        if (!TextUtils.isEmpty(mWebView.mLastFinishedUrl)) {
            return mWebView.mLastFinishedUrl;
        } else if (mWebView != null) {
            return mWebView.getUrl();
        } else {
            return "";
        }
    }

    public ProgressWebView getWebView() {
        return mWebView;
    }

    /**
     * Any exception from starting the activity is swallowed, so a failed start is silent to the
     * caller.
     */
    public static void start2(Context mContext, String url) {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("arg0", url);
            mContext.startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_web;
    }

    /**
     * Back walks the web history first and finishes only when there is none; close always
     * finishes; share opens shareUrl through UrlJumpSchemer; the right button reloads.
     */
    @OnClick({R.id.backBtn, R.id.closeBtn, R.id.rightBtn, R.id.shareIv})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.closeBtn:
                finish();
                break;
            case R.id.shareIv:
                UrlJumpSchemer.openUrl(this, shareUrl);
                break;
            case R.id.rightBtn:
                reloadPage();
                break;
        }
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return createWebViewPresenter();
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initViews() {
        networkTipView.setContainerViewClickable(false);
        networkTipView.setClickable(false);
        networkTipView.setClickTry(this);
        mWebView.setProgressbar(networkTipView);
        mWebView.initWebView(this);
        mWebView.setOnWebViewInterfaceListener(new ProgressWebView.OnWebViewInterfaceListener() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleTv != null && Utils.isNotEmpty((Object) title) && !URLUtil.isHttpUrl(title) && !URLUtil.isHttpsUrl(title)
                        && !title.contains("w") && !title.contains("http") && !title.contains("html") && !title.contains("com") && !title.contains("<")) {
                    titleTv.setText(title);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The close button appears only when there is history to go back through; with no
                // history, back already closes the page.
                if (mWebView.canGoBack()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                final WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
                // Only image hits are handled; returning false for any other hit leaves the
                // default long-press behaviour in place.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For an image hit, getExtra holds the image's URL, which
                            // downloadImage then fetches.
                            imageUrl = hitTestResult.getExtra();
                            // The download runs on a new thread because Android does not allow
                            // network I/O on the main thread.
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    downloadImage(imageUrl);
                                }
                            });
                            thread.start();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                    return true;
                }
                return false;
            }
        });
    }


    protected void reloadPage() {
        mWebView.reload();
    }

    @Override
    public void onClickTry() {
        reloadPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((WebViewPresenter) presenter).handleActivityResult(requestCode, resultCode, data);
        // The result goes to the presenter first, then to the web view, which also receives the
        // activity.
        mWebView.onActivityResult(requestCode, resultCode, data, WebViewActivity.this);
    }

    @Override
    protected void onResume() {
        // Calls release on the presenter each time the page returns to the foreground.
        super.onResume();
        ((WebViewPresenter) presenter).release();
    }

    protected WebViewPresenter createWebViewPresenter() {
        WebViewPresenter presenter = new WebViewPresenter(this);
        return presenter;
    }


    @Override
    public void handleBack() {
        // Hardware back follows the same rule as the back button: web history first, then the base
        // class.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.handleBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // These two events are posted after super.onDestroy; exceptions from posting or
            // unregistering are only logged.
            EventMsgHelper.postType(EventMsgType.WEB_VIEW_FINISH);
            EventMsgHelper.postType(EventMsgType.REFRESH_APPLY_LIMIT);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCallback(EventMsg msg) {
        // LOGIN_SUCCESS, REFRESH_WEB_NOW and DK_RESULT (the authorisation this page sent the user
        // to has answered) reload at once. PAY_COMPLETE with a non-empty String opens that URL and
        // closes this page; otherwise it reloads.
        if (msg.getType() == EventMsgType.LOGIN_SUCCESS || msg.getType() == EventMsgType.REFRESH_WEB_NOW
                || msg.getType() == EventMsgType.DK_RESULT) {
            if (mWebView != null) {
                mWebView.reload();
            }
        } else if (msg.getType() == EventMsgType.REFRESH_WEB_ON_RESUME) {
            ((WebViewPresenter) presenter).loaded = true;
        } else if (msg.getType() == EventMsgType.PAY_COMPLETE) {
            Object object = msg.getObject();
            if (object != null && object instanceof String && !TextUtils.isEmpty((String) object)) {
                UrlJumpSchemer.openUrl(this, (String) object);
                finish();
            } else {
                mWebView.reload();
            }
        } else if (msg.getType() == EventMsgType.WX_LIVE_RELOGIN) {
            finish();
        } else if (msg.getType() == EventMsgType.LOAD_URL) {
            mWebView.loadUrl(msg.getObject().toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with onStop, so JavaScript is on only while the activity is visible.
        WebViewUtils.enableJavaScript(mWebView);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WebViewUtils.disableJavaScript(mWebView);
    }


    /**
     * Runs on the worker thread started from the long-press dialog. If decoding yields null,
     * nothing is saved and no message appears; any exception shows a failure toast on the UI
     * thread.
     */
    public void downloadImage(final String url) {
        try {
            Bitmap bitmap;
            URL url2 = new URL(url);
            URLConnection conn = url2.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            int length = httpConn.getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();

            // content length is -1 when the server does not send it
            BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bitmap != null) {
                saveBitmap(bitmap);
            }
        } catch (Exception e) {
            //保存网络图片失败
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WebViewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        // Writes into the public DCIM directory, creating it if it is missing, and names the file
        // from the current time in milliseconds plus ".jpg".
        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        String[] split = imageUrl.split("/");
        String imageNmae = System.currentTimeMillis() + ".jpg";
        final File file = new File(dirFile, imageNmae);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Always saves as JPEG at quality 100, the highest setting, whatever the source format
            // was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            notifyMediaScanner(file);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(WebViewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    private void notifyMediaScanner(final File file) {
        // The scan broadcast lets the gallery pick up the new file; it and the success toast are
        // posted to the UI thread because saveBitmap runs on the download thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(WebViewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
