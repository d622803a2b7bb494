package com.jalnevo.bean;

public class Beans {


    /**
     * The Theta's address on its own Wi-Fi (ip or ip:port); a setting, so it can point elsewhere.
     */
    public static String IP_ADDRESS = "192.168.1.1";


}
