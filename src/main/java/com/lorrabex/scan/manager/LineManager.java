/*
 * Holds the state for connecting standing positions into lines, saves edits to the local database
 * through DbService, and syncs pending lines with the server through ScanApi. The user builds
 * lines with addLine, which toggles a pair of positions: a new pair goes into tempLineList, and an
 * existing pair is removed from the temp list or the project list and queued in deleteLineList.
 * finishEditLine writes both lists to the database and restarts the upload loop, which runs on a
 * single HandlerThread and handles one flagged line per pass. Loading, point matching, cloud
 * merges and position deletion run on a five-thread pool and share mProjectLineList, which is
 * guarded by locking the list itself, and mPointList, a Vector.
 */
package com.lorrabex.scan.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

public class LineManager {
    private static final String TAG = LineManager.class.getSimpleName();
    /**
     * Eager singleton, so the thread pool and the handler thread start when the class loads.
     */
    private static final LineManager ourInstance = new LineManager();

    /**
     * Lines added during the current edit and not yet saved; saveTempLineList persists them and
     * finishEditLine clears the list afterwards.
     */
    List<Line> tempLineList = new ArrayList<>();
    /**
     * Saved project lines that the user toggled off during this edit; finishEditLine marks them
     * deleted.
     */
    List<Line> deleteLineList = new ArrayList<>();
    ExecutorService mExecutorService;
    /**
     * Non-deleted lines of the loaded project; each write in this class locks the list, and
     * readers copy it under that lock before iterating.
     */
    List<Line> mProjectLineList = new ArrayList<>();
    /**
     * Replaced as a whole by addPointList; PointToPointTask matches line endpoints against a
     * snapshot of it.
     */
    Vector<StandingEntity> mPointList = new Vector<>();
    private ScanApi mScanApi;
    private long floorPlanPictureId;
    /**
     * Used as the fallback project id for new lines and as the id reported to the listener.
     */
    private Long mProjectId;

    /**
     * Lines from the server are merged in on the pool without overwriting local rows, then the
     * project list is reloaded.
     */
    public void saveCloudLineList(List<Line> list, long projectId) {
        mExecutorService.execute(new SaveCloudLineTask(list, projectId));
    }

    public void deleteStandingPosition(StandingEntity standingEntity) {
        mExecutorService.execute(new DeleteStandingPositionTask(standingEntity));
    }

