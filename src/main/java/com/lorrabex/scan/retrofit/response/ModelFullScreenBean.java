package com.lorrabex.scan.retrofit.response;

/**
 * Base of the project detail.
 */
public class ModelFullScreenBean {
}
