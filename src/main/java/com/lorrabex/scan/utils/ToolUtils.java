package com.lorrabex.scan.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Pattern;

/**
 * Static helpers of the screens: the three loading dialogs, network and click checks, dp
 * conversion, status bar colour, clipboard and handing links on to other apps.
 */
public class ToolUtils {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** A positive amount with at most two decimals, e.g. "12", "0.5", "99.99". */
    private static final Pattern PRICE = Pattern.compile("^(([1-9]\\d*)|0)(\\.\\d{1,2})?$");
    /** Two clicks closer than this count as one. */
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Changed only by an accepted click, so ignored clicks do not push the window forward.
     */
    private static long lastClickTime;

    /** Loading dialog that the back key cancels. */
    private static ProgressDialog loadingCanCancel;
    /** Loading dialog that stays until cancelLoadingNotAuto, unless the caller lets back cancel it. */
    private static ProgressDialog loadingNotAutoCancel;
    /** Loading dialog with the caller's text. */
    private static ProgressDialog loadingWithText;

    public static void showLoadingCanCancel(Context context) {
        // The old dialog of the same kind is dismissed before a new one replaces it, so at most
        // one of each kind is on screen.
        dismiss(loadingCanCancel);
        loadingCanCancel = show(context, null, true);
    }

    public static void hideLoadingCanCancel() {
        dismiss(loadingCanCancel);
        loadingCanCancel = null;
    }

    public static void showLoadingNotAutoCancel(Context context) {
        showLoadingNotAutoCancel(context, false);
    }

    public static void showLoadingNotAutoCancel(Context context, boolean cancelable) {
        dismiss(loadingNotAutoCancel);
        loadingNotAutoCancel = show(context, null, cancelable);
    }

    public static void cancelLoadingNotAuto() {
        dismiss(loadingNotAutoCancel);
        loadingNotAutoCancel = null;
    }

    public static void showLoadingWithText(Context context, String text, boolean cancelable) {
        dismiss(loadingWithText);
        loadingWithText = show(context, text, cancelable);
    }

    public static void hideLoadingWithText() {
        dismiss(loadingWithText);
        loadingWithText = null;
    }

    private static ProgressDialog show(Context context, String text, boolean cancelable) {
        // A finishing activity cannot show a window; the slot then holds null and hiding does
        // nothing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(text == null ? "加载中..." : text);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private static void dismiss(ProgressDialog dialog) {
        // Only a showing dialog is dismissed; a dialog already gone is left alone.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window's activity is already gone
            }
        }
    }

    /**
     * True while a network is connected. Silent; callers decide what to show.
     */
    public static boolean checkNetwork(Context context) {
        // The application context is used, so no activity is held.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidPrice(String price) {
        return price != null && PRICE.matcher(price).matches();
    }

    /**
     * True for a click that follows the last one within MIN_CLICK_INTERVAL, which callers ignore.
     */
    public static boolean isInvalidClick() {
        // elapsedRealtime is used because it does not jump when the wall clock is changed.
        // Example: taps at 0, 300 and 600 ms are accepted, ignored and accepted, since 600 is
        // measured from 0.
        long now = SystemClock.elapsedRealtime();
        boolean invalid = now - lastClickTime < MIN_CLICK_INTERVAL;
        if (!invalid) {
            lastClickTime = now;
        }
        return invalid;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel. Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * White status bar with dark icons.
     */
    public static void statusBarColor(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23. Below that, white would carry
        // white icons, so nothing is changed.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        View decor = window.getDecorView();
        // ORed in so that the other system UI flags are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void loadUrlBySysWebBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到浏览器");
        }
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Null clip label; only the text matters.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * Hands the mini program (its user name and page path) on to WeChat, which opens it; without
     * WeChat the user is told to install it.
     */
    public static void gotoMiniprogram(Context context, String userName, String path) {
        // Null when the WECHAT_PACKAGE app is not installed or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtils.showShort("未找到【微信】APP，请安装【微信】APP后使用");
            return;
        }
        intent.putExtra("userName", userName);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }
}
