/*
 * Runs the daily sign-in screen: it asks SignPresenter for sign-in info and notices, renders the
 * result, and sends sign requests. The presenter pushes data back through setSignInfo,
 * setNoticeList and the show methods; setSignInfo stores the entity and bindSignInfo immediately
 * copies its fields into the activity, refreshes the button, day count, rule and daily amount,
 * rebuilds the day cells, and then drops the entity. sign asks the presenter to sign and always
 * reports the call to DabaicarGenTraceAspect afterwards. A custom font is loaded in initViews
 * before the first load is requested, and the network tip's retry reloads only the sign-in info.
 */
package com.dorritro.android.dabaicar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.dorritro.android.dabaicar.api.model.SignEntity;
import com.dorritro.android.dabaicar.api.model.SignInfoEntity;
import com.dorritro.android.dabaicar.presenter.BaseMvpPresenter;
import com.dorritro.android.dabaicar.presenter.SignPresenter;
import com.dorritro.android.dabaicar.ui.dialog.CouponDialog;
import com.dorritro.android.dabaicar.util.Utils;
import com.dorritro.android.dabaicar.view.AutoViewSwitcher;
import com.dorritro.android.dabaicar.view.NetworkTipView;
import com.lorrora.android.toolkit.helper.StringToNumHelper;
import com.lorrora.android.toolkit.util.DialogUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements ClickTry so the network tip view's retry action calls back into onClickTry.
 */
public class SignActivity extends BaseActivity implements NetworkTipView.ClickTry {
    // Static join point used by the trace aspect
    private static JoinPoint.StaticPart signPoint = null;
    @BindView(R.id.tv_today_credit_limit)
    TextView tvTodayCreditLimit;
    @BindView(R.id.tv_sign_in_success_txt)
    TextView tvSignInSuccessTxt;
    @BindView(R.id.layout_has_sign_in)
    RelativeLayout layoutHasSignIn;
    @BindView(R.id.tv_wlc_content)
    TextView tvWlcContent;
    @BindView(R.id.tv_has_sign_in_days)
    TextView tvHasSignIndays;
    @BindView(R.id.tv_description)
    TextView tvSignRule;
    @BindView(R.id.tv_sign_in_credit_limit)
    TextView tvSignInCreditLimit;
    @BindView(R.id.layout_sign_in_days)
    LinearLayout layoutSignIndays;
    @BindView(R.id.layout_sign)
    LinearLayout layoutSign; // the content view
    /**
     * Holds an entity only between setSignInfo and the end of bindSignInfo, which nulls it.
     */
    private SignInfoEntity signInfo;
    @BindView(R.id.networkTipView)
    public NetworkTipView networkTipView;
    @BindView(R.id.autoViewSwitcher)
    AutoViewSwitcher autoViewSwitcher;
    /**
     * Decides both how the sign button looks and whether it can be tapped again.
     */
    private boolean hasSignIn = false; // 是否签到
    private String todayCreditLimit; // 签到金额
    private String wlcContent;
    private String hasSignInDays; // 以签到多少天
    private String signRule; // 签到规则
    private String signInCreditLimit; // 签到可领取金额
    private List<SignInfoEntity.SignInDays> signInDays;
    /**
     * Null until initViews loads the font; every update method checks for null before applying it.
     */
    Typeface typeface;

    /**
     * The aspect call sits in finally, so the sign attempt is traced even when the presenter call
     * throws.
     */
    public void sign(View view) {
        JoinPoint point = Factory.makeJP(signPoint, this, this, view);
        try {
            ((SignPresenter) presenter).sign();
        } finally {
            DabaicarGenTraceAspect.getInstance().afterSignActivitySign(point);
        }
    }