    /**
     * The line list is cleared under its own lock to match the pool tasks, while the Vector locks
     * internally.
     */
    public void clearProjectLinesAndPoints() {
        synchronized (mProjectLineList) {
            mProjectLineList.clear();
        }
        mPointList.clear();
    }


    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    /**
     * Each run takes the first line flagged for update and syncs it with blocking Retrofit calls,
     * which is why it runs on mHandler's thread and not the main thread. Each outcome handled
     * inside re-posts this runnable, so it forms a polling loop: at once after a success, after 15
     * seconds when nothing is pending or a call fails.
     */
    private Runnable updateLineTask = new Runnable() {
        @Override
        public void run() {
            Line updateLine = DbService.getInstance().getFirstNeedUpdateLines();
            if (updateLine == null) {
                mHandler.postDelayed(this, 15000);
            } else {
                // The updating flag is saved before any network call; only the successful save
                // path below clears it.
                updateLine.setUpdating(true);
                DbService.getInstance().saveOrUpdateLine(updateLine);

                // A locally deleted line is removed from the server first, and the local row is
                // dropped only after HTTP success, so a failed delete leaves it for a later pass.
                if (updateLine.isDeleted()) {
                    try {
                        Log.e(TAG, "uploadLineTask:此连线已被本地标记删除！接下来删除服务器的数据 " + updateLine);
                        Response<NetResponse<Line>> deleteResponse = mScanApi.deleteLine(updateLine.getLineUUID()).execute();
                        if (deleteResponse.isSuccessful()) {
                            Log.e(TAG, "uploadLineTask:deleteResponse 删除成功！删除本地数据 " + deleteResponse);
                            DbService.getInstance().deleteLine(updateLine);
                            mHandler.post(this);
                        } else {
                            // Throwing sends a non-2xx reply into the same 15-second retry as a
                            // network exception.
                            throw new Exception("删除失败,15秒后会继续尝试删除！" + deleteResponse.toString());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "delete exception: " + e);
                        mHandler.postDelayed(this, 15000);
                    }
                } else {
                    try {
                        Response<NetResponse<Line>> response = mScanApi.saveLine(updateLine).execute();
                        if (response.isSuccessful()) {
                            NetResponse<Line> netResponse = response.body();
                            Log.e(TAG, "uploadLineTask:netResponse " + netResponse);
                            if (netResponse != null) {
                                // A FAIL code from the server drops the line locally and does not
                                // retry it.
                                if (netResponse.code == BaseResponse.FAIL) {
                                    Log.e(TAG, "uploadLineTask:上传失败," + netResponse.message + " 连线删除 " + updateLine);
                                    DbService.getInstance().deleteLine(updateLine);
                                } else {//上传成功！
                                    // The row is read again because the user may have changed or
                                    // deleted the line while the blocking upload ran; a missing
                                    // row is treated as deleted.
                                    Line storedLine = DbService.getInstance().getLineByLineUUID(updateLine.getLineUUID());
                                    if (storedLine == null) {
                                        updateLine.setDeleted(true);
                                    } else {
                                        updateLine = storedLine;
                                    }
                                    updateLine.setUpdating(false);
                                    updateLine.setNeedUpdate(false);

                                    // Server-assigned fields are copied in; a non-null lineId is
                                    // what finishEditLine later uses to tell uploaded lines from
                                    // new ones. A null data field throws here and is retried after
                                    // 15 seconds.
                                    updateLine.setLineId(netResponse.data.getLineId());
                                    updateLine.setProjectId(netResponse.data.getProjectId());
                                    updateLine.setFloorPlanPictureId(netResponse.data.getFloorPlanPictureId());
                                    updateLine.setFromUUID(netResponse.data.getFromUUID());
                                    updateLine.setToUUID(netResponse.data.getToUUID());
                                    updateLine.setCreateTime(netResponse.data.getCreateTime());

                                    DbService.getInstance().saveOrUpdateLine(updateLine);
                                    Log.e(TAG, "uploadLineTask:上传成功！保存到数据库 " + updateLine);
                                    // The line is flagged for update again before the delete call,
                                    // so if that call fails it stays flagged for a later pass.
                                    if (updateLine.isDeleted()) {
                                        updateLine.setNeedUpdate(true);
                                        DbService.getInstance().saveOrUpdateLine(updateLine);
                                        Log.e(TAG, "uploadLineTask:上传过程中，此连线已被本地删除！接下来删除服务器的数据 " + updateLine);
                                        Response<NetResponse<Line>> deleteResponse = mScanApi.deleteLine(updateLine.getLineUUID()).execute();
                                        if (deleteResponse.isSuccessful()) {
                                            Log.e(TAG, "uploadLineTask:deleteResponse 删除成功！删除本地数据 " + deleteResponse);
                                            DbService.getInstance().deleteLine(updateLine);
                                        } else {
                                            Log.e(TAG, "uploadLineTask:删除失败,会继续尝试删除");
                                        }
                                    }
                                }
                            }

                            mHandler.post(this);
                        } else {
                            throw new Exception("上传失败！" + response.toString());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "上传失败，15秒后重试，uploadLineTask: " + e + " updateLine" + updateLine);
                        mHandler.postDelayed(this, 15000);
                    }
                }

            }
        }
    };

