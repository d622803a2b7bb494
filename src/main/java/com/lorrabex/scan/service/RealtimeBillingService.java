/*
 * Counts down a time balance in milliseconds that survives restarts. The remaining balance and an
 * order uid are kept in the "RealtimeBilling" SharedPreferences. The timer saves the balance every
 * second and posts event 6103 carrying it, and posts 6102 when time runs out or a start request
 * has no balance. Event 6100 starts or restarts the countdown, 6101 stops it, and init resumes any
 * saved positive balance. The timer and preferences are static and shared with the static helpers.
 */
package com.lorrabex.scan.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.RealtimeBillingEvent;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.socks.library.KLog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RealtimeBillingService extends BaseService {
    /**
     * Set only in init or stopAndClearLocalCachedRecord, so the public getters need one of those
     * to have run first.
     */
    private static SharedPreferences sp;

    private static CountDownTimer mCountDownTimer;
    private static final long BALANCE_SAVE_INTERVAL = 1000;

    private static synchronized void saveBalanceToLocal(long millisInFuture) {
        sp.edit().putLong("balance", millisInFuture).apply();
    }

    public static synchronized long getBalanceFromLocal() {
        // -1 means no balance is saved; init resumes only when the value is above zero.
        return sp.getLong("balance", -1);
    }

    private static synchronized void saveOrderUidToLocal(long orderUid) {
        sp.edit().putLong("orderUid", orderUid).apply();
    }

    public static synchronized long getOrderUidFromLocal() {
        // Long.MAX_VALUE is returned when no order uid has been stored.
        return sp.getLong("orderUid", Long.MAX_VALUE);
    }

    private static synchronized void clearLocalCachedRecord() {
        sp.edit().clear().apply();
    }

    /**
     * Works without a running service: it opens the preferences if needed, then clears both keys.
     */
    public static synchronized void stopAndClearLocalCachedRecord() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (sp == null) {
            sp = MyAppclication.getInstance().getSharedPreferences("RealtimeBilling", Context.MODE_PRIVATE);
        }
        sp.edit().clear().apply();
    }

    @Override
    public void init() {
        DaggerServiceComponent
                .builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);

        sp = MyAppclication.getInstance().getSharedPreferences("RealtimeBilling", Context.MODE_PRIVATE);

        long millisInFuture = getBalanceFromLocal();
        if (millisInFuture > 0) {
            startBillingCounter(millisInFuture);
            KLog.e("RealtimeBilling on");
        }
    }

    private void startBillingCounter(long millisInFuture) {
        // Because the balance is saved every 1000 ms, a restart resumes from the last saved value.
        // For example, with 59000 saved and the service killed at 58500, the countdown resumes
        // from 59000.
        mCountDownTimer = new CountDownTimer(millisInFuture, BALANCE_SAVE_INTERVAL) {
            @Override
            public void onTick(long duration) {
                saveBalanceToLocal(duration);
                EventBus.getDefault().post(new RealtimeBillingEvent(6103, duration));
            }

            @Override
            public void onFinish() {
                // The stored record is wiped on finish, so a later init will not resume the
                // countdown.
                clearLocalCachedRecord();
                mCountDownTimer = null;
                EventBus.getDefault().post(new RealtimeBillingEvent(6102));
            }
        };
        mCountDownTimer.start();
    }

    @Subscriber(mode = ThreadMode.POST)
    public void onReceive(RealtimeBillingEvent event) {
        switch (event.type) {
            case 6100:
                // A zero or negative balance is answered with 6102 instead of starting a timer.
                if (event.balance <= 0) {
                    KLog.e("invalid balance!");
                    EventBus.getDefault().post(new RealtimeBillingEvent(6102));
                    break;
                }
                // Any running timer is cancelled before the new one replaces it, so only one
                // countdown posts ticks.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                KLog.e("RealtimeBilling on");
                saveBalanceToLocal(event.balance);
                saveOrderUidToLocal(event.orderUid);
                startBillingCounter(event.balance);
                break;

            case 6101:
                KLog.e("RealtimeBilling off");
                // The stored record is cleared only when a timer was actually running.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                    clearLocalCachedRecord();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels the timer but keeps the stored balance, so the next init resumes it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        super.onDestroy();
    }

}