    private View topTitleLayout;
    private TextView titleView;
    private ImageView backButton;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent starter = createIntent(context);
        context.startActivity(starter);
    }

    /**
     * Bare explicit intent with no extras; start uses it as well.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context,SignActivity.class);
        return intent;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title text and back button live inside the topTitleLayout view and are set up here
        // by hand; back simply finishes the activity.
        topTitleLayout = findViewById(R.id.topTitleLayout);
        titleView = (TextView)topTitleLayout.findViewById(R.id.tvTitle);
        titleView.setText("签到");
        backButton = (ImageView)topTitleLayout.findViewById(R.id.btnTopLeft);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loaded from assets before the presenter calls below so that day counts and amounts bound
        // later can use it.
        typeface = Typeface.createFromAsset(getAssets(),"qd_font.ttf");
        networkTipView.setClickTry(this);
        ((SignPresenter) presenter).loadSignInfo();
        ((SignPresenter) presenter).loadSignHints();
    }

    /**
     * The day cells are removed first so repeated binds do not stack rows; with no pending entity
     * the cells are still cleared and nothing else changes.
     */
    private void bindSignInfo() {
        layoutSignIndays.removeAllViews();
        if (signInfo != null) {
            hasSignIn = signInfo.getHasSignIn();
            todayCreditLimit = signInfo.getTodayCreditLimit();
            wlcContent = signInfo.getWlcContent();
            hasSignInDays = signInfo.getHasSignInDays();
            signRule = signInfo.getSignRule();
            signInCreditLimit = signInfo.getSignInCreditLimit();//每日可领取金额
            signInDays = signInfo.getSignInDays();
            // Runs after every field is copied because the update methods read these fields, not
            // the entity.
            updateSignButton();
            updateHasSignInDays();
            updateSignRule();
            updateSignInCreditLimit();
            populateSignDays();
            // Dropped after binding, so calling this again without a new setSignInfo only clears
            // the day cells.
            signInfo = null;
        }
    }

    public void updateSignButton() {
        // Not signed: plain background, success and welcome texts hidden, label "签到" placed 64.5dp
        // from the top, and the layout made clickable. Signed: success background, both texts
        // shown, amount shown as "+" amount "元", so "5" becomes "+5元", the label moved up to
        // 50.5dp, and taps disabled so the layout cannot sign twice.
        if (!hasSignIn) {
            layoutHasSignIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_sign));
            tvWlcContent.setVisibility(View.GONE);
            tvSignInSuccessTxt.setVisibility(View.GONE);
            tvTodayCreditLimit.setText("签到");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Utils.dpToPx(64.5f);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvTodayCreditLimit.setLayoutParams(layoutParams);
            layoutHasSignIn.setClickable(true);
        } else {
            layoutHasSignIn.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_sign_success));
            if (tvSignInSuccessTxt.getVisibility() != View.VISIBLE) {
                tvSignInSuccessTxt.setVisibility(View.VISIBLE);
            }
            tvSignInSuccessTxt.setText("签到成功");
            if (tvWlcContent.getVisibility() != View.VISIBLE) {
                tvWlcContent.setVisibility(View.VISIBLE);
            }
            // Empty welcome text or amount leaves whatever those views showed before.
            if (!TextUtils.isEmpty(wlcContent)) {
                tvWlcContent.setText(wlcContent);
            }
            if (!TextUtils.isEmpty(todayCreditLimit)) {
                tvTodayCreditLimit.setText("+" + todayCreditLimit + "元");
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Utils.dpToPx(50.5f);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tvTodayCreditLimit.setLayoutParams(layoutParams);
            layoutHasSignIn.setClickable(false);
        }
    }

    public void updateHasSignInDays() {
        // An empty value leaves the previous text and font untouched; the same holds in
        // updateSignInCreditLimit and updateSignRule.
        if (!TextUtils.isEmpty(hasSignInDays)) {
            tvHasSignIndays.setText(hasSignInDays);
            if(typeface != null) {
                tvHasSignIndays.setTypeface(typeface);
            }
        }
    }

    public void updateSignInCreditLimit() {
        if (!TextUtils.isEmpty(signInCreditLimit)) {
            tvSignInCreditLimit.setText(signInCreditLimit);
            if(typeface != null) {
                tvSignInCreditLimit.setTypeface(typeface);
            }
        }
    }

    public void updateSignRule() {
        if (!TextUtils.isEmpty(signRule)) {
            tvSignRule.setText(signRule);
        }
    }

    /**
     * Builds one cell per day for at most the first five entries, so with seven days only five are
     * shown. A cell shows the amount's text as given: when it parses to a positive float, such as
     * "2.5", it uses size 24 and shows the money label; "0", a negative number or text that does
     * not parse (fallback -1) uses size 28 and hides the label while keeping its space. Signed
     * days get the highlighted background and colours, the rest grey. Each cell has width 0 and
     * weight 1, so all cells share the row equally.
     */
    public void populateSignDays() {
        if (signInDays != null) {
            for (int i = 0; i < signInDays.size() && i < 5; i ++) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_sign_in_days, null);
                TextView tvCreditLimit = (TextView) linearLayout.findViewById(R.id.tv_credit_limit);
                TextView tvSignInDays = (TextView) linearLayout.findViewById(R.id.tv_sign_in_date);
                TextView tvSignText = (TextView) linearLayout.findViewById(R.id.tv_sign_text);
                TextView tvMoney = (TextView) linearLayout.findViewById(R.id.money);
                RelativeLayout layoutBackgroud = (RelativeLayout) linearLayout.findViewById(R.id.sign_bg);
                if (!TextUtils.isEmpty(signInDays.get(i).getCreditLimit())) {
                    String str = signInDays.get(i).getCreditLimit();
                    float money = StringToNumHelper.parseFloat(str, -1);
                    if (money > 0) {
                        tvCreditLimit.setTextSize(24);
                        tvMoney.setVisibility(View.VISIBLE);
                    } else {
                        tvCreditLimit.setTextSize(28);
                        tvMoney.setVisibility(View.INVISIBLE);
                    }
                    if(typeface != null) {
                        tvCreditLimit.setTypeface(typeface);
                    }
                    tvCreditLimit.setText(str);
                }
                if (!TextUtils.isEmpty(signInDays.get(i).getSignText())) {
                    tvSignText.setText(signInDays.get(i).getSignText());
                }
                if (!TextUtils.isEmpty(signInDays.get(i).getSignInDate())) {
                    tvSignInDays.setText(signInDays.get(i).getSignInDate());
                }

                if (signInDays.get(i).getHasSignIn()) {
                    layoutBackgroud.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_sign_in));
                    tvSignText.setTextColor(getResources().getColor(R.color.yellow_22));
                    tvMoney.setTextColor(getResources().getColor(R.color.white));
                    tvCreditLimit.setTextColor(getResources().getColor(R.color.white));

                } else {
                    layoutBackgroud.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_no_sign_in));
                    tvSignText.setTextColor(getResources().getColor(R.color.gray_99));
                    tvMoney.setTextColor(getResources().getColor(R.color.gray_99));
                    tvCreditLimit.setTextColor(getResources().getColor(R.color.gray_99));
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dpToPx(0), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                linearLayout.setLayoutParams(layoutParams);
                layoutSignIndays.addView(linearLayout);
            }
        }
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    /**
     * Passes the activity to the presenter so it can call the view methods here.
     */
    protected SignPresenter newPresenter() {
        return new SignPresenter(this);
    }

    public void setSignInfo(SignInfoEntity signInfo) {
        // Binding runs right away on the caller's thread, so this must be called on the UI thread.
        this.signInfo = signInfo;
        bindSignInfo();
    }

    public void setNoticeList(List<String> noticeList) {
        // Hands the list straight to the switcher, which controls how the notices rotate.
        autoViewSwitcher.setContentList(noticeList);
    }

    @Override
    public void onClickTry() {
        ((SignPresenter) presenter).loadSignInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides the tip view and shows the sign content, the opposite of setContentVisible(false).
     */
    public void showContent() {
        networkTipView.hide();
        layoutSign.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        layoutSign.setVisibility(View.GONE);
        networkTipView.showError();
    }

    @Override
    public void showNetworkError() {
        networkTipView.showLoading();
    }

    public void hideNetworkTip() {
        networkTipView.hide();
    }

    public void setContentVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the content's space collapses when hidden.
        if (visible) {
            layoutSign.setVisibility(View.VISIBLE);
        } else {
            layoutSign.setVisibility(View.GONE);
        }
    }

    public void showCouponDialog(SignEntity.ExtendInfoBean.CouponInfoBean couponInfoBean) {
        // Shown through DialogUtils with this activity as the host.
        CouponDialog couponDialog = new CouponDialog(this, couponInfoBean);
        DialogUtils.showDialog(this, couponDialog);
    }

    /**
     * Fills signPoint, the static part that sign needs to build its join point; it describes a
     * method taking one View and returning void.
     */
    private static void initSignPoints() {
        Factory factory = new Factory("SignActivity.java", SignActivity.class);
        signPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sign", "com.dorritro.android.dabaicar.ui.activity.SignActivity", "android.view.View",
                "view", "", "void"), 284);
    }

    static {
        // Runs when the class loads, so signPoint is set before sign can be called.
        initSignPoints();
    }
}
