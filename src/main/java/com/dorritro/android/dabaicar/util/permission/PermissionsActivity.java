/*
 * Runs a permission request for another screen and reports whether every requested permission
 * ended up granted. A caller starts it with startForResult, which reports through setResult, or
 * with startWithListener, which reports through a listener handed over in a static field. onResume
 * checks the permissions and asks the system for any that are missing. onRequestPermissionsResult
 * either finishes or, when no listener is set, shows a dialog listing the permissions still
 * denied, with a choice to give up or to open the settings page. The needsCheck flag makes the
 * resume that follows a refusal skip one check, so coming back from settings triggers a fresh
 * check.
 */
package com.dorritro.android.dabaicar.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.dorritro.android.dabaicar.DabaicarGenTraceAspect;
import com.dorritro.android.dabaicar.R;
import com.lorrora.android.aspectj.annotation.TraceParamIndex;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PermissionsActivity extends AppCompatActivity {

    /**
     * Equal to Activity.RESULT_OK (-1), so a caller can test for it in onActivityResult like any
     * successful result.
     */
    public static final int RESULT_GRANTED = Activity.RESULT_OK;
    /**
     * Has the value of Activity.RESULT_FIRST_USER, which keeps it apart from both RESULT_OK and
     * RESULT_CANCELED.
     */
    public static final int RESULT_DENIED = 1;
    /**
     * Passed to ActivityCompat.requestPermissions; onRequestPermissionsResult treats a result as
     * granted only when its request code matches this one.
     */
    private static final int REQUEST_CODE = 0;

    private static final String EXTRA_PERMISSIONS = "laifenqi.permission.extra_permission";
    private static final String EXTRA_PERMISSION_DESCS =
            "laifenqi.permission.extra_permission_desc";
    private static final String EXTRA_TRANS_THEME = "laifenqi.permission.trans_theme";

    private static final String PACKAGE_PREFIX = "package:";
    private PermissionsChecker permissionsChecker;
    private boolean needsCheck;

    /**
     * Static handoff slot: startWithListener fills it before starting the activity, and onCreate
     * moves it into listener and clears it so the static field does not hold on to the callback.
     */
    private static AppPermissionHelper.OnPermissionListener pendingListener;
    /**
     * When non-null, outcomes go to this listener and setResult is never called; when null, the
     * outcome is only the activity result code.
     */
    private AppPermissionHelper.OnPermissionListener listener;

    private PermissionPageUtils pageUtils;

    // Join point descriptors for the trace methods below
    private static JoinPoint.StaticPart permissionPagePart;
    private static JoinPoint.StaticPart requestPermissionPart;
    private static JoinPoint.StaticPart allPermissionsGrantedPart;
    private static JoinPoint.StaticPart requestPermissionsResultPart;
    private static JoinPoint.StaticPart permissionCancelExitAppPart;
    private static JoinPoint.StaticPart permissionCancelGoSettingsPart;

    static {
        initTraceParts();
    }

    /**
     * Builds one static descriptor per trace method when the class loads; each trace method below
     * pairs its descriptor with the runtime arguments to form a join point.
     */
    private static void initTraceParts() {
        Factory factory = new Factory("PermissionsActivity.java", PermissionsActivity.class);
        permissionPagePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "permissionPage", "com.dorritro.android.dabaicar.util.permission.PermissionsActivity",
                        "[Ljava.lang.String;", "permissions", "", "void"), 215);
        requestPermissionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestPermissionTrace",
                        "com.dorritro.android.dabaicar.util.permission.PermissionsActivity", "[Ljava.lang.String;",
                        "permissions", "", "void"), 220);
        allPermissionsGrantedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "allPermissionsGrantedTrace",
                        "com.dorritro.android.dabaicar.util.permission.PermissionsActivity", "[Ljava.lang.String;",
                        "permissions", "", "void"), 225);
        requestPermissionsResultPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestPermissionsResultTrace",
                        "com.dorritro.android.dabaicar.util.permission.PermissionsActivity",
                        "int:[Ljava.lang.String;:[I:boolean",
                        "requestCode:permissions:grantResults:pass", "", "void"), 233);
        permissionCancelExitAppPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "permissionCancelExitApp",
                        "com.dorritro.android.dabaicar.util.permission.PermissionsActivity", "", "", "", "void"), 238);
        permissionCancelGoSettingsPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "permissionCancelGoSettings",
                        "com.dorritro.android.dabaicar.util.permission.PermissionsActivity", "", "", "", "void"), 243);
    }

    /**
     * The caller gets RESULT_GRANTED or RESULT_DENIED back in onActivityResult under its own
     * requestCode. No listener is stored and the non-transparent theme is used. permissionDescs
     * should line up index by index with permissions, because the failure dialog reads them in
     * parallel.
     */
    public static void startForResult(Activity activity, int requestCode,
                                      String[] permissions, String[] permissionDescs) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_PERMISSION_DESCS, permissionDescs);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    /**
     * Starts without expecting a result, so the outcome reaches the caller only through
     * permissionListener. The transparent-theme flag is set on this path.
     */
    public static void startWithListener(Context context,
                                         AppPermissionHelper.OnPermissionListener permissionListener,
                                         String[] permissions, String[] permissionDescs) {
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_PERMISSION_DESCS, permissionDescs);
        intent.putExtra(EXTRA_TRANS_THEME, true);
        pendingListener = permissionListener;
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast when the activity was not started by one of the static helpers, because every
        // later step reads the permissions extra.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }

        pageUtils = new PermissionPageUtils(getApplicationContext());
        permissionPage(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        // Taken after the trace call and before the theme is set; clearing the static slot means a
        // later launch through startForResult cannot inherit this listener.
        listener = pendingListener;
        pendingListener = null;
        // The transparent theme is chosen only for listener launches, where the extra is set; a
        // missing extra defaults to false.
        if (getIntent().getBooleanExtra(EXTRA_TRANS_THEME, false)) {
            setTheme(R.style.AppThemeTransparent);
        } else {
            setTheme(R.style.AppTheme_NoActionBar_Guide);
        }

        permissionsChecker = new PermissionsChecker(this);
        // Set so that the first onResume after creation always runs the permission check.
        needsCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False only right after a failed request. That resume comes back from the system prompt
        // and skips one check, so the user is not asked again at once, and the flag is reset. The
        // next resume, for example on return from the settings page, checks again.
        if (this.needsCheck) {
            String[] permissions = getPermissions();
            // Any single denied permission sends the whole array to the system prompt. The system
            // skips the permissions that are already granted.
            if (permissionsChecker.anyDenied(permissions)) { // lacks permissions
                requestPermissionTrace(permissions);
                requestPermissions(permissions);
            } else { // all permissions have granted
                allPermissionsGrantedTrace(permissions);
                // With nothing missing, the activity finishes before showing any UI.
                finishGranted();
            }
        } else {
            needsCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private String[] getPermissionDescs() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSION_DESCS);
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    /**
     * Reports success to the listener if there is one, otherwise as RESULT_GRANTED, and then
     * closes the activity.
     */
    private void finishGranted() {
        if (listener != null) {
            listener.onPermissionGranted();
        } else {
            setResult(RESULT_GRANTED);
        }
        finish();
    }

    /**
     * The denial counterpart of finishGranted, reporting onPermissionDenied or RESULT_DENIED
     * before closing.
     */
    private void finishDenied() {
        if (listener != null) {
            listener.onPermissionDenied();
        } else {
            setResult(RESULT_DENIED);
        }
        finish();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A result counts as success only when the request code matches and allGranted accepts the
        // array. Anything else, including an empty array from an interrupted request, goes to the
        // failure branch.
        if (requestCode == REQUEST_CODE && allGranted(grantResults)) {
            requestPermissionsResultTrace(requestCode, permissions, grantResults, true);
            needsCheck = true;
            finishGranted();
        } else {
            requestPermissionsResultTrace(requestCode, permissions, grantResults, false);
            // Makes the resume that follows this result skip the recheck; see onResume.
            needsCheck = false;
            // Listener launches finish as denied at once. Result launches show the explanation
            // dialog instead and stay open.
            if (listener != null) {
                finishDenied();
            } else {
                showPermissionFailDialog();
            }
        }
    }

    /**
     * Only PERMISSION_DENIED fails. An empty array counts as not granted.
     */
    private boolean allGranted(@NonNull int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // For example [GRANTED, DENIED, GRANTED] returns false at the second entry, while
        // [GRANTED, GRANTED] falls through to true.
        for (int grantState : grantResults) {
            if (grantState == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 显示未授权提示框，跳转应用权限设置页面
     */
    private void showPermissionFailDialog() {
        // Reads the live permission state again rather than the grant results, so the list
        // reflects what is still missing right now.
        boolean[] permissionRights = new PermissionsChecker(this)
                .checkPermissions(getPermissions());
        StringBuilder sb = new StringBuilder();
        String[] permissionDescs = getPermissionDescs();
        sb.append(getString(R.string.permission_fail_message));
        sb.append("\n");
        sb.append("\n");
        int number = 1;
        // Only permissions that are still denied are listed, numbered from 1. For permissions [A,
        // B, C] with rights [true, false, false], the message gets "1. " plus the description of
        // B, then "2. " plus that of C. permissionDescs must be at least as long as permissions.
        for (int i = 0; i < permissionRights.length; i++) {
            if (!permissionRights[i]) {
                sb.append((number++) + ". " + permissionDescs[i]);
                sb.append("\n");
            }
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.permission_title);
            builder.setMessage(sb.toString());
            // 拒绝, 退出应用
            builder.setNegativeButton(R.string.permission_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionsActivity.this.permissionCancelExitApp();
                            // Trace first, then finish with RESULT_DENIED (no listener reaches
                            // this dialog), which closes the activity.
                            finishDenied();
                        }
                    });
            builder.setPositiveButton(R.string.permission_gosettings,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionsActivity.this.permissionCancelGoSettings();
                            // The activity stays open behind the settings page. When the user
                            // returns, onResume runs the check again and finishes as granted if
                            // the permissions are now given.
                            pageUtils.jumpPermissionPage();
                        }
                    });
            // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons
            // end it.
            builder.setCancelable(false);
            builder.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    // Trace methods: each hands its join point to DabaicarGenTraceAspect
    private void permissionPage(@TraceParamIndex(0) String[] permissions) {
        // Each trace method builds a join point from its static descriptor, using this as both
        // this and target plus the method arguments, and passes it to the matching advice method
        // of the aspect singleton. None of them changes the activity's state.
        JoinPoint point = Factory.makeJP(permissionPagePart, (Object) this, (Object) this, (Object) permissions);
        DabaicarGenTraceAspect.getInstance().afterPermissionsActivityPermissionPage(point);
    }

    private void requestPermissionTrace(@TraceParamIndex(0) String[] permissions) {
        JoinPoint point = Factory.makeJP(requestPermissionPart, (Object) this, (Object) this, (Object) permissions);
        DabaicarGenTraceAspect.getInstance().afterPermissionsActivityRequestPermissionTrace(point);
    }

    private void allPermissionsGrantedTrace(@TraceParamIndex(0) String[] permissions) {
        JoinPoint point = Factory.makeJP(allPermissionsGrantedPart, (Object) this, (Object) this,
                (Object) permissions);
        DabaicarGenTraceAspect.getInstance().afterPermissionsActivityAllPermissionsGrantedTrace(point);
    }

    private void requestPermissionsResultTrace(@TraceParamIndex(0) int requestCode,
                                               @TraceParamIndex(1) String[] permissions,
                                               @TraceParamIndex(2) int[] grantResults,
                                               @TraceParamIndex(3) boolean pass) {
        // Primitive arguments are boxed through Conversions so that they fit the join point's
        // Object[] argument list, in the order given by the descriptor.
        JoinPoint point = Factory.makeJP(requestPermissionsResultPart, this, this,
                new Object[]{Conversions.intObject(requestCode), permissions, grantResults,
                        Conversions.booleanObject(pass)});
        DabaicarGenTraceAspect.getInstance().afterPermissionsActivityRequestPermissionsResultTrace(point);
    }

    private void permissionCancelExitApp() {
        // With no arguments, the join point carries only this and the target.
        JoinPoint point = Factory.makeJP(permissionCancelExitAppPart, this, this);
        DabaicarGenTraceAspect.getInstance().afterPermissionsActivityPermissionCancelExitApp(point);
    }

    private void permissionCancelGoSettings() {
        JoinPoint point = Factory.makeJP(permissionCancelGoSettingsPart, this, this);
        DabaicarGenTraceAspect.getInstance().afterPermissionsActivityPermissionCancelGoSettings(point);
    }


}
