/*
 * Runs a foreground service that polls an HTTP server at BaseUrl.wifiIp on port 8080 with three
 * background loops started in onStartCommand. One loop fetches the processing-file status
 * asynchronously, shows it in the ongoing notification and a ServerConnectEvent, and re-arms
 * itself from each response. Another loop fetches, every 30 s, the standing positions the server
 * still needs and posts the first local Theta image of each. The third checks the device state
 * every 5 s, but only on a fixed router address, and posts FaroConnectStateEvent. onDestroy
 * cancels the status call and the tagged OkGo requests and quits all three loopers.
 */
package com.lorrabex.scan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.FaroConnectStateEvent;
import com.lorrabex.scan.event.ServerConnectEvent;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.mvp.ui.activity.DeviceConnectActivity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;
import com.lorrabex.scan.retrofit.response.FaroInfoResponse;
import com.lorrabex.scan.utils.IpGetUtil;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

public class WinServerService extends BaseService {
    @Inject
    ScanApi mScanApi;
    /**
     * Set in initNotification, which onStartCommand runs before anything that reads it.
     */
    private NotificationManager mNManager;
    private ThetaDao mThetaDao;
    /**
     * handler drives the status loop, thetaHandler the upload loop and faroHandler the
     * device-state loop, each on its own HandlerThread created in onStartCommand; onDestroy relies
     * on all three existing.
     */
    private Handler handler, thetaHandler, faroHandler;
    private Gson gson = new Gson();
    /**
     * The latest status call, kept so onDestroy can cancel it and end that loop.
     */
    private Call call;

    @Override
    public void init() {
        DaggerServiceComponent.builder()
                .appComponent(((App)getApplication()).getAppComponent())
                .build()
                .inject(this);

        mThetaDao = new ThetaDao();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notification comes first because the callbacks in getFaroState reuse builder and the
        // same notification id.
        initNotification();
        HandlerThread handlerThread = new HandlerThread("getProcessingFile");
        handlerThread.start();
        // Each message makes one status request, and the next message is sent from that request's
        // callback. Requests therefore never overlap, and each one starts a second after the
        // previous answer.
        handler= new Handler(handlerThread.getLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    getFaroState();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
        handler.sendMessageDelayed(Message.obtain(), 5000);

        HandlerThread thetaHandlerThread = new HandlerThread("getShoudUploadThetaList");
        thetaHandlerThread.start();
        thetaHandler = new Handler(thetaHandlerThread.getLooper());
        // Upload loop: the first run comes after 5 s, then each later run 30 s after the previous
        // one finishes, so slow uploads stretch the interval. The list request and each upload
        // block, so they run on this thread rather than the main one.
        thetaHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<FaroInfoListRespone.DataBean> faroInfoList = getServerFaroList();
                for (FaroInfoListRespone.DataBean dataBean: faroInfoList) {
                    uploadThetaToWinServer(dataBean);
                }
                try {
                    thetaHandler.postDelayed(this, 30000);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, 5000);

        initFaroHandler();

        KLog.i("onStartCommand "+call);

        return START_STICKY;
    }

    private void initFaroHandler() {
        // A dedicated client with a 5 s connect limit and a 10 s read limit, so a stalled device
        // check ends in the exception branch within those bounds.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                .build();

        // The address is read once here, so a later change to BaseUrl.wifiIp does not reach this
        // loop, unlike getFaroState, which reads it on each call.
        String wifiIp = BaseUrl.wifiIp;
        final Request request = new Request.Builder()
                .url("http://" + wifiIp + ":8080/server/file/getFaroState")
                .build();

        HandlerThread faroHandlerThread = new HandlerThread("getShoudUploadThetaList");
        faroHandlerThread.start();
        faroHandler = new Handler(faroHandlerThread.getLooper());
        faroHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // 仅在连接到设备路由器时查询
                    if (!IpGetUtil.getWifiRouteIPAddress(MyAppclication.getInstance()).equals("192.168.8.1")) {
                        faroHandler.postDelayed(this, 5000);
                        return;
                    }
                    final Call call = mOkHttpClient.newCall(request);

                    // execute blocks this HandlerThread until a response or timeout. A successful
                    // HTTP answer posts true or false according to the body's code, a
                    // non-successful HTTP status posts nothing, and any exception, including
                    // timeouts and parse errors, posts false with a timeout message.
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        FaroInfoResponse faroInfoResponse = gson.fromJson(response.body().string(), FaroInfoResponse.class);
                        if (faroInfoResponse.code == BaseResponse.SUCCESS) {
                            EventBus.getDefault().post(new FaroConnectStateEvent(true, faroInfoResponse.message));
                        } else {
                            EventBus.getDefault().post(new FaroConnectStateEvent(false, faroInfoResponse.message));
                        }
                    }
                } catch (Exception e) {
                    KLog.e(e);

                    EventBus.getDefault().post(new FaroConnectStateEvent(false, "检测连接超时"));
                }

