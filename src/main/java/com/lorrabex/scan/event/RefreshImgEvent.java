package com.lorrabex.scan.event;

/***
 * 刷新相册
 */
public class RefreshImgEvent {
}