    /**
     * finishEditLine and DeleteStandingPositionTask remove any pending copy before posting; this
     * method posts without removing.
     */
    public void startUploadLines() {
        mHandler.post(updateLineTask);
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public List<Line> getProjectLineList() {
        return mProjectLineList;
    }

    /**
     * 获取项目连线，path地图
     *
     * @param projectId
     */
    public void loadLineList(long projectId) {
        mExecutorService.execute(new LoadLineListTask(projectId));
    }

    /**
     * The projectId argument is not read; the points replace mPointList and the lines are matched
     * to them again on the pool.
     */
    public void addPointList(long projectId, Vector<StandingEntity> points) {
        Log.e(TAG, "addPointList: " + points.size());
        mPointList.clear();
        mPointList.addAll(points);
        mExecutorService.execute(new PointToPointTask());
    }

    /**
     * The line under construction: after the first addLine call it holds only the from end, and
     * the second call completes it.
     */
    private Line tempLine = new Line();
    /**
     * Bound to the HandlerThread's looper, so all upload passes run one after another on that
     * thread.
     */
    private Handler mHandler;

    public void addLine(StandingEntity standingEntity) {
        addLine(standingEntity, false);
    }

    /**
     * Each pair of calls acts as a toggle. Tapping A then B forms A to B; if tempLineList already
     * holds A to B or B to A, that entry is removed. Otherwise, if the project list holds it, it
     * is removed there and queued in deleteLineList. If neither holds it, the new line is added.
     */
    public void addLine(StandingEntity standingEntity, boolean isCrossPic) {
        // Set on every call, so the value passed with the second point is the one the finished
        // line keeps.
        tempLine.setCrossPic(isCrossPic);
        if (tempLine.getFromUUID() == null) {
            tempLine.setFromUUID(standingEntity.getStandingPositionUUID());
            tempLine.setFromStandingEntity(standingEntity);
            tempLine.setProjectId(standingEntity.getProjectId());
            tempLine.setLineUUID(UUID.randomUUID().toString());
        } else {
            // Choosing the from point again is ignored, and tempLine keeps its from end.
            if (standingEntity.getStandingPositionUUID().equals(tempLine.getFromUUID())) {
                Log.e(TAG, "addLine:首位不能同一个点");
                return;
            }

            tempLine.setToUUID(standingEntity.getStandingPositionUUID());
            tempLine.setToStandingEntity(standingEntity);

            //点到点连线检查是否重复
            //检查临时列表是否重复
            Line sameLineOfTemp = null;
            // Matching ignores direction: A to B equals B to A.
            for (Line line : tempLineList) {
                if (tempLine.getFromUUID().equals(line.getFromUUID()) && tempLine.getToUUID().equals(line.getToUUID())) {
                    sameLineOfTemp = line;
                    break;
                }
                if (tempLine.getFromUUID().equals(line.getToUUID()) && tempLine.getToUUID().equals(line.getFromUUID())) {
                    sameLineOfTemp = line;
                    break;
                }
            }
            //检查数据库列表是否重复
            Line sameLineOfDb = null;
            if (sameLineOfTemp == null) {
                List<Line> dbLineList = getProjectLineList();
                List<Line> dbLines;
                synchronized (dbLineList) {
                    // Copied under the lock because pool tasks may replace the list's contents
                    // while this loop runs.
                    dbLines = new ArrayList<>(dbLineList);
                }
                for (Line line : dbLines) {
                    if (tempLine.getFromUUID().equals(line.getFromUUID()) && tempLine.getToUUID().equals(line.getToUUID())) {
                        sameLineOfDb = line;
                        break;
                    }
                    if (tempLine.getFromUUID().equals(line.getToUUID()) && tempLine.getToUUID().equals(line.getFromUUID())) {
                        sameLineOfDb = line;
                        break;
                    }
                }
                if (sameLineOfDb != null) {
                    Log.e(TAG, "addLine:从dbLineList删除此连线 " + sameLineOfDb);
                    synchronized (dbLineList) {
                        dbLineList.remove(sameLineOfDb);
                    }
                    deleteLineList.add(sameLineOfDb);
                } else {
                    Log.e(TAG, "addLine:添加连线 " + tempLine);
                    tempLineList.add(tempLine);
                }
            } else {
                Log.e(TAG, "addLine:从tempLineList删除此连线 " + sameLineOfTemp);
                tempLineList.remove(sameLineOfTemp);
            }

            // A fresh line for the next pair; the finished object now lives in tempLineList or is
            // discarded.
            tempLine = new Line();
        }

        // Fills the project id of the fresh tempLine, or of a from end whose standing position had
        // no project id.
        if (tempLine.getProjectId() == null) {
            tempLine.setProjectId(mProjectId);
        }

    }

    /**
     * Removes only the most recently added line; lines toggled off from either list are not
     * restored.
     */
    public void cancelLastLine() {
        Log.e(TAG, "cancelLastLine:tempLineList size=" + tempLineList.size());
        if (tempLineList.isEmpty()) return;
        tempLineList.remove(tempLineList.size() - 1);
    }

    public List<Line> getTempLineList() {
        return tempLineList;
    }

    public Line getTempLine() {
        return tempLine;
    }

    public void clearTempLine() {
        tempLine = new Line();
    }

    public void clearTempLineList() {
        tempLineList.clear();
    }

    public void clearDeleteLineList() {
        deleteLineList.clear();
    }

    /**
     * Flags each temp line for upload and writes them all; returns 0 without touching the database
     * when empty, and leaves the list in place.
     */
    public int saveTempLineList() {
        if (tempLineList.isEmpty()) return 0;
        for (Line tmpLine : tempLineList) {
            tmpLine.setNeedUpdate(true);
        }
        DbService.getInstance().saveOrUpdateLineList(tempLineList);
        return tempLineList.size();
    }


    /**
     * Saves new lines, then handles removed ones and restarts the upload loop so the work is
     * picked up at once instead of after up to 15 seconds.
     */
    public void finishEditLine() {
        int saveLineCount = saveTempLineList();

        List<Line> notUploadLineList = new ArrayList<>();//未上传过的连线，本地删除即可
        for (Line line : deleteLineList) {
            line.setDeleted(true);
            line.setNeedUpdate(true);
            // A null lineId means the server never assigned one, so the line is deleted locally
            // rather than sent a delete request.
            if (line.getLineId() == null) {
                notUploadLineList.add(line);
            }
        }
        // All removed lines are saved first with the deleted flag, then only those never uploaded
        // are erased.
        DbService.getInstance().saveOrUpdateLineList(deleteLineList);
        DbService.getInstance().deleteLineList(notUploadLineList);

        Log.e(TAG, "finishEditLine:保存连线数：" + saveLineCount + " 删除连线总数 " + deleteLineList.size() + " 其中未上传数：" + notUploadLineList.size());
        clearTempLine();
        clearTempLineList();
        clearDeleteLineList();
        // Removing before posting leaves a single pending copy of the loop.
        mHandler.removeCallbacks(updateLineTask);
        mHandler.post(updateLineTask);
    }

    private LineManager() {
        mExecutorService = Executors.newFixedThreadPool(5);

        HandlerThread handlerThread = new HandlerThread("loadLineList");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    public static LineManager getInstance() {
        return ourInstance;
    }

    /**
     * Until this is set, each upload attempt fails inside its try block and retries after 15
     * seconds.
     */
    public void setScanApi(ScanApi mScanApi) {
        this.mScanApi = mScanApi;
    }

    private class LoadLineListTask implements Runnable {

        long id;

        private LoadLineListTask(long id) {
            this.id = id;
        }

        @Override
        public void run() {
            // An empty result returns early, leaving mProjectLineList and the listener untouched.
            List<Line> list = DbService.getInstance().getNotDeleteLineByProjectId(id);
            Log.e(TAG, "LoadLineListTask: " + list.size());
            if (list.isEmpty()) return;
            synchronized (mProjectLineList) {
                mProjectLineList.clear();
                mProjectLineList.addAll(list);
            }
            // Endpoint entities are linked again for the freshly loaded lines.
            mExecutorService.execute(new PointToPointTask());
        }
    }

    private class PointToPointTask implements Runnable {

        @Override
        public void run() {
            // Each line's endpoint entities are reset and then set by UUID match, so an endpoint
            // with no matching point stays null. The listener gets the live list, not the
            // snapshot, and is called on a pool thread.
            Vector<StandingEntity> standingEntityList = mPointList;
            if (standingEntityList == null) {
                return;
            }

            //点到点连线
            List<Line> lineList = getProjectLineList();
            if (lineList == null) {
                return;
            }
            List<Line> lines;
            synchronized (lineList) {
                lines = new ArrayList<>(lineList);
            }
            List<StandingEntity> points = new ArrayList<>(standingEntityList);
            for (Line line : lines) {
                line.setFromStandingEntity(null);
                line.setToStandingEntity(null);
                for (StandingEntity entity : points) {
                    String fromUUID = line.getFromUUID();
                    String toUUID = line.getToUUID();
                    if (fromUUID.equals(entity.getStandingPositionUUID())) {
                        line.setFromStandingEntity(entity);
                    }
                    if (toUUID.equals(entity.getStandingPositionUUID())) {
                        line.setToStandingEntity(entity);
                    }
                }
                Log.e(TAG, "PointToPointTask: " + line);
            }

            if (mOnLineListChangeListener != null) {
                mOnLineListChangeListener.onLineListChange(mProjectId, lineList);
            }
        }
    }

    /**
     * Deletes a line on the server and removes the local row only on HTTP success; failures are
     * only printed and not retried.
     */
    private class DeleteLineTask implements Runnable {

        Line line;

        public DeleteLineTask(Line line) {
            this.line = line;
        }

        @Override
        public void run() {
            try {
                Response<NetResponse<Line>> response = mScanApi.deleteLine(line.getLineUUID()).execute();
                Log.e(TAG, "DeleteLineTask: " + response + " body:" + response.body());

                if (response.isSuccessful()) {
                    DbService.getInstance().deleteLine(line);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Marks the lines attached to the position as deleted, reloads the project list, then restarts
     * the upload loop so the deletions reach the server promptly.
     */
    private class DeleteStandingPositionTask implements Runnable {

        StandingEntity standingEntity;


        public DeleteStandingPositionTask(StandingEntity standingEntity) {
            this.standingEntity = standingEntity;
        }

        @Override
        public void run() {
            try {
                DbService.getInstance().markDeletedLineByStandingPosition(standingEntity);
                loadLineList(mProjectId);
                mHandler.removeCallbacks(updateLineTask);
                mHandler.post(updateLineTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private class SaveCloudLineTask implements Runnable {
        List<Line> lineList;
        long projectId;

        public SaveCloudLineTask(List<Line> lineList, long projectId) {
            this.lineList = lineList;
            this.projectId = projectId;
        }

        @Override
        public void run() {
            // Each line has its own try, so one failure does not stop the rest; an existing local
            // copy always wins over the cloud copy.
            for (Line cloudLine : lineList) {
                try {
                    Line localLine = DbService.getInstance().getLineByLineUUID(cloudLine.getLineUUID());
                    if (localLine == null) {
                        Log.e(TAG, "SaveCloudLineTask: 本地不存在，保存到本地, " + cloudLine);
                        DbService.getInstance().saveOrUpdateLine(cloudLine);
                    } else {
                        Log.e(TAG, "SaveCloudLineTask: 本地有数据，不更新到本地 line：" + cloudLine + " localLine：" + localLine);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An empty cloud list skips the reload.
            if (!lineList.isEmpty()) {
                loadLineList(projectId);
            }
        }
    }


    /**
     * Called from a pool thread after line endpoints are matched to points.
     */
    public interface OnLineListChangeListener {
        void onLineListChange(long projectId, List<Line> lineList);
    }

    private OnLineListChangeListener mOnLineListChangeListener;

    public void setOnLineListChangeListener(OnLineListChangeListener onLineListChangeListener) {
        mOnLineListChangeListener = onLineListChangeListener;
    }


    public void setProjectId(Long projectId) {
        mProjectId = projectId;
    }
}
