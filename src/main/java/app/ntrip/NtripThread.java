/*
 * Runs one NTRIP session on its own thread for the NtripClient passed in: it opens the socket,
 * sends the GET request with Basic authorization, then alternates writing queued lines and reading
 * caster replies until the client's connected flag clears. Replies are sorted by content: a 401 is
 * reported as an error, a 200 is the accept reply, and anything else goes to the listener as a
 * lowercase hex string. Any IOException, including a read timeout or a closed socket, ends the
 * thread and is passed to the listener's onError.
 */
package app.ntrip;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.log.HexUtil;
import app.log.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class NtripThread extends Thread {
    public final NtripClient client;

    public NtripThread(NtripClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        super.run();
        // If the client's socket is already connected, the thread returns without opening a new
        // socket, so a second thread leaves a live session alone.
        if (client.socket != null && client.socket.isConnected()) return;
        try {
            client.socket = new Socket(client.host, client.port);
            // A read that waits longer than 10 s throws SocketTimeoutException, which lands in the
            // catch below and ends the session.
            client.socket.setSoTimeout(10 * 1000);
            if (!client.socket.isConnected()) return;

            OutputStream outputStream = client.socket.getOutputStream();
            PushbackInputStream inputStream = new PushbackInputStream(client.socket.getInputStream());
            if (outputStream == null || inputStream == null) return;

            // Without credentials no request is sent, and the loop below only reads.
            if (!TextUtils.isEmpty(client.credentials)) {
                String reqLine = "GET /" + client.mountPoint + " HTTP/1.0" + "\r\n"
                        + "User-Agent: NTRIP GNSSInternetRadio/1.4.10" + "\r\n"
                        + "Accept: */*" + "\r\n"
                        + "Connection: close" + "\r\n"
                        + "Authorization: Basic " + client.credentials + "\r\n\r\n";
                // Both branches encode UTF-8; StandardCharsets exists only from API 19.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    outputStream.write((reqLine + "\r\n").getBytes(Charset.forName("UTF-8")));
                } else {
                    outputStream.write((reqLine + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
                outputStream.flush();
            }

            // Lines queued before the request are dropped.
            client.sendQueue.clear();
            // Set once a 401 is reported, so the caster's close after it ends the thread quietly.
            boolean refused = false;
            while (client.connected) {
                // Sends at most one queued line per pass, then polls the socket for incoming data
                while (true) {
                    if (client.sendQueue.size() > 0) {
                        try {
                            String data = client.sendQueue.remove(0);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                outputStream.write((data + "\r\n").getBytes(Charset.forName("UTF-8")));
                            } else {
                                outputStream.write((data + "\r\n").getBytes(StandardCharsets.UTF_8));
                            }
                            outputStream.flush();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // available() counts bytes that can be read without blocking; when it is zero,
                    // one byte is read with blocking and pushed back, so end of stream is seen.
                    int dataSize = inputStream.available();
                    if (dataSize == 0 && client.connected) {
                        int first = inputStream.read();
                        if (first == -1) {
                            if (refused) return;
                            throw new IOException("Connection closed by caster");
                        }
                        inputStream.unread(first);
                        dataSize = inputStream.available();
                    }
                    // When connected is false the block still runs, and the break lets the outer
                    // loop see the flag and exit.
                    if (!client.connected || dataSize != 0) {
                        byte[] data = new byte[dataSize];
                        if (inputStream.read(data, 0, dataSize) != -1) {
                            String responseData = new String(data);
                            // The checks run on the raw bytes decoded with the platform charset,
                            // so a reply holding both "401" and "200" is treated as a 401.
                            if (responseData.contains("401")) {
                                if (client.listener != null) {
                                    client.listener.onError(new Exception("连接失败，错误码:401"));
                                }
                                refused = true;
                                Logger.log("socketData:" + responseData);
                            } else if (responseData.contains("200")) {
                                Logger.log("socketData:OK");

                                // The accept reply is not passed on; this break only leaves the
                                // inner loop.
                                break;
                            } else {
                                if (client.listener != null) {
                                    StringBuilder s = new StringBuilder();
                                    for (byte b : data) {
                                        // Masking after the shift strips sign bits: byte 0xD3 is
                                        // -45, -45 >> 4 is -3, and -3 & 0x0F is 13, so it prints
                                        // "d3".
                                        s.append(HexUtil.HEX_DIGITS[(b >> 4) & 0x0F])
                                                .append(HexUtil.HEX_DIGITS[b & 0x0F]);
                                    }
                                    client.listener.onDataChange(s.toString());
                                }
                            }
                        }
                        // Ends this pass so the outer loop re-checks connected before the next
                        // write and read.
                        break;
                    }
                }
            }
        } catch (IOException e) {
            if (Logger.enabled) {
                Log.w("whand", "socketException:" + e.getMessage());
            }
            if (client.listener != null) {
                client.listener.onError(e);
            }
            e.printStackTrace();
        }
    }
}
