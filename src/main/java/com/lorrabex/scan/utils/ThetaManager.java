/*
 * Drives a camera reached through ThetaApi to take one picture and download it into the app's
 * external files directory. takePicture first sends a set-GPS command with the given position,
 * then the take-picture command. While the camera reports that command as inProgress, the same
 * observer polls its status. Once the state is done, the file URL from the result is downloaded
 * with OkDownload and the local path goes to the listener. The volatile taking flag allows one
 * capture at a time and is cleared on each terminal path shown. A single shared instance also
 * keeps an auth header string, which invalidate resets.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.retrofit.request.theta.Command;
import com.lorrabex.scan.retrofit.request.theta.CommandStatusReqData;
import com.lorrabex.scan.retrofit.response.theta.CommandExecuteRet;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.jalnevo.retrofit.ThetaApi;
import com.lanlanix.whand.WHandInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

public class ThetaManager {

    private final String TAG = getClass().getSimpleName();
    /**
     * Holds the subscription made by getThetaStatus. The capture chains use SingleObservers whose
     * onSubscribe ignores the Disposable, so those are not added here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final Gson gson = new Gson();
    /**
     * volatile, so a check from any thread sees the latest value. It is set in takePicture and
     * cleared in each callback that ends a capture.
     */
    private volatile boolean taking;
    private String authHeader;

    private ThetaManager() {
    }

    public static ThetaManager getInstance() {
        // The Companion holder class builds INSTANCE on first use, and JVM class initialization
        // guarantees that happens once.
        return Companion.INSTANCE;
    }

    public void invalidate() {
        ThetaApi.invalidate();
        // The stored header is cleared right after ThetaApi.invalidate is called.
        authHeader = null;
    }

    public String getAuthHeader() {
        return authHeader;
    }

    public void setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
    }

    public void getThetaStatus() {
        // The status is fetched on the io scheduler and both outcomes are discarded; only the
        // Disposable is kept.
        Disposable disposable = ThetaApi.getInstance().getThetaState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, throwable -> {
                });
        disposables.add(disposable);
    }




    public void takePicture(Context context, WHandInfo info, TakePictureListener listener) {
        // A second call while a capture is running only shows a toast and returns; its listener is
        // never called.
        if (taking) {
            Log.e(TAG, "take picture busy!");
            ToastUtils.showShort("拍摄中，请稍后");
            return;
        }
        taking = true;
        // This loading dialog is closed by cancelLoadingNotAuto on the paths that end the capture.
        ToolUtils.showLoadingNotAutoCancel(context,false);
        // 先写入GPS信息，再拍照
        ThetaApi.getInstance().commandExecute(Command.createForSetGps(info.altitude, info.latitude, info.longitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommandExecuteRet>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CommandExecuteRet commandExecuteRet) {
                        // The shutter command is sent only after the GPS command succeeds, so the
                        // position is set before the photo is taken.
                        requestTake(listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 401 ends the capture without reporting a failure to the listener.
                        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                            ToolUtils.cancelLoadingNotAuto();
                            taking = false;
                            return;
                        }
                        ToolUtils.cancelLoadingNotAuto();
                        taking = false;
                        e.printStackTrace();
                        // Any other error, including a network failure, reaches the listener with
                        // the exception's message.
                        listener.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * Sends the take-picture command and acts on the state in each reply. The same observer
     * instance is reused for status polls, so every poll result re-enters onSuccess below.
     */
    private void requestTake(TakePictureListener listener) {
        ThetaApi.getInstance().commandExecute(Command.TAKE_PICTURE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommandExecuteRet>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CommandExecuteRet takePictureRetData) {
                        if (!TextUtils.isEmpty(takePictureRetData.state)) {
                            switch (takePictureRetData.state) {
                                case "done":
                                    Log.d(TAG, "take picture finished.");
                                    if (takePictureRetData.results != null) {
                                        // The results JSON is parsed with Gson into TakePicture,
                                        // and only its fileUrl is used.
                                        CommandExecuteRet.TakePicture takePictureRet = gson.fromJson(takePictureRetData.results, CommandExecuteRet.TakePicture.class);
                                        if (takePictureRet != null && takePictureRet.fileUrl != null) {
                                            GetRequest<File> request = OkGo.get(takePictureRet.fileUrl);
                                            // The download uses ThetaApi's current HTTP client, so
                                            // the file is fetched through the same client as the
                                            // commands.
                                            request.client(ThetaApi.getCurrentHttpClient());
                                            // The URL also serves as the download task's tag.
                                            // Files land in the AlpcerFactory/LandscapeScene
                                            // folder under the app's external files directory.
                                            OkDownload.request(takePictureRet.fileUrl, request)
                                                    .folder(MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/LandscapeScene/")
                                                    .register(new DownloadListener(takePictureRet.fileUrl) {

                                                        @Override
                                                        public void onStart(Progress progress) {
                                                        }

                                                        @Override
                                                        public void onProgress(Progress progress) {
                                                        }

                                                        @Override
                                                        public void onError(Progress progress) {
                                                            ToolUtils.cancelLoadingNotAuto();
                                                            taking = false;
                                                            listener.onFailure("下载图片失败");
                                                        }

                                                        @Override
                                                        public void onFinish(File file, Progress progress) {
                                                            ToolUtils.cancelLoadingNotAuto();
                                                            taking = false;
                                                            // A finished download with no file, or with an empty
                                                            // file, is reported as a failure.
                                                            if (file == null || file.length() == 0) {
                                                                listener.onFailure("下载失败");
                                                            } else {
                                                                listener.onSuccess(file.getAbsolutePath());
                                                            }
                                                        }

                                                        @Override
                                                        public void onRemove(Progress progress) {
                                                            // A removed download task clears taking and reports
                                                            // a failure to the listener.
                                                            taking = false;
                                                            listener.onFailure("图片下载被取消");
                                                        }
                                                    }).save().start();

                                        } else {
                                            ToolUtils.cancelLoadingNotAuto();
                                            taking = false;
                                            listener.onFailure("未获取到拍摄结果");
                                        }
                                    } else {
                                        ToolUtils.cancelLoadingNotAuto();
                                        taking = false;
                                        listener.onFailure("未获取到拍摄结果");
                                    }

                                    break;
                                case "inProgress":
                                    // 拍摄未完成，轮询命令状态
                                    Log.d(TAG, "taking picture, progress:" + takePictureRetData.progress.completion);
                                    // Passing this resubscribes the current observer to the status
                                    // request. The loop therefore repeats until a reply has the
                                    // state done or error.
                                    checkCommandStatus(takePictureRetData, this);
                                    break;
                                case "error":
                                    Log.d(TAG, "take picture fail:" + takePictureRetData.error.message);
                                    ToolUtils.cancelLoadingNotAuto();
                                    taking = false;
                                    Log.e(TAG, takePictureRetData.error.message);
                                    listener.onFailure(takePictureRetData.error.message);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the GPS step, a 401 only ends the capture; other errors go to the
                        // listener.
                        if (e instanceof HttpException && ((HttpException) e).code() == 401) {
                            ToolUtils.cancelLoadingNotAuto();
                            taking = false;
                            return;
                        }
                        ToolUtils.cancelLoadingNotAuto();
                        taking = false;
                        e.printStackTrace();
                        listener.onFailure(e.getMessage());
                    }
                });
    }

    private void checkCommandStatus(CommandExecuteRet takePictureRet, SingleObserver<CommandExecuteRet> observer) {
        // Polls with the command id; the 100 ms delay spaces out repeated status queries. Results
        // arrive on the main thread, like the first call's.
        ThetaApi.getInstance().commandStatus(new CommandStatusReqData(takePictureRet.id))
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Receives the end of a capture: onSuccess gets the absolute path of the downloaded file, and
     * onFailure gets a message.
     */
    public interface TakePictureListener {
        void onSuccess(String filePath);

        void onFailure(String message);
    }

    /**
     * Holder class whose static field creates the single instance when getInstance first touches
     * it.
     */
    private static class Companion {
        private static final ThetaManager INSTANCE = new ThetaManager();
    }
}
