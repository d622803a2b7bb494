package com.jalnevo.bean;

public class Beans {


    /**
     * Fixed local network address kept as a shared constant.
     */
    public static final String IP_ADDRESS = "192.168.1.1";


}
