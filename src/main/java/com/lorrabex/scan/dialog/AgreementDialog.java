/*
 * Shows a non-cancelable agreement dialog whose body is an HTML document downloaded from a URL.
 * The Builder gathers the activity (held weakly), title, URL and an OnUserClickListener; build()
 * inflates the layout, wires both buttons and starts the download at once, so the text may arrive
 * before or after show() is called. The download and file read run on the io scheduler and the
 * parsed text is set on the main thread. The disposable field is shared between the download and
 * the refuse button, which cancels a pending download before dismissing.
 */
package com.lorrabex.scan.dialog;

import android.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.utils.FileUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.ref.WeakReference;

public class AgreementDialog {

    private AlertDialog dialog;
    /**
     * Holds the download subscription so the refuse button can cancel it; set by downloadAndShow
     * and cleared to null after disposal.
     */
    private Disposable disposable;

    private AgreementDialog(final Builder builder){
        // The weak reference must still hold the activity here, otherwise this call fails
        // with a NullPointerException.
        LayoutInflater layoutInflater = builder.activityRef.get().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_agreement, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure);
        TextView tvBack = dialogView.findViewById(R.id.tv_back);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        tvTitle.setText(builder.title);
        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // it closes only through tv_back or tv_sure.
        dialog = new AlertDialog.Builder(builder.activityRef.get()).setView(dialogView)
                .setCancelable(false).create();
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disposing stops a download still in flight from writing into tvContent after the
                // dialog is gone; nulling it means a second tap skips this.
                if (disposable != null){
                    disposable.dispose();
                    disposable = null;
                }
                dialog.dismiss();
                if (builder.listener != null){
                    builder.listener.onRefuse();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the dialog already closed;
                // the download subscription is left as is.
                dialog.dismiss();
                if (builder.listener != null){
                    builder.listener.onAgree();
                }
            }
        });

        Window window = dialog.getWindow();
        if (window != null){
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        downloadAndShow(builder.url,tvContent);
    }

    public void show(){
        dialog.show();
    }

    public static class Builder{

        /**
         * Weak so the builder alone does not keep the activity alive.
         */
        private WeakReference<FragmentActivity> activityRef;

        private OnUserClickListener listener;

        private String title;
        private String url;

        public Builder(FragmentActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        public Builder setTitle(String title){
            this.title = title;
            return this;
        }

        public Builder setUrl(String url){
            this.url = url;
            return this;
        }

        public Builder setUserClickListener(OnUserClickListener listener){
            this.listener = listener;
            return this;
        }

        public AgreementDialog build(){
            return new AgreementDialog(this);
        }
    }

    private void downloadAndShow(final String url, final TextView tvContent){
        disposable = Single.create((SingleOnSubscribe<Spanned>) emitter -> {
            File cacheDir = MyAppclication.getInstance().getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = MyAppclication.getInstance().getCacheDir();
            }
            // The file name is the current time in milliseconds, so each download gets its own
            // file in the external cache, or the internal cache when external storage is
            // unavailable.
            String filePath = cacheDir.getAbsolutePath() + File.separator + System.currentTimeMillis();

            // An exception thrown by the download propagates out of the lambda, fails the Single
            // and ends in the "协议下载失败" branch.
            File downloadFile = FileUtils.syncDownloadFile(url,filePath);
            //读取下载的文件内容
            BufferedReader bufferedReader = null;
            StringBuilder html = new StringBuilder();
            String line;
            try {
                bufferedReader = new BufferedReader(new FileReader(downloadFile));
                // readLine strips line terminators, so the lines are concatenated with nothing
                // between them.
                while ((line = bufferedReader.readLine()) != null) {
                    html.append(line);
                }
            } catch (Exception e) {
                // A read failure is only logged; whatever was read so far, possibly nothing, is
                // still emitted below as the content.
                e.printStackTrace();
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Html.fromHtml turns the markup into styled text, keeping links as URL spans.
            emitter.onSuccess(Html.fromHtml(html.toString()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(spanned -> {
            tvContent.setText(spanned);
            // LinkMovementMethod makes those link spans respond to taps inside the TextView.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }, throwable -> tvContent.setText("协议下载失败"));
    }

    private void initWebView(WebView webView){
        //链接在当前 WebView 中打开
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载需要显示的网页 WebView
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        // 支持js window.open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 关闭webview中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Receives the user's choice: onAgree after the confirm button, onRefuse after the back
     * button, each called once the dialog is dismissed.
     */
    public interface OnUserClickListener{
        void onAgree();

        void onRefuse();
    }
}
