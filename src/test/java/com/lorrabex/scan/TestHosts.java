package com.lorrabex.scan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.greendao.entity.FactoryUser;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.ProfileBean;

import hosts.backend.Backend;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

/**
 * The host stand-ins for screen tests: the backend runs once per test JVM (per Robolectric sandbox)
 * on 127.0.0.1 with its data under target/, and the app's BaseUrl.URL points at it (its network
 * check pings 127.0.0.1).
 */
public final class TestHosts {

    /**
     * Static fields live once per Robolectric sandbox, so each sandbox starts its own backend.
     */
    private static Backend backend;
    /**
     * Counts the accounts made: the first phone is 13800000001.
     */
    private static int accounts;

    private TestHosts() {
    }

    /** The backend, started on first use; also points BaseUrl.URL at it. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                // A fresh directory per start, so runs and sandboxes do not share backend data.
                backend = Backend.start(new File("target/test-hosts/backend-" + System.nanoTime()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Set on every call, not only on the first start.
        BaseUrl.URL = backend.url();
        BaseUrl.PING_HOST = "127.0.0.1";
        return backend;
    }

    /**
     * Signs in as LoginPresenter does, through the app's own API client: c/login (its client keeps
     * the token the reply carries), then c/profile, saved by AlpcerLoginManager.
     */
    public static ProfileBean login(String phone, String password) {
        backend();
        AlpcerApi api = BaseClient.getAlpcerApi();
        NetResponse<FactoryUser> login = api.login(phone, password).blockingFirst();
        // A code other than 0 means the backend refused the sign-in.
        if (login.code != 0) {
            throw new IllegalStateException("login failed: " + login.getMsg());
        }
        ProfileBean profile = api.getProfile().blockingFirst().data;
        AlpcerLoginManager.getInstance().savePersonalInfo(profile);
        return profile;
    }

    /** A new account at the backend, named as given, with password pass-1, signed in; its phone. */
    public static String newAccount(String name) {
        // "138" and eight digits make an 11-digit phone: 1 gives 13800000001.
        String phone = String.format("138%08d", ++accounts);
        backend().addUser(phone, "pass-1", name);
        login(phone, "pass-1");
        return phone;
    }

    /**
     * Runs the main looper, where the network replies arrive, until the condition holds (30 s at
     * most, room for a slow machine).
     */
    public static void idleUntil(BooleanSupplier condition) {
        // 30000 ms is the 30 s limit.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                // The pause lets background threads deliver their replies to the main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
