/*
 * Starts the app and holds process-wide objects. onCreate stores the instance for getInstance,
 * loads the saved addresses, applies the saved language, builds the AppComponent and the writable
 * database session, and gives OssService the context. It then writes the device id once and starts
 * the camera and scanner state polling. getInstance returns null until onCreate has run.
 */
package com.lorrabex.scan;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bralelor.camera.library.cameramanager.HZCameraEnv;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DaggerAppComponent;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.utils.AppLanguageUtils;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.greendao.MyOpenHelper;
import com.lorrabex.scan.greendao.gen.DaoMaster;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.FaroStateManager;

import java.util.UUID;

/**
 * 应用入口：全局的AppComponent、本地数据库会话，启动时读取地址设置和所选语言
 */
public class MyAppclication extends Application implements App {

    /**
     * Set at the start of onCreate. Classes that read preferences through getInstance, such as
     * AlpcerLoginManager, must not run before that.
     */
    private static MyAppclication instance;

    private AppComponent mAppComponent;
    private DaoSession mDaoSession;
    private ScanApi mScanApi;

    public static MyAppclication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before the other startup steps, so the saved addresses replace the defaults before
        // anything later reads them.
        BaseUrl.load(this);
        // 应用上次选择的语言（HomePresenter.chooseLanguage保存，默认英文）
        AppLanguageUtils.changeAppLanguage(this, PreferenceManager.getDefaultSharedPreferences(this)
                .getString("choose_language_type", "en"));
        // Built before the activities start; BaseActivity casts the Application to App and injects
        // from this component.
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        MyOpenHelper helper = new MyOpenHelper(this, "scan.db", null);
        // getWritableDb opens or creates scan.db on the calling thread, here the main thread at
        // startup.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        OssService.getInstance().setContext(this);
        // 本机的设备号，第一次启动时写入一次：租赁订单按它认出本机（HomePresenter）
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Only a missing key gets a new random UUID, so the same id survives every later launch.
        if (!preferences.contains("phoneDeviceUid")) {
            preferences.edit().putString("phoneDeviceUid", UUID.randomUUID().toString()).apply();
        }
        // 360相机库的环境（持有应用的Context）；理光相机和法如扫描仪连接状态的轮询
        HZCameraEnv.setup(this);
        DeviceStateManager.getInstance().detectDeviceState();
        FaroStateManager.getInstance().detectFaroState();
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void setScanApi(ScanApi scanApi) {
        this.mScanApi = scanApi;
    }
}
