package com.lorrabex.scan.retrofit.response;

/**
 * The latest app version offered by the server (open/c/zhipaiApp).
 */
public class UpdateInfoBean {
}
