/*
 * Downloads one remote SMB file in three parallel byte ranges into a local file of the same
 * length. download sizes and preallocates the local file, then submits one DownloadThread per
 * range to the caller's executor. Each thread writes its range at the matching offset and adds its
 * counted bytes to totalFinish under this object's lock. The first thread to see totalFinish reach
 * totalLen posts message 0 with downloadCount in arg1, and an IOException in any thread posts
 * message 3. Progress lives in instance fields, so an instance carries the progress of one
 * download.
 */
package com.lorrabex.scan.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;

import jcifs.smb.SmbFile;

public class BreakpointDownloader {

    private static final String TAG = "BreakpointDownloader";
    public static final String DIR_PATH = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";

    private File dataFile; //被下载数据文件

    private int threadNum; //线程数量

    private URL url;
    private static final int THREAD_AMOUNT = 3; //线程数量
    private long threadLen; //每条线程下载的大小
    private long totalLen; //下载文件的总长度
    private long begin;
    private long totalFinish;
    private boolean finishSent;
    private int downloadCount;

    public BreakpointDownloader() throws IOException {

    }

    public void download(String dataFilePath, SmbFile remoteFile,
                         Handler downloadHandler, ExecutorService poll,
                         int downloadCount) throws IOException {
        this.downloadCount = downloadCount;
        // totalLen comes from the SMB file. threadLen rounds up so that three ranges cover every
        // byte: 10 bytes gives threadLen 4 and ranges 0-3, 4-7 and 8-11, with the last range
        // reaching past the end of the file.
        totalLen = remoteFile.length();

        dataFile = new File(dataFilePath);
        // 计算每条线程下载文件的长
        threadLen = (totalLen + THREAD_AMOUNT - 1) / THREAD_AMOUNT;
        // Preallocation happens only for a new file; an existing file at the path is reused as it
        // is, and the threads overwrite their ranges in place. Mode rws writes content and
        // metadata synchronously.
        if (!dataFile.exists()) {
            // 创建一个指定长度的临时文件
            RandomAccessFile dataFileRandomAccess =
                    new RandomAccessFile(dataFile, "rws");//随机存取文件流，可读可写。
            dataFileRandomAccess.setLength(totalLen); //指定下载文件的大小
            // 关闭
            dataFileRandomAccess.close();
        }
        //多线程下载
        int tid = 0;
        // Thread ids 0 to 2 select the three ranges, and each range runs as its own task on the
        // shared executor.
        while (tid < THREAD_AMOUNT) {
            poll.execute(new DownloadThread(tid, remoteFile, downloadHandler));
            tid++;
        }
        // Start time for the elapsed-seconds log, written by whichever thread reports completion.
        begin = System.currentTimeMillis();

    }

    public static void main(String[] args) throws IOException {
    }

    // 下载线程类
    private class DownloadThread extends Thread {
        private final SmbFile remoteFile;
        private final Handler downloadHandler;
        private int id; //当前线程id

        public DownloadThread(int id, SmbFile remoteFile, Handler downloadHandler) {
            this.remoteFile = remoteFile;
            this.downloadHandler = downloadHandler;
            this.id = id;
        }

        @Override
        public void run() {
            try {
                Log.e(TAG, " 线程" + id + "  " + remoteFile.getPath());
                long sum = 0;
                synchronized (BreakpointDownloader.this) {
                    totalFinish += sum;
                }
                // 计算出当前线程开始下载的位置和结束下载的位置
                long begin = 0 + id * threadLen;
                long end = 0 + (id + 1) * threadLen - 1;
                KLog.e("线程" + id + ": " + begin + "-" + end + "  " + totalLen);
                URLConnection connection = remoteFile.getURL().openConnection();
                // 只下载指定区域的内容
                connection.setRequestProperty("Range", "bytes=" + begin + "-" + end);
                Log.e(TAG, "run:skip " + begin);
                // 读取服务器端数据
                InputStream is = connection.getInputStream();
                // 跳过开始不需要下载的文件区域
                is.skip(begin);
                // 打开文件去读写
                RandomAccessFile dataFileRandomAccess = new RandomAccessFile(dataFile, "rws");
                // 定义每次读取的数据量
                byte[] buffer = new byte[1024 * 100];
                // 读取数据长度
                int length = 0;
                dataFileRandomAccess.seek(begin);
                while ((length = is.read(buffer)) != -1) {
                    // 写入文件
                    dataFileRandomAccess.write(buffer, 0, length);
                    // Caps the counted bytes at what remains of this range, so bytes read past the
                    // range end do not inflate totalFinish, and the three counts add up to
                    // totalLen.
                    long inRange = Math.min(length, end - begin + 1 - sum);
                    sum += length;
                    KLog.e(downloadCount + "  " + remoteFile.getName() + "  已下载：" + sum + " 需要下载 " + (end - begin));
                    synchronized (BreakpointDownloader.this) {
                        totalFinish += inRange;
                    }
                    // Stops once the byte count for the range is reached; otherwise the loop ends
                    // when the stream runs out.
                    if (sum >= end - begin + 1) {

                        KLog.e("线程:" + id + "  下载完成：从 " + begin + "  " + sum);
                        break;
                    }
                }
                dataFileRandomAccess.close();
                KLog.e("线程" + id + "下载完毕");

                boolean notify;
                // Checking and setting finishSent in one locked block means only one thread sends
                // the completion message, even when several finish together.
                synchronized (BreakpointDownloader.this) {
                    notify = totalFinish >= totalLen && !finishSent;
                    if (notify) {
                        finishSent = true;
                    }
                }
                if (notify) {
                    KLog.e("下载完成, 耗时:秒 " + (System.currentTimeMillis() - BreakpointDownloader.this.begin) / 1000);
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = downloadCount;
                    downloadHandler.sendMessage(msg);
                }
            } catch (IOException e) {
                // A failed range is reported as what 3, which DownFaroService takes as an error.
                e.printStackTrace();
                downloadHandler.sendEmptyMessage(3);
            }
        }
    }

}
