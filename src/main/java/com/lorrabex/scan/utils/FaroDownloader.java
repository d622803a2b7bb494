/*
 * Downloads one remote Faro file into a local file by splitting it into three byte ranges that are
 * fetched in parallel on the given thread pool. download sets the shared size fields, creates the
 * target at full length if it is missing, and submits one DownloadThread per range. Each thread
 * asks for its range with an HTTP Range header, writes at its own offset, and adds the bytes
 * inside its range to the shared totalFinish under this instance's lock. The first thread to see
 * totalFinish reach totalLen posts what=0 to the handler, and an IOException posts what=3.
 * download never resets the counters.
 */
package com.lorrabex.scan.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lorrabex.scan.greendao.entity.FaroFile;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;

/**
 * 断点下载
 */
public class FaroDownloader {
    private File dataFile;
    private static final String TAG = "BreakpointDownloader";
    /**
     * Updated inside synchronized blocks on this instance, since all range threads add to it.
     */
    private long totalFinish;//总共下载的大小
    private long totalLen;//文件总长度
    private final static int THREAD_AMOUNT = 3;//启动的下载线程个数

    private long begin;
    /**
     * Bytes per range, rounded up: for totalLen 10 it is (10+2)/3 = 4, giving ranges 0-3, 4-7 and
     * 8-11, so the last one runs past the end of the file.
     */
    private long threadLen;
    /**
     * Makes sure the completion message goes out at most once, even if several threads finish
     * after the total is reached.
     */
    private boolean finishSent;
    private int downloadCount;

    public FaroDownloader() throws IOException {

    }

    /**
     *
     * @param filePath 下载到本地路径
     * @param faroFile 要下载的远程文件
     * @param downloadHandler  下载状态回调
     * @param threadPool 执行下载线程的线程池
     * @param downloadCount  当前下载任务数
     * @throws IOException 创建本地文件失败
     */
    public void download(String filePath, final FaroFile faroFile, final Handler downloadHandler,ExecutorService threadPool, final int downloadCount) throws IOException {

        this.downloadCount = downloadCount;
        // fileSize must be a decimal string; any other value throws NumberFormatException before
        // any thread starts.
        totalLen =  Long.parseLong(faroFile.fileSize);
        KLog.e(faroFile.url);

        dataFile = new File(filePath);
        //启动3条线程去下载


        threadLen = (totalLen + THREAD_AMOUNT - 1) / THREAD_AMOUNT;

        // An existing file is reused at its current length and overwritten in place rather than
        // created again.
        if (!dataFile.exists()) {
            RandomAccessFile randomAccessFile = new RandomAccessFile(dataFile, "rws");
            randomAccessFile.setLength(totalLen);
            randomAccessFile.close();
        }
        for (int i = 0; i < THREAD_AMOUNT; i++) {
            // The pool only calls run, so DownloadThread serves as a plain Runnable here; its id
            // selects the byte range.
            threadPool.execute(new DownloadThread(i, faroFile, downloadHandler));

        }
        //开始时间(毫秒)
        begin = System.currentTimeMillis();

    }

    private class DownloadThread extends Thread {

        final private FaroFile remoteFile;
        final private Handler downloadHandler;
        private int id;

        public DownloadThread(int id, FaroFile remoteFile, Handler downloadHandler) {
            this.remoteFile = remoteFile;
            this.downloadHandler = downloadHandler;
            this.id = id;

        }

        public void run() {

            try {
                Log.e(TAG, " 线程" + id + "  " + remoteFile.filePath);

                long beginPosition = 0;
                long endPosition = 0;
                synchronized (FaroDownloader.this) {

                    totalFinish += beginPosition;
                }

                // Inclusive range for this thread; with threadLen 4 and id 2 it is 8-11.
                beginPosition = id * threadLen + 0;
                endPosition = beginPosition + threadLen - 1;

                KLog.e("线程" + id + ": " + beginPosition + "-" + endPosition + "  " + totalLen);


                URL url = new URL(remoteFile.url);
                URLConnection conn = url.openConnection();//发起连接


                // A server that honors this replies with a Content-Range header and only the
                // requested bytes.
                conn.setRequestProperty("Range", "bytes=" + beginPosition + "-" + endPosition);


                Log.e(TAG, "run:skip " + beginPosition);
                final InputStream in = conn.getInputStream();

                // A server that ignores Range sends the whole file without Content-Range.
                if (conn.getHeaderField("Content-Range") == null) {
                    in.skip(beginPosition);//从哪个位置开始读
                }

                final RandomAccessFile out = new RandomAccessFile(dataFile, "rws");

                // Each thread opens its own handle on the file and starts writing at the start of
                // its range.
                out.seek(beginPosition);


                byte[] buffer = new byte[1024 * 100];
                int len = -1;
                long finish = 0;//当前线程下载总大小
                // The loop stops on end of stream or once finish covers the range's threadLen bytes.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    // Counts only bytes that fall inside the range: with 4 bytes left and a
                    // 100-byte read, inRange is 4, though all 100 bytes are written.
                    long inRange = Math.min(len, endPosition - beginPosition + 1 - finish);
                    finish += len;
                    KLog.e(downloadCount + "  " + remoteFile.fileName + "  已下载：" + finish + " 需要下载 " + (endPosition - beginPosition));
                    synchronized (FaroDownloader.this) {

                        totalFinish += inRange;
                    }

                    // 已经下载完成, 退出线程
                    if (finish >= endPosition - beginPosition + 1) {
                        KLog.e("线程:" + id + "  下载完成：从 " + beginPosition + "  " + finish);
                        break;
                    }

                }
                out.close();
                KLog.e("线程" + id + "下载完毕");
                // Completion is reported once, through what=0 with arg1 set to the task's
                // downloadCount, by the thread that sees the total reach totalLen.
                boolean notify;
                synchronized (FaroDownloader.this) {
                    // Checked and set under the lock, so two threads finishing at the same moment
                    // cannot both send the completion message.
                    notify = totalFinish >= totalLen && !finishSent;
                    if (notify) {
                        finishSent = true;
                    }
                }
                if (notify) {
                    KLog.e("下载完成, 耗时:秒 " + (System.currentTimeMillis() - begin) / 1000);
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = downloadCount;
                    downloadHandler.sendMessage(message);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Each failing thread sends its own what=3, so the handler may get up to three
                // error messages for one download.
                downloadHandler.sendEmptyMessage(3);//下载出错
            }


        }
    }


}
