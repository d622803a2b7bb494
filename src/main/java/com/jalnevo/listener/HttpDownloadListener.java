package com.jalnevo.listener;

public interface HttpDownloadListener {
    /**
     * 获取到总大小时的回调
     *
     * @param size 数据大小byte
     */
    void onTotalSize(long size);

    /**
     * 已经接收到的数据数量的变化
     *
     * @param receivedDataSize 累计接收到的数据数量
     */
    void onDataReceived(int receivedDataSize);

}
