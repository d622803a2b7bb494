package com.lorrabex.scan.utils;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds a THETA camera on the network by its DNS-SD service (Open Spherical Camera, "_osc._tcp")
 * and resolves its address. Results reach the listener on the main thread.
 */
public class NsdHelper {

    /**
     * The trailing dot is part of the type string passed to NsdManager.
     */
    private static final String SERVICE_TYPE = "_osc._tcp.";

    public interface NsdFoundListener {
        /** A service was found and resolved: getHost() and getPort() are set. */
        void foundServiceInfo(NsdServiceInfo info);

        /** A found service could not be resolved. */
        void foundServiceInfoError(NsdServiceInfo info);
    }

    private final NsdManager mNsdManager;
    private final NsdFoundListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private NsdManager.DiscoveryListener mDiscoveryListener;

    public NsdHelper(Context context, NsdFoundListener listener) {
        mNsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        mListener = listener;
    }

    public void discoverServices() {
        // Ends any earlier discovery first, so only one listener is registered and the field
        // always names the running one.
        stopDiscovery();
        mDiscoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onDiscoveryStarted(String serviceType) {
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // Each found service gets its own ResolveListener, since one listener cannot serve
                // two resolves at once.
                mNsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
                    @Override
                    public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                        // Callbacks arrive off the main thread; posting keeps the listener on the
                        // main thread, as the class promises.
                        mMainHandler.post(() -> mListener.foundServiceInfoError(info));
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo info) {
                        mMainHandler.post(() -> mListener.foundServiceInfo(info));
                    }
                });
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                // Cleared so stopDiscovery does not try to stop a discovery that never started.
                // The listener gets an error with a null info.
                mDiscoveryListener = null;
                mMainHandler.post(() -> mListener.foundServiceInfoError(null));
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            }
        };
        mNsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
    }

    /**
     * Stops a running discovery; nothing happens when none runs.
     */
    public void stopDiscovery() {
        if (mDiscoveryListener != null) {
            try {
                // Throws IllegalArgumentException when the listener is not registered.
                mNsdManager.stopServiceDiscovery(mDiscoveryListener);
            } catch (IllegalArgumentException e) {
                // the discovery had already ended
            }
            mDiscoveryListener = null;
        }
    }
}
