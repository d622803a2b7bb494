/*
 * Static helpers that check network state in three ways. The first asks ConnectivityManager about
 * the active, Wi-Fi or mobile network. The second runs the system ping command and reads its exit
 * status. The third probes asynchronously, either by resolving a host name or by sending an HTTP
 * GET on a helper thread that is given 3 seconds. The asynchronous probes report back through a
 * Handler made on the caller's thread: it turns the worker's Message.arg1 (0 for success, -1 for
 * failure) into a boolean passed to the callback's compareTo. The ping methods block their caller
 * until the process exits.
 */
package com.jalnevo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

/**
 * 网络相关工具类
 */
public class NetUtils {


    /**
     * 获取当前连接的网络类型（wifi or data）
     */
    public static int getConnectedType(Context context) {
        // Gives the ConnectivityManager TYPE_ constant of the active network. It gives -1 when the
        // context is null, there is no active network, or the network reports itself unavailable,
        // so callers must read -1 as no network rather than as a type.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }

    /**
     * 利用ping命令判断网络是否连接
     */
    public static boolean isNetworkOnline(String address) {
        // Exit status 0 from ping counts as online. Any other status, or an IOException or
        // interruption while starting or waiting, gives false.
        Runtime runtime = Runtime.getRuntime();
        try {
            Process process = runtime.exec("ping -c 3 -w 100 " + address);
            KLog.e(process.toString());
            // waitFor blocks until ping exits and returns its exit code. The process output is
            // never read here, unlike in ping() below.
            int status = process.waitFor();
            KLog.e(status);
            if (status == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo for a fixed type may return null, and that case falls through to
            // false.
            NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWiFiNetworkInfo != null) {
                // Reports whether the Wi-Fi interface is actually connected to a network.
                return mWiFiNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * 判断Mobile是否连接
     */
    public static boolean isMobileConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mMobileNetworkInfo != null) {
                // Unlike the Wi-Fi check, this tests isAvailable rather than isConnected, so it
                // can be true while mobile data is possible but not connected.
                return mMobileNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    //判断网络是否可用,通过访问DNS判断
    public static void isNetWorkAvailableOfDNS(final String hostname, final Comparable<Boolean> callback) {
        // The no-argument Handler binds to the Looper of the calling thread. This method must
        // therefore be called from a thread that has one, such as the main thread, and the
        // callback then runs there.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (callback != null) {
                    // The return value of compareTo is ignored; it serves only as a callback
                    // taking true when arg1 is 0.
                    callback.compareTo(msg.arg1 == 0);
                }
            }
        };

        // The outer thread does the waiting, so the caller returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    DNSParse dnsParse = new DNSParse(hostname);
                    Thread thread = new Thread(dnsParse);
                    thread.start();

                    // Waits at most 3000 ms. If the lookup is still running, get() below sees null
                    // and the result is failure; the resolver thread is not stopped and may finish
                    // later without effect.
                    thread.join(3000);//3s

                    // A null here covers three cases: a timeout, a lookup that threw (caught
                    // inside DNSParse), or a lookup that never set a value.
                    InetAddress inetAddress = dnsParse.get();
                    msg.arg1 = inetAddress == null ? -1 : 0;
                } catch (Exception e) {
                    msg.arg1 = -1;
                    e.printStackTrace();
                } finally {
                    // Sending in finally means the Handler gets exactly one message on success,
                    // timeout or exception.
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Resolves on its own thread so the caller can bound the wait with join. address stays null if
     * InetAddress.getByName throws.
     */
    private static class DNSParse implements Runnable {

        private String hostname;
        private InetAddress address;

        public DNSParse(String hostname) {
            this.hostname = hostname;
        }

        @Override
        public void run() {
            try {
                set(InetAddress.getByName(hostname));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Synchronized so the value written by the resolver thread is visible to the waiting
         * thread that calls get().
         */
        public synchronized void set(InetAddress address) {
            this.address = address;
        }

        public synchronized InetAddress get() {
            return address;
        }

    }


    //判断网络是否可用,通过访问URL判断
    public static void isNetWorkAvailableOfGet(final String urlStr, final Comparable<Boolean> callback) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (callback != null) {
                    callback.compareTo(msg.arg1 == 0);
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    // responseCode starts at 0, so a timeout and a failed request both give -1.
                    // Only exactly HTTP 200 counts as available; for example, 404 gives -1.
                    Connection connection = new Connection(urlStr);
                    Thread thread = new Thread(connection);
                    thread.start();
                    // This is the same bounded wait as the DNS probe. The request thread is not
                    // stopped when the wait ends.
                    thread.join(3000);//3s

                    msg.arg1 = connection.get() == HttpURLConnection.HTTP_OK ? 0 : -1;
                } catch (Exception e) {
                    msg.arg1 = -1;
                    e.printStackTrace();
                } finally {
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    private static class Connection implements Runnable {

        private String urlStr;
        private int responseCode;

        public Connection(String urlStr) {
            this.urlStr = urlStr;
        }

        @Override
        public void run() {
            try {
                URL url = new URL(urlStr);
                // No connect or read timeout is set, so this thread can run on after the 3-second
                // wait has given up.
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.connect();
                set(conn.getResponseCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public synchronized void set(int responseCode) {
            this.responseCode = responseCode;
        }

        public synchronized int get() {
            return responseCode;
        }

    }


    /**
     * ping测试网络..
     */
    public static boolean ping(String ip, int pingCount) {
        String line;
        Process pro = null;
        BufferedReader br = null;
        boolean res = false;
        // With pingCount 4 and ip "host", the command is "ping -c 4 host".
        String pingCmd = "ping -c " + pingCount + " " + ip;
        try {
            pro = Runtime.getRuntime().exec(pingCmd);
            if (pro == null) {
                KLog.e("ping fail:process is null.");
                return false;
            }
            // Every output line is read and logged before waitFor. Draining the pipe keeps ping
            // from stalling on a full output buffer, and readLine returns null once ping closes
            // its output.
            br = new BufferedReader(new InputStreamReader(pro.getInputStream()));
            while ((line = br.readLine()) != null) {
                KLog.i(line);
            }
            // res becomes true only for exit status 0. It stays false for a nonzero status or an
            // exception.
            int status = pro.waitFor();
            if (status == 0) {
                res = true;
                KLog.i("exec cmd success:" + pingCmd);
            } else {
                KLog.e("exec cmd fail.");
            }
            KLog.i("exec finished.");
        } catch (IOException | InterruptedException e) {
            KLog.e(e);
        } finally {
            KLog.i("ping exit.");
            // Runs on every path, so the process is destroyed and the reader closed even after an
            // exception.
            if (pro != null) {
                pro.destroy();
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    KLog.e(e);
                }
            }
        }
        return res;
    }

}
