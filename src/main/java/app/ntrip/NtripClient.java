/*
 * Holds the settings and shared state of one NTRIP caster session whose socket work runs on a
 * NtripThread. connect starts that thread, which reads host, port, mount point, credentials and
 * the send queue from this object, writes queued lines and reports replies to the listener.
 * disconnect clears the connected flag that the thread loops on and closes its socket.
 */
package app.ntrip;

import android.text.TextUtils;
import android.util.Log;

import com.lanlanix.whand.listener.OnDataChangeListener;

import app.log.Logger;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;

public class NtripClient implements NtripService {
    public final List<String> sendQueue = new LinkedList<>();
    public OnDataChangeListener listener;
    public int port = 8003;
    public String host = "rtk.ntrip.qxwz.com";
    public String mountPoint = "AUTO";
    public String credentials;
    public boolean connected;
    public Socket socket;

    @Override
    public void connect() {
        disconnect();
        // disconnect has just cleared connected, so only empty credentials stop a new thread here.
        if (connected || TextUtils.isEmpty(credentials)) return;

        connected = true;
        new NtripThread(this).start();
    }

    @Override
    public void disconnect() {
        if (Logger.enabled) {
            Log.w("whand", "socketStop:");
        }

        connected = false;
        for (Closeable closeable : new Closeable[]{
                socket
        }) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        socket = null;
    }

    @Override
    public void setListener(OnDataChangeListener listener) {
        this.listener = listener;
    }
}
