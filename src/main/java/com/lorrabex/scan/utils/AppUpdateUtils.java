/*
 * Runs an in-app update as a process-wide singleton. A confirm dialog or a custom dialog asks the
 * user, then updateVersion downloads the APK with OkDownload behind a progress dialog. installApk
 * hands the file to the system installer, but only once the file's package name and signing
 * certificates match the running app. On Android O and later, if installs are not allowed, the
 * user is sent to the unknown-sources settings, and the flow resumes only when the host activity
 * forwards its result to onActivityResult. A showUpdateDialog overload must run first, because it
 * stores the activity that every later step reads, and mApkFile carries the downloaded file from
 * the download callback to the install step.
 */
package com.lorrabex.scan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

/**
 * 版本更新工具类
 */

public class AppUpdateUtils {

    /**
     * Held weakly so this long-lived singleton does not keep the activity from being collected; it
     * is replaced on each showUpdateDialog call.
     */
    private WeakReference<Activity> mActivityWR;

    /**
     * Set by the download callback before its own checks, and read again by installApkSecond,
     * which is also reached after the settings screen returns.
     */
    private File mApkFile;

    private AppUpdateUtils() {

    }

    public static AppUpdateUtils getInstance() {
        return mInstance;
    }

    private static final AppUpdateUtils mInstance = new AppUpdateUtils();

    /**
     * Uses the shared confirm dialog; only confirming starts the download for apkUrl.
     */
    public void showUpdateDialog(Activity activity, String version, final String apkUrl) {
        mActivityWR = new WeakReference<>(activity);

        String message = String.format(Locale.CHINA, "检测到新版本%s，是否更新？", version);
        AlpcerDialogs.showConfirmDialogSingleton(activity, "版本更新", message, null,
                new AlpcerDialogs.ConfirmCallback() {
                    @Override
                    public void onConfirmClick() {
                        updateVersion(apkUrl);
                    }
                });
    }

    /**
     * Builds a custom dialog from dialog_update_app that shows the version and the release notes.
     * The confirm button closes the dialog before the download starts, while back or an outside
     * tap dismisses it without updating.
     */
    public void showUpdateDialog(Activity activity, String newVersion,
                                 String updateInfo, final String apkUrl) {
        mActivityWR = new WeakReference<>(activity);

        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_update_app);

        TextView tvVersion = dialog.findViewById(R.id.tv_version);
        TextView tvContent = dialog.findViewById(R.id.tv_content);

        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);

        tvVersion.setText(String.format(Locale.CHINA, "版本号：%s", newVersion));
        tvContent.setText(updateInfo);

        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            updateVersion(apkUrl);
        });

        // Centers the dialog and lets its width follow the content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        dialog.show();
    }

    /**
     * Prepares the progress dialog but shows it only from onStart, so it appears once OkDownload
     * actually begins. It cannot be cancelled by back or outside touches, so the cancel button is
     * the only way out before the download completes.
     */
    private void updateVersion(String apkUrl) {
        AlertDialog dialog = new AlertDialog.Builder(mActivityWR.get())
                .setCancelable(false)
                .create();
        View view = LayoutInflater.from(mActivityWR.get()).inflate(R.layout.dialog_update_apk, null);

        ProgressBar pbDownload = view.findViewById(R.id.pb_download);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        dialog.setView(view);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        // The task is tagged with the URL and persisted with save(), and the file is stored under
        // AlpcerFactory/Apk/ inside the app's external files directory.
        DownloadTask task = OkDownload.request(apkUrl, OkGo.get(apkUrl))
                .folder(MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath()
                        + "/AlpcerFactory/Apk/")
                .save()
                .register(new DownloadListener(apkUrl) {
                    @Override
                    public void onStart(Progress progress) {
                        dialog.show();
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // fraction runs from 0 to 1, so 0.456 is scaled and truncated to 45.
                        pbDownload.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        dialog.dismiss();
                        mApkFile = file;
                        // A missing or empty file counts as a failed download, so a zero-byte
                        // result never reaches the installer.
                        if (file == null || file.length() == 0) {
                            Toast.makeText(mActivityWR.get(), "下载失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        installApk();
                    }

                    @Override
                    public void onError(Progress progress) { }

                    @Override
                    public void onRemove(Progress progress) { }
                });

        // Cancel closes the dialog and removes the download task from OkDownload.
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            task.remove(true);
        });

        // The listener and the cancel handler are both in place before the task starts, so no
        // early callback finds them missing.
        task.start();
    }

    /**
     * 安装手机上已有apk
     */
    private void installApk() {
        // From Android O the per-app install permission is required. Without it, the
        // unknown-sources settings page for this package opens with request code
        // GET_UNKNOWN_APP_SOURCES, and nothing is installed until onActivityResult calls back in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean installAllowed = MyAppclication.getInstance().getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                Uri packageUri = Uri.parse("package:"
                        + mActivityWR.get().getApplicationContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                mActivityWR.get().startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);

            } else {
                installApkSecond();
            }
        } else {
            installApkSecond();
        }
    }

    /**
     * Checks the stored file again, then verifies it before launching the installer from the
     * application context; that launch needs no activity because getFileIntent adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void installApkSecond(){
        if (mApkFile == null || mApkFile.length() == 0) {
            return;
        }
        if (!matchesInstalledSignature(mApkFile)) {
            Toast.makeText(MyAppclication.getInstance(), "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = getFileIntent(mApkFile);
        MyAppclication.getInstance().startActivity(intent);
    }

    // 校验安装包的包名和签名与当前应用一致
    private boolean matchesInstalledSignature(File apk) {
        // Reads package info for the archive and for the installed app, each with its signatures.
        // A failed archive parse, missing signatures or a different package name returns false.
        // The certificate arrays are compared as sets, so their order does not matter, and any
        // exception also yields false.
        try {
            PackageManager pm = MyAppclication.getInstance().getPackageManager();
            String packageName = MyAppclication.getInstance().getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Request code used to open the unknown-sources settings screen and matched in
     * onActivityResult.
     */
    private final static int GET_UNKNOWN_APP_SOURCES = 0x33;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored because installApk checks the permission again, so a user who
        // still has not allowed installs is sent to the settings screen once more.
        if(requestCode==GET_UNKNOWN_APP_SOURCES ){
            installApk();
        }
    }

    // 获取文件类型的Intent
    private Intent getFileIntent(File file) {
        // UriUtil turns the file into a Uri for the installer, and the grant flags let the
        // receiving app open that Uri.
        Uri uri = UriUtil.getUriForFile(mActivityWR.get(), file);

        String type = getMIMEType(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }

    // 根据文件后缀名获得对应的MIME类型
    private String getMIMEType(File file) {
        String type = "*/*";
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        String end = fileName.substring(dotIndex + 1, fileName.length());
        if (end.equals("apk")) return "application/vnd.android.package-archive";
        return type;
    }

}
