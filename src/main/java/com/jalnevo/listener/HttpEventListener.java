package com.jalnevo.listener;

/**
 * Http事件监听
 */
public interface HttpEventListener {
    /**
     * 收到对象/状态变化时的回调
     *
     * @param objects Json请求收到的包
     */
    void onObjectChanged(String[] objects);

    /**
     * 客户端建立链接或者断开链接
     *
     * @param isOpen 收到的值
     */
    void onCheckStatus(boolean isOpen);

    /**
     * 出现错误时的回调
     *
     * @param error 错误log
     */
    void onError(String error);

    /**
     * 请求完成的回调，必须主动调用
     */
    void onCompleted();
}