                try {
                    // Re-armed after every completed check, so checks run 5 s apart plus the
                    // request time.
                    faroHandler.postDelayed(this, 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);

    }

    /**
     * Sends only the first local row for the given standing position: the file from the project's
     * thetas folder, with the position UUID and file name as form fields. An empty row list or a
     * missing file sends nothing. The request blocks and is tagged with this service so cancelTag
     * in onDestroy can stop it; exceptions are printed and the loop moves on.
     */
    private void uploadThetaToWinServer(FaroInfoListRespone.DataBean dataBean) {
        List<ImageRow> allThetaList = mThetaDao.findLocationAllByUUID(dataBean.getStandingPositionUUID());
        if (allThetaList.size() > 0) {
            try {
                ImageRow finalImg = allThetaList.get(0);
                File imgfile = new File(GetFileImg.PROJECT_PATH + finalImg.getProjectUid() + "/thetas/" + finalImg.getOriginalFileName());

                if (!imgfile.exists()){
                    return;
                }
                com.lzy.okgo.adapter.Call<FaroInfoListRespone> faroInfoListRespone = OkGo.<FaroInfoListRespone>post("http://" + BaseUrl.wifiIp + ":8080/server/file/uploadTheta")
                        .tag(this)
                        .params("standingPositionUUID", finalImg.getStandingPositionUUID())
                        .params("fileName", finalImg.getOriginalFileName())
                        .params("file", imgfile)
                        .converter(new Converter<FaroInfoListRespone>() {
                            @Override
                            public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
                                return gson.fromJson(response.body().string(), FaroInfoListRespone.class);
                            }
                        }).adapt();

                com.lzy.okgo.model.Response<FaroInfoListRespone> execute = faroInfoListRespone.execute();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling call makes its onFailure see isCanceled and return without sending another
        // status message. The three loopers are then quit so pending work on their threads does
        // not run.
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        KLog.i("onDestroy "+call);
        handler.getLooper().quit();
        handler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        thetaHandler.getLooper().quit();
        thetaHandler.removeCallbacksAndMessages(null);
        faroHandler.getLooper().quit();
        faroHandler.removeCallbacksAndMessages(null);
        stopForeground(true);
        mNManager.cancelAll();
    }

    /**
     * Returns an empty list when the request fails, the HTTP status is not successful or anything
     * throws, including addAll on a null data list, so the caller's loop then does nothing.
     */
    private List<FaroInfoListRespone.DataBean> getServerFaroList() {
        List<FaroInfoListRespone.DataBean> allThetaList = new ArrayList<>();
        try {
            com.lzy.okgo.adapter.Call<FaroInfoListRespone> faroInfoListRespone = OkGo.<FaroInfoListRespone>get("http://" + BaseUrl.wifiIp + ":8080/server/file/getShoudUploadThetaList")
                    .tag(this)
                    .converter(new Converter<FaroInfoListRespone>() {
                        @Override
                        public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
                            return gson.fromJson(response.body().string(), FaroInfoListRespone.class);
                        }
                    }).adapt();

            com.lzy.okgo.model.Response<FaroInfoListRespone> execute = faroInfoListRespone.execute();
            if (execute.isSuccessful()) {
                allThetaList.addAll(execute.body().getData());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return allThetaList;
    }

    Notification notification;
    private Notification.Builder builder;
    /**
     * Builds the ongoing notification shown while the service runs. From Android O, a
     * high-importance channel with lights, vibration and sound turned off is created and attached
     * first, because notifications on those versions need a channel.
     */
    private void initNotification() {
        mNManager = (NotificationManager)getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        builder =  new Notification.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher_app);
        builder.setContentTitle("连接状态");
        builder.setShowWhen(true);
        builder.setOngoing(true);
        PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, DeviceConnectActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setSound(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "channel_name";
            String description = "description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("my_channel_01", name, importance);
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.setSound(null,null);
            mNManager.createNotificationChannel(mChannel);
             builder.setChannelId("my_channel_01");
        }

        notification = builder.build();
        // Assigning replaces any flags set by build; the ongoing, no-clear and foreground flags
        // are then added.
        notification.flags =Notification.FLAG_ONGOING_EVENT;
        notification.flags |=Notification.FLAG_NO_CLEAR;
        notification.flags |=Notification.FLAG_FOREGROUND_SERVICE;
        // The id passed here is the flags field, not notification.flags. getFaroState calls
        // startForeground with the same id, so each status update replaces this notification.
        startForeground(flags, notification);
    }


    /**
     * Notification id shared by every startForeground call in this class.
     */
    int flags = 51;
    /**
     * Builds a new client and request on each call, reading BaseUrl.wifiIp fresh, and stores the
     * call so onDestroy can cancel it. The result arrives in the callback below.
     */
    private synchronized void getFaroState() {
        String wifiIp = BaseUrl.wifiIp;
        final Request request = new Request.Builder()
                .url("http://" + wifiIp + ":8080/server/file/getProcessingFile")
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        call = mOkHttpClient.newCall(request);
        Callback mCallback = new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Only onDestroy cancels the call in this class, so the loop ends here instead of
                // re-arming.
                if (call.isCanceled()) {
                    return;
                }
                // On failure the notification shows the unreachable text, a ServerConnectEvent
                // with code -1 is posted, and the next request is scheduled 1 s later.
                builder.setContentTitle("连接状态");
                builder.setContentText("无法连接到服务器");
                builder.setWhen(System.currentTimeMillis());
                startForeground(flags, builder.build());

                ServerConnectEvent connectEvent = new ServerConnectEvent("无法连接到服务器", -1);
                EventBus.getDefault().post(connectEvent);
                handler.sendMessageDelayed(Message.obtain(), 1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        FaroInfoResponse faroInfoResponse = gson.fromJson(response.body().string(), FaroInfoResponse.class);
                        String message = faroInfoResponse.message;
                        if (faroInfoResponse.message != null) {
                            // Long messages are shortened for the notification: one over 60
                            // characters keeps its first 59, e.g. 75 characters become 59, while
                            // exactly 60 stays whole. The event still carries the full response.
                            if (faroInfoResponse.message.length() > 60) {
                                message = faroInfoResponse.message.substring(0, 59);
                            }
                        }
                        builder.setContentTitle("任务状态");
                        builder.setContentText(message);
                        builder.setWhen(System.currentTimeMillis());
                        startForeground(flags, builder.build());

                        ServerConnectEvent connectEvent = new ServerConnectEvent("服务已连接", 0);
                        connectEvent.faroInfoResponse = faroInfoResponse;
                        EventBus.getDefault().post(connectEvent);
                        // Code SUCCESS only adds a log line; the event with code 0 is posted for
                        // every parsed body.
                        if (faroInfoResponse.code == BaseResponse.SUCCESS) {
                            KLog.e("状态 " + faroInfoResponse.message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Reached for every response, even a non-successful HTTP status or a parse error,
                // so the loop keeps running as long as the server answers.
                handler.sendMessageDelayed(Message.obtain(), 1000);//继续获取状态
            }
        };
        call.enqueue(mCallback);

    }
}
