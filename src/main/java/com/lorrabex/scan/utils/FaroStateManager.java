/*
 * Tracks whether a Faro scanner can be reached over the phone's Wi-Fi hotspot and keeps the result
 * as a text status in faroState: "未连接" (not connected) or "已连接" (connected). detectFaroState
 * starts a loop that runs every two seconds. The loop lists the hotspot's clients, keeps the
 * 192.168.43.x addresses other than .1 and .255, and probes each one for an SMB share path.
 * getFaroState returns whatever was written last, and a value from setFaroState lasts only until
 * the loop writes again.
 */
package com.lorrabex.scan.utils;

import com.lorrabex.scan.MyAppclication;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbFile;

public class FaroStateManager {
    public static FaroStateManager getInstance() {
        return ourInstance;
    }

    public String faroState = "未连接";

    WiFiUtil wiFiUtil = WiFiUtil.getInstance(MyAppclication.getInstance());

    /**
     * Each call starts another thread that never exits, and nothing in this class can stop it.
     */
    public void detectFaroState() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                while (true) {

                    try {
                        if (wiFiUtil.isWifiApEnabled()) {
                            ArrayList<String> connectedIP = wiFiUtil.getConnectedIP();
                            List<String> list = new ArrayList();

                            for (String ip : connectedIP) {
                                // Only addresses on this subnet are probed, so hotspot clients
                                // with other addresses never count as connected.
                                if (ip.startsWith("192.168.43.") && !"192.168.43.1".equals(ip) && !"192.168.43.255".equals(ip)) {
                                    list.add(ip);
                                }
                            }

                            // With no candidate addresses the state goes back to not connected.
                            if (list.isEmpty()) {
                                faroState = "未连接";
                            }

                            // Candidate IPs are checked in order until one exposes the share,
                            // which then decides the result. An SMB exception leaves the previous
                            // value in place.
                            for (String ip : list) {

                                try {
                                    // exists() contacts the host over SMB, so an unreachable
                                    // address can throw; it is logged and the next address is
                                    // tried.
                                    SmbFile smbFile = new SmbFile("smb://" + ip + "/Scans/Scans/");

                                    if (smbFile.exists()) {
                                        faroState = "已连接";
                                        break;
                                    } else {
                                        faroState = "未连接";
                                    }
                                } catch (Exception e) {
                                    KLog.d(e.getMessage());
                                }
                            }
                        } else {
                            faroState = "未连接";
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        faroState = "未连接";
                    }


                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop keeps polling.
                        e.printStackTrace();
                    }
                }


            }
        }).start();

    }

    public void setFaroState(String faroState) {
        this.faroState = faroState;
    }

    public String getFaroState() {
        return faroState;
    }

    private static final FaroStateManager ourInstance = new FaroStateManager();

    private FaroStateManager() {
    }
}
