/*
 * Drives a networked camera over HTTP with JSON bodies. Each public method builds one or a few
 * requests, blocks until the reply arrives, and maps it into a model object, a string or listener
 * callbacks. Requests are built by createHttpConnection, which joins the stored base address with
 * a path such as osc/commands/execute and adds the JSON headers and the stored Authorization
 * value; the direct-URL downloads in getThumb and getImage are the exceptions. For the version
 * strings THETA_VERSION_1_00 and THETA_VERSION_1_20, many methods first open a session with
 * connect() and send the id held in mSessionId with later commands. When taking a picture or
 * deleting a file answers inProgress, a daemon Timer polls the camera every CHECK_STATUS_PERIOD_MS
 * and reports through mHttpEventListener. Apart from getLivePreview, which rethrows, caught errors
 * are only printed, and the method returns whatever it had built so far.
 */
package com.jalnevo.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.jalnevo.listener.HttpDownloadListener;
import com.jalnevo.listener.HttpEventListener;
import com.jalnevo.model.AccessPoint;
import com.jalnevo.model.DeviceInfo;
import com.jalnevo.model.ImageData;
import com.jalnevo.model.ImageInfo;
import com.jalnevo.model.MediaFormat;
import com.jalnevo.model.MediaSize;
import com.jalnevo.model.MediaType;
import com.jalnevo.model.StorageInfo;
import com.jalnevo.model.XMP;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one camera: it keeps the base address and Authorization value plus the
 * mutable session, listing, fingerprint and timer state below. No method is synchronized, yet the
 * timer tasks read and write mHttpEventListener, mCheckStatusTimer and mFingerPrint from the
 * Timer's own thread.
 */
public class HttpConnector {
    private final String THETA_VERSION_1_00_2 = "1.00.2";
    private final String THETA_VERSION_1_20_1 = "1.20.1";
    /**
     * Of the four version strings, only THETA_VERSION_1_00 and THETA_VERSION_1_20 are compared
     * with the thetaVersion arguments below. A match selects the session-based form of a command
     * (startSession, sessionId, fileUri, camera.getImage); any other string selects the
     * sessionless form.
     */
    private final String THETA_VERSION_1_00 = "01.00";
    private final String THETA_VERSION_1_20 = "01.20";
    /**
     * Used as a raw prefix by createUrl, so it must already carry scheme, host and a trailing
     * slash before a path such as osc/info is appended.
     */
    private String mIpAddress = null;
    /**
     * Sent unchanged as the Authorization header on every request this class opens, including the
     * direct thumbnail and image downloads.
     */
    private String thetaHeader = null;
    /**
     * Overwritten by each connect() call and sent as sessionId by the session-based commands; it
     * is null when the last startSession did not reach state done.
     */
    private String mSessionId = null;
    /**
     * Paging cursor for camera._listAll, written only by getListInternal. It is kept between
     * calls, so a getList call that stopped with more pages left makes the next one resume from
     * there.
     */
    private String mContinuationToken = null;
    /**
     * Snapshot of the camera state fingerprint, set by getState and advanced by isUpdate. The
     * delete poll compares against it, and it is cleared to null once a delete completes.
     */
    private String mFingerPrint = null;
    /**
     * Both the first delay and the repeat period of the status polls, so the first check runs 50
     * ms after scheduling and at most about 20 checks are started each second.
     */
    private static final long CHECK_STATUS_PERIOD_MS = 50;
    /**
     * At most one poll timer is referenced here. Both takePicture and deleteFile call timerCancel
     * before they create a new daemon Timer, so a new poll replaces any running one.
     */
    private Timer mCheckStatusTimer = null;
    /**
     * Listener of the latest takePicture or deleteFile call; the timer tasks deliver their
     * callbacks to whatever listener this holds when they fire.
     */
    private HttpEventListener mHttpEventListener = null;

    /**
     * Only stores the two values; no request is made until a method is called. ipAddress must
     * already be in the prefix form that createUrl expects.
     */
    public HttpConnector(String ipAddress,String pAuth) {
        mIpAddress = ipAddress;
        thetaHeader = pAuth;
    }

    /** 开始会话，返回 sessionId */
    private String connect() {
        // Sends camera.startSession and returns results.sessionId only when the reply state is
        // done. An error state (whatever its code), any other state, an HTTP error or a parse
        // failure all return null, and callers store that in mSessionId.
        String sessionId = null;
        JSONObject postObj = null;
        InputStream postResponse = null;
        HttpURLConnection postConnection = createHttpConnection("POST","osc/commands/execute");

        postObj = new JSONObject();
        try {
            postObj.put("name","camera.startSession");
            // getOutputStream opens the connection itself, so the JSON body is written first and
            // the later connect() has no further effect; the reply is fetched only by
            // getInputStream.
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            // For an HTTP error status, getInputStream throws, and control reaches the catch with
            // sessionId still null.
            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            String state = json.getString("state");
            if( state.equals("done") ) {
                JSONObject results = json.getJSONObject( "results" );
                sessionId = results.getString( "sessionId" );
            } else if( state.equals("error") ) {
                JSONObject results = json.getJSONObject( "error" );
                String code = results.getString( "code" );
                if( code.equals( "invalidSessionId" ) )
                {
                }
            }
        } catch( JSONException | IOException e ) {
            e.printStackTrace();
        } finally {
            // The response stream is closed here even when parsing fails, which releases the
            // connection for reuse.
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return sessionId;
    }
    /**
     * @Description 获取存储信息
     */
    public StorageInfo getStorageInfo(String thetaVersion) {
        // Only the two session versions open a fresh session here; for any other version the
        // current mSessionId, possibly null or stale, is sent as it stands.
        if(thetaVersion.equals(THETA_VERSION_1_00) ||
                thetaVersion.equals(THETA_VERSION_1_20)) {
            mSessionId = connect();
        }
        HttpURLConnection postConnection = createHttpConnection("POST","osc/commands/execute");
        JSONObject postObj = new JSONObject();
        StorageInfo storageInfo = new StorageInfo();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.getOptions");
            JSONObject parameters = new JSONObject();

            // org.json removes a key whose value is null, so a null mSessionId sends parameters
            // without any sessionId entry.
            parameters.put("sessionId", mSessionId);

            // The three option names requested are exactly the three read back: remainingPictures
            // as an int, and remainingSpace and totalSpace as longs.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("remainingPictures");
            jsonArray.put("remainingSpace");
            jsonArray.put("totalSpace");
            parameters.put("optionNames", jsonArray);
            postObj.put("parameters", parameters);
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            String state = json.getString("state");
            // Only a done reply fills the object; any other state or a failure returns the
            // StorageInfo as its constructor left it, never null.
            if (state.equals("done")) {
                JSONObject options = json.getJSONObject("results").getJSONObject("options");
                storageInfo.setFreeSpaceInImages(options.getInt("remainingPictures"));
                storageInfo.setFreeSpaceInBytes(options.getLong("remainingSpace"));
                storageInfo.setMaxCapacity(options.getLong("totalSpace"));

            }
        } catch( JSONException | IOException e ) {
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return storageInfo;
    }
    /**
     * @Description 获取设备信息
     */
    public DeviceInfo getDeviceInfo() {
        // Plain GET of osc/info with no body and no session; createHttpConnection leaves the
        // default method in place for GET.
        HttpURLConnection getConnection = createHttpConnection("GET","osc/info");
        InputStream getResponse = null;
        DeviceInfo deviceInfo = new DeviceInfo();
        try {

            getConnection.connect();
            getResponse = getConnection.getInputStream();
            String responseJson = InputStreamToString(getResponse);
            JSONObject jsonObj = new JSONObject(responseJson);
            // Fields are copied one at a time, so a missing key stops the copy there. If
            // _wlanMacAddress is absent, for example, model, firmware version and serial number
            // stay set and only the MAC address is left unset.
            deviceInfo.setModel(jsonObj.getString("model"));
            deviceInfo.setDeviceVersion(jsonObj.getString("firmwareVersion"));
            deviceInfo.setSerialNumber(jsonObj.getString("serialNumber"));
            deviceInfo.setWlanMacAddress(jsonObj.getString("_wlanMacAddress"));

        } catch( IOException e ) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if( getResponse != null ) {
                try {
                    getResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return deviceInfo;
    }

    /**@创建http连接 一些固定参数*/
    private HttpURLConnection createHttpConnection(String method, String params) {
        // Every command and status request in this class starts here. The address is
        // createUrl(params), the JSON headers and the stored Authorization value are always added,
        // and input is always enabled.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection)(new URL(createUrl(params)).openConnection());
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", thetaHeader);
            connection.setDoInput(true);
            // Only POST sets the method and enables a request body. For any other method string
            // the connection keeps HttpURLConnection's default GET and sends no body.
            if( method.equals("POST" ) ) {
                connection.setRequestMethod(method);
                connection.setDoOutput(true);
            }
        } catch( IOException e ) {
            // A malformed address or a failure to open prints the exception and returns null;
            // callers use the result without a null check.
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Same headers and method handling as createHttpConnection, but params is taken as a complete
     * URL, which lets getImage fetch a file by the URL the camera reported.
     */
    private HttpURLConnection createHttpConnection2(String method, String params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection)(new URL(params).openConnection());
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization", thetaHeader);
            connection.setDoInput(true);
            if( method.equals("POST" ) ) {
                connection.setRequestMethod(method);
                connection.setDoOutput(true);
            }
        } catch( IOException e ) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * Reads the whole reply as UTF-8 text. readLine drops the line breaks, so a reply spread over
     * lines, such as an opening brace, a state field and a closing brace on three lines, is joined
     * into one line; that leaves JSON parsing unchanged, because breaks between tokens are only
     * whitespace.
     */
    private String InputStreamToString(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder str = new StringBuilder();
        while( true ) {
            String line = r.readLine();
            if( line == null )
                break;
            str.append(line);
        }
        // Closing the reader also closes the stream passed in, so the callers' later close calls
        // in finally act on a stream that is already closed.
        r.close();
        return str.toString();
    }

    /**
     * Plain concatenation with no separator added: a base ending in a slash plus osc/info gives
     * the osc/info address on that host, while a base without the slash would run host and path
     * together.
     */
    private String createUrl(String path) {
        return mIpAddress + path;
    }
    /**
     * @Description 获取文件列表
     */
    public ArrayList<ImageInfo> getList() {
        // Requests pages of 10 entries and stops after 3 pages or when no continuation token comes
        // back. If the camera fills each page, 25 files come back as pages of 10, 10 and 5 for 25
        // entries, and 40 files return the first 30 with the token left pointing at the rest.
        ArrayList<ImageInfo> list = new ArrayList<ImageInfo>();
        int listSize = 10;
        int tryCount = 3;
        for(int i = 0; i < tryCount; i++) {
            // The token passed is the shared field, not a local, so a first page is only requested
            // when the field is null at the time of the call.
            ArrayList<ImageInfo> subList = getListInternal(listSize, mContinuationToken);
            list.addAll(subList);
            if(mContinuationToken == null) {
                break;
            }
        }
        return list;
    }

    private ArrayList<ImageInfo> getListInternal(int listSize, String continuationToken) {
        // Sends one camera._listAll request and turns its entries into ImageInfo objects. As a
        // side effect it replaces mContinuationToken, which is how getList learns whether more
        // pages follow.
        JSONObject postObj = null;
        HttpURLConnection postConnection = null;
        InputStream postResponse = null;
        ArrayList<ImageInfo> list = new ArrayList<>();

            postConnection = createHttpConnection("POST","osc/commands/execute");
            postObj = new JSONObject();
            try{
                postObj.put("name", "camera._listAll");
                JSONObject parameters = new JSONObject();
                parameters.put("entryCount", listSize);
                // With no token, the parameters hold only entryCount, and the camera answers with
                // its first page.
                if(continuationToken != null) {
                    parameters.put("continuationToken", continuationToken);
                }
                postObj.put("parameters", parameters);
                OutputStream out = postConnection.getOutputStream();
                out.write(postObj.toString().getBytes());

                postConnection.connect();
                out.flush();
                out.close();

                postResponse = postConnection.getInputStream();
                String resJson = InputStreamToString(postResponse);
                JSONObject json = new JSONObject(resJson);
                String state = json.getString("state");
                if( state.equals("done") ) {
                    JSONObject jsonResult = json.getJSONObject("results");

                    JSONArray entries = jsonResult.getJSONArray("entries");
                    int entriesCount = entries.length();


                    // The token is stored before the entries are parsed. A reply without
                    // continuationToken makes getString throw, the field becomes null, and
                    // getList's loop ends.
                    try {
                        mContinuationToken = jsonResult.getString("continuationToken");
                    } catch(JSONException e) {
                        mContinuationToken = null;
                    }
                    // If one entry lacks a field, the JSONException leaves the loop and goes to
                    // the outer catch; the entries already added are still returned, and the token
                    // has already been updated.
                    for(int i = 0; i < entriesCount; i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        ImageInfo image = new ImageInfo();
                        image.setFileName(entry.getString("name"));
                        image.setFileId(entry.getString("uri"));
                        // getString accepts a size sent as a number or as a string, and
                        // Long.parseLong then needs plain digits.
                        image.setFileSize(Long.parseLong(entry.getString("size")));
                        image.setCaptureDate(entry.getString("dateTimeZone"));
                        image.setWidth(entry.getInt("width"));
                        image.setHeight(entry.getInt("height"));
                        // 有 recordTime 的条目是视频
                        try {
                            // Only the presence of recordTime matters; the value is discarded.
                            // getInt throws when the key is absent or not numeric, and the catch
                            // then marks the entry as JPEG.
                            entry.getInt("recordTime");
                            image.setFileFormat(ImageInfo.FILE_FORMAT_CODE_EXIF_MPEG);
                        } catch(JSONException e) {
                            image.setFileFormat(ImageInfo.FILE_FORMAT_CODE_EXIF_JPEG);
                        }

                        list.add(image);
                    }
                }
            } catch( JSONException | IOException e ) {
                e.printStackTrace();
            } finally {
                if( postResponse != null ) {
                    try {
                        postResponse.close();
                    } catch( IOException e ) {
                        e.printStackTrace();
                    }
                }
            }
        return list;
    }
    /**
     * @Description 获取图片thumb
     */
    public Bitmap getThumb(String fileId, String thetaVersion) {
        // Returns null when the request fails or when the reply bytes cannot be decoded as an
        // image.
        Bitmap thumb = null;
        HttpURLConnection connection;
        // The session versions ask for the thumbnail through camera.getImage with _type thumb; the
        // body carries fileUri and _type only.
        if(thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
            connection = createHttpConnection("POST", "osc/commands/execute");
            JSONObject postObj = new JSONObject();
            InputStream postResponse = null;
            try {
                postObj.put("name", "camera.getImage");
                JSONObject parameters = new JSONObject();
                parameters.put("fileUri", fileId);
                parameters.put("_type", "thumb");
                postObj.put("parameters", parameters);
                OutputStream out = connection.getOutputStream();
                out.write(postObj.toString().getBytes());
                connection.connect();
                out.flush();
                out.close();

                postResponse = connection.getInputStream();
                // decodeStream returns null for bytes that are not an image, such as a JSON error
                // body, so null covers both that case and an IOException.
                thumb = BitmapFactory.decodeStream(new BufferedInputStream(postResponse));


            } catch( IOException | JSONException e ) {
                e.printStackTrace();
            } finally {
                if( postResponse != null ) {
                    try {
                        postResponse.close();
                    } catch( IOException e ) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
              connection = null;
            URL url;
            try {
                // For other versions, fileId must be the file's full URL, and the query type=thumb
                // is appended to it directly.
                url = new URL(fileId + "?type=thumb");
                connection = (HttpURLConnection) url.openConnection();
                // This path sets only the Authorization header and relies on the default GET
                // method, with no JSON headers.
                String auth = thetaHeader;
                connection.setRequestProperty("Authorization", auth);
            } catch(IOException e) {
                KLog.e(e);
                e.printStackTrace();
            }
            // Reached with null when building or opening the URL failed; the method returns null
            // without trying to connect.
            if (connection == null) return null;
            InputStream responseStream = null;
            try {
                connection.connect();

                responseStream = connection.getInputStream();
                thumb = BitmapFactory.decodeStream(new BufferedInputStream(responseStream));
            } catch( IOException e ) {
                KLog.e(e);
                e.printStackTrace();
            } finally {
                if( responseStream != null ) {
                    try {
                        responseStream.close();
                    } catch( IOException e ) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return thumb;
    }
    /**
     * @Description 拍照
     */
    public ShootResult takePicture(HttpEventListener listener,String thetaVersion) {
        // Starts as FAIL_DEVICE_BUSY, so any reply state other than inProgress or done, such as
        // error, also returns it.
        ShootResult result = ShootResult.FAIL_DEVICE_BUSY;
        String error;
        // Each shot on a session version opens a new session. If no session id comes back, the
        // listener gets onError and the method returns before anything else is sent.
        if(thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
            mSessionId = connect();
            if(mSessionId == null) {
                listener.onError("cannot get to onStart session");
                return ShootResult.FAIL_DEVICE_BUSY;
            }
            // Capture mode must be set to image before camera.takePicture. A non-null string is
            // the camera's error message or the exception text, and it is passed to onError.
            error = setImageCaptureMode(mSessionId);
        } else {
            error = setImageCaptureMode();
        }

        if(error != null) {
            listener.onError(error);
            return ShootResult.FAIL_DEVICE_BUSY;
        }

        HttpURLConnection postConnection = createHttpConnection("POST","osc/commands/execute");
        JSONObject postObj = new JSONObject();
        // Stored for the status poll, replacing the listener of any earlier takePicture or
        // deleteFile call.
        mHttpEventListener = listener;
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.takePicture");
            // Only the session versions send parameters with sessionId; other versions send the
            // bare command name.
            if (thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
                JSONObject parameters = new JSONObject();
                parameters.put("sessionId", mSessionId);
                postObj.put("parameters", parameters);
            }
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            String state = json.getString("state");
            // id is read before state is checked, so a reply without an id, even a done one, ends
            // in the catch and returns FAIL_DEVICE_BUSY with no callback.
            String commandId = json.getString("id");
            KLog.e( json.toString() );
            // For inProgress, any earlier poll is stopped first, so at most one timer is polling.
            // The new Timer runs as a daemon thread and carries the command id to the status
            // checks.
            if( state.equals("inProgress") ) {
                /*开始 onCheckStatus*/
                timerCancel();
                mCheckStatusTimer = new Timer(true);
                capturedTimerTask = new CapturedTimerTask();
                capturedTimerTask.setCommandIdVersion(commandId,thetaVersion);
                // Fixed-rate scheduling keeps the 50 ms cadence. Each check is a blocking HTTP
                // request, so checks that take longer than a period make Timer run the missed
                // executions back to back.
                mCheckStatusTimer.scheduleAtFixedRate(capturedTimerTask, CHECK_STATUS_PERIOD_MS, CHECK_STATUS_PERIOD_MS);
                // SUCCESS here means only that the capture was accepted; the file ids come later
                // from the timer thread through onObjectChanged and onCompleted.
                result = ShootResult.SUCCESS;
            } else if( state.equals("done") ) {
                // A done reply carries the files at once, and the listener gets both at once.
                // getString throws when _dngFileUrl is absent, which ends in the catch with
                // FAIL_DEVICE_BUSY and no callbacks.
                JSONObject results = json.getJSONObject("results");
                String fileId = results.getString("fileUri");
                String dngFileId = results.getString("_dngFileUrl");

                String[] imageIds = { fileId, dngFileId };
                mHttpEventListener.onObjectChanged(imageIds);
                mHttpEventListener.onCompleted();
                result = ShootResult.SUCCESS;
            }
        } catch( IOException | JSONException e ) {
            // Any I/O or JSON failure returns FAIL_DEVICE_BUSY; the listener is not told in this
            // path.
            e.printStackTrace();
            result = ShootResult.FAIL_DEVICE_BUSY;
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    /**
     * Only the capture poll's task is kept here; the delete poll's task is not stored, so
     * timerCancel stops it only by cancelling the Timer.
     */
    private CapturedTimerTask capturedTimerTask;
    /**@Description 取消定时查询*/
    public void timerCancel(){
        // Can be called when nothing is scheduled, because both null checks then skip.
        // Timer.cancel does not interrupt a check that is already running; that check finishes
        // first.
        KLog.e( "timerCancel" );
        if (mCheckStatusTimer!=null) {
            mCheckStatusTimer.cancel();
            mCheckStatusTimer = null;
        }

        if (capturedTimerTask!=null) {
            capturedTimerTask.cancel();
            // Sets the flag as well as cancelling the task, so an execution that begins after this
            // point returns at its first check without sending a request.
            capturedTimerTask.cancel = true;
            capturedTimerTask = null;
        }
    }

    /**@CapturedTimer status查询*/
    public class CapturedTimerTask extends TimerTask {
        /**
         * Holds the command id from the inProgress reply. setCommandIdVersion must run before
         * scheduling, because run passes the stored values straight to checkCaptureStatus.
         */
        private String mCommandId;
        private String thetaVersion;
        /**
         * Public so that timerCancel can set it from the caller's thread while run reads it on the
         * Timer thread.
         */
        public boolean cancel;

        public void setCommandIdVersion(String id,String version) {
            this.mCommandId = id;
            this.thetaVersion = version;
        }

        @Override
        public void run() {
            // Each tick sends one blocking status request on the Timer's thread, so all the
            // listener callbacks below arrive on that thread rather than the caller's; a listener
            // that touches Android views has to move the work to the main thread itself.
            KLog.e(cancel);
            if (cancel) return;
            String[] fileId = checkCaptureStatus(mCommandId,thetaVersion);
            // When the capture is done, the listener hears, in this order: onCheckStatus(true),
            // then onObjectChanged with the ids, then onCompleted. The Timer is cancelled between
            // the first two, so no further tick starts.
            if( fileId != null ) {
                mHttpEventListener.onCheckStatus(true);
                // Cancels whichever Timer the field points to at this moment, which is this task's
                // own Timer unless a newer poll has replaced it.
                mCheckStatusTimer.cancel();
                mHttpEventListener.onObjectChanged(fileId);
                mHttpEventListener.onCompleted();
            } else {
                // Not done yet, or the request failed: onCheckStatus(false) is reported and
                // polling goes on until a done reply arrives or timerCancel is called, with no
                // limit on the number of checks.
                mHttpEventListener.onCheckStatus(false);
            }
        }
    }
    /**
     * @Description 查询拍摄状态 status
     */
    private String[] checkCaptureStatus(String commandId,String thetaVersion) {
        // Posts {"id": commandId} to osc/commands/status. When the state is done, returns a
        // two-element array of ids; any other state, an HTTP error or a parse failure returns
        // null, which the poll treats as still in progress.
        String[] fileIds = null;
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/status");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("id", commandId);
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            String state = json.getString("state");
            if(state.equals("done")) {
                JSONObject results = json.getJSONObject("results");
                KLog.e("zachary test results:" + results);

                    fileIds = new String[2];
                fileIds[0] = results.getString("fileUrl");
                // optString with a null fallback leaves the second slot null when the reply has no
                // _dngFileUrl, so a reply with only fileUrl yields an array whose second element
                // is null.
                fileIds[1] = results.optString("_dngFileUrl",null);
            }
        } catch( IOException | JSONException e ) {
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return fileIds;
    }
    /**
     * @Description 下载图片
     */
    public ImageData getImage(String fileId, HttpDownloadListener listener,String thetaVersion) {
        // Always returns a non-null ImageData; on failure it holds only the values set before the
        // exception.
        ImageData imageData = new ImageData();
        HttpURLConnection connection = null;
        InputStream imageStream = null;
        try {
            // Session versions ask for the full image through camera.getImage. Other versions
            // treat fileId as a complete URL and fetch it with a plain GET through
            // createHttpConnection2.
            if (thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
                connection = createHttpConnection("POST", "osc/commands/execute");

                JSONObject postObj = new JSONObject();
                postObj.put("name", "camera.getImage");
                JSONObject parameters = new JSONObject();
                parameters.put("fileUri", fileId);
                parameters.put("_type", "full");
                postObj.put("parameters", parameters);

                OutputStream out = connection.getOutputStream();
                out.write(postObj.toString().getBytes());

                connection.connect();
                out.flush();
                out.close();
            } else {
                connection = createHttpConnection2("GET",fileId);

                connection.connect();
            }

            // getContentLength reads the response headers and returns -1 when the reply states no
            // length; that value goes to onTotalSize unchanged.
            int totalSize =  connection.getContentLength();
            listener.onTotalSize(totalSize);


            imageStream = connection.getInputStream();
            int len;
            // read returns at most 2048 bytes each time, and each count is reported. A 5000-byte
            // body might arrive as 2048, 2048 and 904, and the three counts passed to
            // onDataReceived sum to the total.
            byte[] buf = new byte[2 * 1024];
            ByteArrayOutputStream imageBuffer = new ByteArrayOutputStream();
            while( true ) {
                len = imageStream.read(buf);
                if( len < 0 ) {
                    break;
                }
                imageBuffer.write(buf, 0, len);
                listener.onDataReceived(len);
            }
            // The whole file is held in memory before anything is stored. rawData is set only
            // after the stream ends, so a failure during the download leaves it unset.
            byte[] rawData = imageBuffer.toByteArray();
            imageData.setRawData(rawData);
            // Pitch and roll come from the XMP metadata parsed out of the downloaded bytes;
            // setRawData has already run, so the bytes are kept even if this step throws.
            XMP xmp = new XMP(rawData);
            imageData.setPitch(xmp.getPosePitchDegrees());
            imageData.setRoll(xmp.getPoseRollDegrees());

        } catch( IOException | JSONException e ) {
            e.printStackTrace();
            KLog.e(e);
        } finally {
            if( imageStream != null ) {
                try {
                    imageStream.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return imageData;
    }
    /**
     * @Description 获取拍摄前 提前预览的图片 stream
     */
    public InputStream getLivePreview(String thetaVersion) throws IOException, JSONException {
        // Session setup and the image capture mode are applied before the preview is requested; on
        // session versions a new session id replaces mSessionId.
        if(thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
            mSessionId = connect();
            setImageCaptureMode(mSessionId);
        } else {
            setImageCaptureMode();
        }

        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");

        JSONObject postObj = new JSONObject();

        try {
            // Session versions call camera._getLivePreview with the session id; others call
            // camera.getLivePreview with no parameters.
            if (thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
                postObj.put("name", "camera._getLivePreview");
                JSONObject parameters = new JSONObject();
                parameters.put("sessionId", mSessionId);
                postObj.put("parameters", parameters);
            } else {
                postObj.put("name", "camera.getLivePreview");
            }

            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            // Returns the open response stream instead of reading it; the caller owns it and must
            // close it.
            return postConnection.getInputStream();

        } catch( IOException e ) {
            e.printStackTrace();
            KLog.e(e);
            // On an HTTP error, the error body is read and closed before the original IOException
            // is rethrown, so callers see the transport exception rather than the camera's
            // message.
            InputStream postErrorResponse = postConnection.getErrorStream();
            if(postErrorResponse != null) {
                try {
                    String resJson = InputStreamToString(postErrorResponse);
                    JSONObject json = new JSONObject(resJson);
                    json.getJSONObject("error");
                } catch( IOException | JSONException fe ) {
                    fe.printStackTrace();
                } finally {
                    if( postErrorResponse != null ) {
                        try {
                            postErrorResponse.close();
                        } catch( IOException je ) {
                            je.printStackTrace();
                        }
                    }
                }
            }
            throw e;
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * @Description 删除文件
     */
    public void deleteFile(String fileId,HttpEventListener listener,String thetaVersion) {
        // Session versions open a new session and set capture mode with it; others set capture
        // mode without one.
        String error;
        if(thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
            mSessionId = connect();
            error = setImageCaptureMode(mSessionId);
        } else {
            error = setImageCaptureMode();
        }
        // A non-null message from setting the capture mode goes to onError, and no delete request
        // is sent.
        if(error != null) {
            listener.onError(error);
            return;
        }

        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        // Stored for the delete poll, replacing any listener from an earlier takePicture or
        // deleteFile call.
        mHttpEventListener = listener;
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.delete");

            JSONObject parameters = new JSONObject();
            // Session versions name the file with a single fileUri; other versions send a fileUrls
            // array holding the one id.
            if (thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
                parameters.put("fileUri", fileId);
            } else {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(fileId);
                parameters.put("fileUrls", jsonArray);
            }

            postObj.put("parameters", parameters);

            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            String state = json.getString("state");
            if( state.equals("inProgress") ) {
                // getState records the current fingerprint in mFingerPrint before polling starts;
                // the poll's isUpdate compares against it and returns false on every tick while
                // the field is null.
                getState();
                timerCancel();
                // As in takePicture, the previous poll is cancelled first, and a new daemon Timer
                // checks every 50 ms.
                mCheckStatusTimer = new Timer(true);
                DeletedTimerTask task = new DeletedTimerTask();
                task.setDeletedFileId(fileId);
                mCheckStatusTimer.scheduleAtFixedRate(task, CHECK_STATUS_PERIOD_MS, CHECK_STATUS_PERIOD_MS);
            } else if( state.equals("done") ) {
                // The callback array has the same two-slot shape as a capture, with fileId first
                // and the second slot null; mFingerPrint is cleared afterwards.
                String[] id = new String[2];
                id[0] = fileId;
                mHttpEventListener.onObjectChanged(id);
                mHttpEventListener.onCompleted();
                mFingerPrint = null;
            }
        } catch( JSONException | IOException e ) {
            // Failures are printed and logged only; the listener gets no onError on this path.
            e.printStackTrace();
            KLog.e(e);
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * @Description 获取ISO设置
     */
    public String getIsoSetting(String thetaVersion) {
        // Returns the current ISO as a string, or null when the request or parsing fails.
        String responsestring = null;
        if(thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
            mSessionId =  connect();
            setImageCaptureMode(mSessionId);
        } else {
            setImageCaptureMode();
        }
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        // Here postObj holds the parameters and reqsData the whole command, which is the reverse
        // of their roles in most other methods.
        JSONObject reqsData = new JSONObject();
        ArrayList<String> array_names = new ArrayList<String>();
        InputStream postResponse = null;
        try {
            reqsData.put("name", "camera.getOptions");
            JSONArray optionNames = new JSONArray();
            // isoSupport is requested along with iso, but only iso is read from the reply.
            optionNames.put("iso");
            optionNames.put("isoSupport");
            postObj.put("optionNames", optionNames);
            postObj.put("sessionId", mSessionId);
            reqsData.put("parameters", postObj);
            OutputStream out = postConnection.getOutputStream();
            out.write(reqsData.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            KLog.e( resJson );
            JSONObject json = new JSONObject(resJson);

            JSONObject data = json.getJSONObject("results");
            // The value must come back as an integer for the cast; 200, for example, returns
            // "200".
            int isoSetting = (Integer) ((JSONObject) data.get("options")).get("iso");
            responsestring = String.valueOf(isoSetting);

        }catch( IOException | JSONException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return responsestring;
    }


    /**
     * Follows the same session and capture-mode steps as getIsoSetting and returns shutterSpeed as
     * text, or null on failure.
     */
    public String getShutter(String thetaVersion) {
        String responsestring = null;
        if(thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
            mSessionId = connect();
            setImageCaptureMode(mSessionId);
        } else {
            setImageCaptureMode();
        }

        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        JSONObject reqsData = new JSONObject();
        InputStream postResponse = null;
        try {
            reqsData.put("name", "camera.getOptions");
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("shutterSpeed");
            postObj.put("optionNames", jsonArray);
            postObj.put("sessionId", mSessionId);
            reqsData.put("parameters", postObj);
            OutputStream out = postConnection.getOutputStream();
            out.write(reqsData.toString().getBytes());
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            KLog.e( resJson );
            JSONObject json = new JSONObject(resJson);
            JSONObject data = json.getJSONObject("results");
            // toString keeps the number's Java form, so a decimal shutter value such as 0.004
            // returns "0.004".
            responsestring = data.getJSONObject("options").get("shutterSpeed").toString();
        }catch (IOException | JSONException e) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return responsestring;
    }

    /**
     * @Description ISO
     */
    public void setIsoSetting(int requestCode) {
        // Opens a session and sets capture mode no matter the camera version, then sets iso with
        // that session id; the reply is only logged.
        mSessionId =  connect();
        setImageCaptureMode(mSessionId);

        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        try {
            JSONObject options = new JSONObject();
            options.put("iso", requestCode);
            JSONObject reqsData = new JSONObject();
            reqsData.put("options", options);
            reqsData.put("sessionId", mSessionId);
            JSONObject postObj = new JSONObject();
            postObj.put("name", "camera.setOptions");
            postObj.put("parameters", reqsData);

            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            InputStream postResponse = postConnection.getInputStream();
            // InputStreamToString reads the reply fully and closes the stream it was given.
            KLog.e( InputStreamToString(postResponse) );

        } catch( IOException e ) {
            e.printStackTrace();
        } catch( JSONException je ) {
            je.printStackTrace();
        }
    }

    /**
     * @Description 自动曝光
     */
    public String[] getExposureNum(String thetaVersion) {
        // Returns a two-element array of exposureProgram and _filter as strings; on failure, both
        // slots stay null.
        if(thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
            mSessionId = connect();
            setImageCaptureMode(mSessionId);
        } else {
            setImageCaptureMode();
        }
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        JSONObject reqsData = new JSONObject();
        InputStream postResponse = null;
        String[] exposerNum = new String[2];

        JSONArray jsonArray = new JSONArray();
        jsonArray.put("_filter");//_filterSetting
        jsonArray.put("exposureProgram");//exposureProgrammode

        try {
            reqsData.put("name", "camera.getOptions");
            postObj.put("optionNames", jsonArray);
            postObj.put("sessionId", mSessionId);
            reqsData.put("parameters", postObj);
            KLog.e( "postConnection.getOutputStream" );
            OutputStream out = postConnection.getOutputStream();
            KLog.e( postConnection.getOutputStream() );
            out.write(reqsData.toString().getBytes());
            KLog.e( reqsData.toString().getBytes() );
            postConnection.connect();
            KLog.e( "postConnection.connect" );
            out.flush();
            out.close();
            KLog.e( "postConnection.getInputStream" );
            postResponse = postConnection.getInputStream();
            KLog.e( postResponse );
            String resJson = InputStreamToString(postResponse);
            KLog.e( resJson );

            JSONObject json=new JSONObject(resJson);
            KLog.e( json.toString() );
            JSONObject data=json.getJSONObject("results");
            JSONObject options=data.getJSONObject("options");
            // The program value is clamped to the range -2 to 2 before it is turned into text, so
            // 4 becomes "2" and -3 becomes "-2".
            int exposureProgrammode = (int)options.get("exposureProgram");
            if(exposureProgrammode>2) {
                exposureProgrammode = 2;
            }
            if(exposureProgrammode<-2) {
                exposureProgrammode = -2;
            }
            exposerNum[0] = String.valueOf(exposureProgrammode);
            // The cast needs _filter to be a JSON string; the value is returned unchanged.
            exposerNum[1] = (String)options.get("_filter");

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return exposerNum;
    }
    /**
     * @Description setExposureNum
     */
    public void setExposureNum(int exposureNum) {
        // Always opens a session, whatever the version, and sends exposureProgram together with a
        // fixed _filter of "Noise Reduction" in the same request.
        mSessionId =  connect();
        setImageCaptureMode(mSessionId);

        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        try {
            JSONObject options = new JSONObject();
            options.put("_filter","Noise Reduction");
            options.put("exposureProgram",exposureNum);
            JSONObject reqsData = new JSONObject();
            reqsData.put("options", options);
            reqsData.put("sessionId", mSessionId);
            JSONObject postObj = new JSONObject();
            postObj.put("name", "camera.setOptions");
            postObj.put("parameters", reqsData);

            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            InputStream postResponse = postConnection.getInputStream();
            KLog.e( InputStreamToString(postResponse) );

        } catch( IOException e ) {
            e.printStackTrace();
        } catch( JSONException je ) {
            je.printStackTrace();
        }

    }
    /**
     * @Description 获取拍摄模式
     */
    public String getCaptureMode(){
        // Always opens a session and sets capture mode to image before reading captureMode, so the
        // value read back reflects that setting; returns null on failure.
        String responsestring = null;
        mSessionId = connect();
        setImageCaptureMode(mSessionId);

        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject reqsData = new JSONObject();
        InputStream postResponse = null;
        try {
            reqsData.put("name", "camera.getOptions");
            JSONObject dataField=new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("captureMode");
            dataField.put("optionNames", jsonArray);
            dataField.put("sessionId", mSessionId);
            reqsData.put("parameters", dataField);
            OutputStream out = postConnection.getOutputStream();
            out.write(reqsData.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json=new JSONObject(resJson);
            JSONObject data=json.getJSONObject("results");
            JSONObject options=data.getJSONObject("options");
            responsestring=(String)options.get("captureMode");

        } catch( JSONException je ) {
            je.printStackTrace();
        } catch( IOException e ){
                e.printStackTrace();
        }finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return responsestring;
    }
    /**
     * @Description 设置曝光补偿 setExposure
     */
    public void setExposure(double exposuredata) {
        // Sends no session id. exposureCompensation always goes together with exposureProgram 2 in
        // one request; the reply is only logged.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject dataChild = new JSONObject();
            JSONObject optionChild = new JSONObject();
            optionChild.put("exposureCompensation", exposuredata);
            optionChild.put("exposureProgram", 2);
            dataChild.put( "options", optionChild );
            postObj.put( "parameters", dataChild );
            KLog.e( "发送：" +postObj.toString() );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            e.printStackTrace();
            KLog.e(e);
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * @Description setShutterSpeed
     */
    public void setShutterSpeed(double requestval) {
        // shutterSpeed is sent together with exposureProgram 1 in one setOptions request, with no
        // session id.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
                postObj.put("name", "camera.setOptions");
                JSONObject dataChild = new JSONObject();
                JSONObject optionChild = new JSONObject();
                optionChild.put("exposureProgram", 1);
                optionChild.put("shutterSpeed", requestval);
                dataChild.put("options", optionChild);
                postObj.put("parameters", dataChild);
                KLog.e(postObj.toString());
                OutputStream out = postConnection.getOutputStream();
                out.write(postObj.toString().getBytes());
                postConnection.connect();
                out.flush();
                out.close();

                postResponse = postConnection.getInputStream();
                String resJson = InputStreamToString(postResponse);
                JSONObject json = new JSONObject(resJson);
                KLog.e(json.toString());

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Same pattern as setShutterSpeed with iso. It returns nothing, so a failure shows only in the
     * logs.
     */
    public void setIso(int requestval) {
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject dataChild = new JSONObject();
            JSONObject optionChild = new JSONObject();
            optionChild.put("iso", requestval);
            optionChild.put("exposureProgram", 1);
            dataChild.put( "options", optionChild );
            postObj.put( "parameters", dataChild );
            KLog.e( postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @Description setAperture
     */
    public void setAperture(double requestval) {
        // aperture is sent together with exposureProgram 1; failures are only logged.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject dataChild = new JSONObject();
            JSONObject optionChild = new JSONObject();
            optionChild.put("aperture", requestval);
            optionChild.put("exposureProgram", 1);
            dataChild.put( "options", optionChild );
            postObj.put( "parameters", dataChild );
            KLog.e( postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @Description setWhiteBalance
     */
    public void setWhiteBalance(String whiteBalance) {
        // Passes the string through as whiteBalance and leaves exposureProgram unchanged.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject dataChild = new JSONObject();
            JSONObject optionChild = new JSONObject();
            optionChild.put("whiteBalance", whiteBalance);
            dataChild.put( "options", optionChild );
            postObj.put( "parameters", dataChild );
            KLog.e( postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @Description setColorTemp
     */
    public void setColorTemp(int colorTemperature) {
        // Sets whiteBalance to _colorTemperature and the temperature value in the same request, so
        // mode and value change together.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject dataChild = new JSONObject();
            JSONObject optionChild = new JSONObject();
            optionChild.put("whiteBalance", "_colorTemperature");
            optionChild.put("_colorTemperature", colorTemperature);
            dataChild.put( "options", optionChild );
            postObj.put( "parameters", dataChild );
            KLog.e(  postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * @Description setSelfTimer
     */
    public void setSelfTimer(int selfTimer) {
        // Sends the given value as exposureDelay unchecked; the reply is only logged.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject dataChild = new JSONObject();
            JSONObject optionChild = new JSONObject();
            optionChild.put("exposureDelay", selfTimer);
            dataChild.put( "options", optionChild );
            postObj.put( "parameters", dataChild );
            KLog.e(  postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * @Description stopSelfTimer
     */
    public void stopSelfTimer() {
        // The command carries no parameters object at all, only its name.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera._stopSelfTimer");
            KLog.e(  postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * @Description 滤镜
     */
    public void setFilter(String stringData) {
        // Passes stringData through as the _filter option; the reply is only logged.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject dataChild = new JSONObject();
            JSONObject optionChild = new JSONObject();
            optionChild.put("_filter", stringData);
            dataChild.put( "options", optionChild );
            postObj.put( "parameters", dataChild );
            KLog.e(  postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * @Description setParams setOptions
     */
    public void setParams(String iso,String shutter,String aperture,String color,Boolean autoOn,String filter,String wb,String timer,String parimder) {
        // Sets capture mode to image without a session, then builds every option into one
        // camera.setOptions request.
        setImageCaptureMode();
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject parameters = new JSONObject();
            JSONObject options = new JSONObject();
            // _filter off and _topBottomCorrection ApplyAuto are set first; the auto branch may
            // overwrite _filter, while the manual branch leaves it off.
            options.put( "_filter", "off" );
            options.put( "_topBottomCorrection", "ApplyAuto" );
            // autoOn is unboxed here, so a null value throws NullPointerException, which the catch
            // below does not handle.
            boolean isAuto = autoOn;
            if(isAuto){
              if(filter != null){
                  options.put( "_filter", filter );
              }else{
                  options.put( "_filter", "off" );
              }
                if(wb != null){
                    // wb is parsed as a number into exposureCompensation, so "-0.7" sends -0.7; a
                    // null wb sends the string "0.0".
                    options.put( "exposureCompensation", Double.valueOf(wb) );
                }else{
                    options.put( "exposureCompensation", "0.0" );
                }
                options.put( "exposureProgram", 2 );
                options.put( "whiteBalance", "auto" );

            } else {
                // Manual mode with all four values null falls back to exposureProgram 2, auto
                // white balance and zero compensation; any one value present switches to
                // exposureProgram 1.
                if( iso == null && aperture == null && shutter == null && color == null) {
                    options.put( "exposureProgram", 2 );
                    options.put( "whiteBalance", "auto" );
                    options.put( "exposureCompensation", "0.0" );
                } else {
                    options.put( "exposureProgram", 1 );
                    // iso, aperture and shutter are sent as the strings given; nothing is parsed
                    // or checked.
                    if(iso != null){
                        options.put( "iso", iso );
                    }
                    if(aperture != null){
                        options.put( "aperture", aperture );
                    }
                    if(shutter != null){
                        options.put( "shutterSpeed", shutter );
                    }
                    // A color of null or "auto" selects auto white balance; any other string
                    // selects _colorTemperature with that string as the value.
                    if (color != null && !color.equals("auto")){
                        options.put( "whiteBalance", "_colorTemperature" );
                        options.put( "_colorTemperature", color );
                    }else {
                        options.put( "whiteBalance", "auto" );
                    }
                    options.put( "exposureCompensation", "0.0" );
                }
            }

            // For example, autoOn false, iso "200", color "auto", timer "5" and the rest null send
            // exposureProgram 1, iso "200", whiteBalance auto, exposureCompensation "0.0",
            // exposureDelay 5, _filter off and _topBottomCorrection ApplyAuto. timer must parse as
            // an int; a null timer sends 0.
            if(timer != null) {
                options.put( "exposureDelay", Integer.valueOf( timer ) );
            }else {
                options.put( "exposureDelay", 0 );
            }
            parameters.put( "options", options );
            postObj.put( "parameters", parameters );
            KLog.e( postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * @Description setFileFormat
     */

    public void setFileFormat(String type,int width, int height) {
        // Sends type, width and height as given inside one fileFormat object; none of them is
        // checked.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject dataChid = new JSONObject();
            JSONObject optionChid = new JSONObject();
            JSONObject fileFormat = new JSONObject();
            fileFormat.put( "height", height );
            fileFormat.put( "type", type );
            fileFormat.put( "width", width );

            optionChid.put("fileFormat",fileFormat);


            dataChid.put( "options",optionChid );

            postObj.put("parameters",dataChid);
            KLog.e(  postObj );
            OutputStream out = postConnection.getOutputStream();

            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();
            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );
        } catch (JSONException | IOException e) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * @Description setGPS
     */
    public void setGPS(String altitude ,String latitude,String longitude) {
        // Sends gpsInfo as a single setOptions request; the reply is only logged.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        try {
            postObj.put("name", "camera.setOptions");
            JSONObject parameters = new JSONObject();
            JSONObject options = new JSONObject();
            JSONObject gpsInfo = new JSONObject();
            // All three strings must be non-null for real coordinates, and each must parse with
            // Double.valueOf; if any one is null, the fixed constants in the else branch are sent
            // instead.
            if(altitude != null && latitude != null && longitude!= null){
                gpsInfo.put( "lat", Double.valueOf(latitude) );
                gpsInfo.put( "lng", Double.valueOf(longitude) );
                gpsInfo.put( "_altitude", Double.valueOf(altitude) );
                // The time stamp is taken from the device clock in its default time zone. ZZZZZ
                // writes the offset with a colon, such as +08:00, after the colon-separated date
                // and time fields.
                gpsInfo.put( "_dateTimeZone", new SimpleDateFormat("yyyy:MM:dd HH:mm:ssZZZZZ", Locale.CHINA).format(new Date()));
                gpsInfo.put( "_datum", "WGS84" );
            }else {
                // These constants, with empty time and datum strings, are what is sent whenever
                // the location is incomplete.
                gpsInfo.put( "lat", 65535.0 );
                gpsInfo.put( "lng", 65535.0 );
                gpsInfo.put( "_altitude", 0.0 );
                gpsInfo.put( "_dateTimeZone", "" );
                gpsInfo.put( "_datum", "" );
            }


            options.put( "gpsInfo", gpsInfo );
            parameters.put( "options", options );
            postObj.put( "parameters", parameters );
            KLog.e( postObj );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            JSONObject json = new JSONObject(resJson);
            KLog.e( json.toString() );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * @Description getThetaPicture
     */
    public int getThetaPicture(String thetaVersion) {
        // Returns 0 on failure, which is indistinguishable from a camera that reports no pictures
        // remaining.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        int remainingPictures = 0;
        try {

            postObj.put("name", "camera.getOptions");
            JSONObject parameters = new JSONObject();

            JSONArray jsonArray = new JSONArray();
            jsonArray.put("remainingPictures");
            parameters.put("optionNames", jsonArray);
            postObj.put("parameters", parameters);
            KLog.e( postObj.toString() );
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            KLog.e( resJson );
            JSONObject json = new JSONObject(resJson);

            JSONObject data = json.getJSONObject("results");
            // The cast needs remainingPictures to come back as an integer.
            remainingPictures = (Integer) data.getJSONObject("options").get("remainingPictures");

        } catch (JSONException e) {
            KLog.e(e);
            e.printStackTrace();
        } catch (IOException e) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return remainingPictures;
    }

    /**
     * @Description getThetaEle 获取电池状态和电量
     */
    public String getThetaEle(String thetaVersion) {
        // Returns text in the form state#level, such as "charging#0.67" for that state and a level
        // of 0.67, or null on failure.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/state");
        InputStream postResponse = null;
        String ele = null;
        try {
            // The output stream is opened and closed with nothing written, so the POST to
            // osc/state goes out with an empty body.
            OutputStream out = postConnection.getOutputStream();
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            KLog.e(resJson);
            JSONObject state = new JSONObject(resJson);
            JSONObject stateJson = state.getJSONObject("state");
            ele = (String) stateJson.get("_batteryState");
            // batteryLevel must parse as a decimal for the Double cast; the level is then appended
            // after a # separator.
            ele = ele + "#" + ((Double) stateJson.get("batteryLevel")).doubleValue();

        }catch (IOException | JSONException e) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

        return ele;
    }

    /**
     * @Description setFileFormat
     */
    public void setFileFormat(MediaType format, MediaSize size) {
        // Maps the two enums onto the request. IMAGE_TYPE_RAW_PLUS with IMAGE_SIZE_6720x3360 sends
        // type raw+, width 6720, height 3360 and _filter off; any other enum value falls back to
        // jpeg or 5376x2688.
        String type = "jpeg";
        switch(format) {
            case IMAGE_TYPE_RAW_PLUS:
                type = "raw+";
                break;
            default:
                type = "jpeg";
                break;
        }
        int width = 5376;
        int height = 2688;
        switch(size) {
            case IMAGE_SIZE_6720x3360:
                width = 6720;
                height = 3360;
                break;
            default:
                width = 5376;
                height = 2688;
                break;
        }

        HttpURLConnection connection = createHttpConnection("POST", "osc/commands/execute");

        JSONObject requestObj = new JSONObject();

        InputStream is = null;
        try {
            requestObj.put("name", "camera.setOptions");
            // fileFormat here is the options map holding the fileFormat entry, and options is the
            // inner type, width and height object.
            JSONObject fileFormat = new JSONObject();
            JSONObject parameters = new JSONObject();
            JSONObject options = new JSONObject();
            options.put("type", type);
            options.put("width", width);
            options.put("height", height);
            fileFormat.put("fileFormat", options);

            // Choosing raw+ also switches _filter off in the same request.
            if(format == MediaType.IMAGE_TYPE_RAW_PLUS) {
                fileFormat.put("_filter", "off");
            }

            parameters.put("options", fileFormat);
            requestObj.put("parameters", parameters);
            KLog.e(requestObj);
            OutputStream out = connection.getOutputStream();
            out.write(requestObj.toString().getBytes());
            connection.connect();
            out.flush();
            out.close();

            is = connection.getInputStream();
            String response = InputStreamToString(is);
            KLog.e(response);

        } catch (IOException e) {
            e.printStackTrace();
        } catch(JSONException e) {
            e.printStackTrace();
        } finally {
            if( is != null ) {
                try {
                    is.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Returns null unless the reply state is done and every field parses.
     */
    public MediaFormat getFileFormat() {
        HttpURLConnection connection = createHttpConnection("POST", "osc/commands/execute");

        JSONObject postObj = new JSONObject();

        InputStream is = null;
        MediaFormat mediaFormat = null;
        try {
            postObj.put("name", "camera.getOptions");
            JSONObject parameters = new JSONObject();
            JSONArray optionNames = new JSONArray();
            optionNames.put("fileFormat");
            parameters.put("optionNames", optionNames);
            postObj.put("parameters", parameters);

            OutputStream out = connection.getOutputStream();
            out.write(postObj.toString().getBytes());
            connection.connect();
            out.flush();
            out.close();

            is = connection.getInputStream();
            String response = InputStreamToString(is);

            JSONObject json = new JSONObject(response);
            KLog.e(json.toString());
            String state = json.getString("state");
            if(state.equals("done")) {
                JSONObject options = json.getJSONObject("results").getJSONObject("options");
                JSONObject fileFormat = options.getJSONObject("fileFormat");
                String type = fileFormat.getString("type");
                // Any type other than jpeg or raw+ is reported as IMAGE_TYPE_JPEG.
                MediaType formatType = MediaType.IMAGE_TYPE_JPEG;
                if (type.equals("jpeg")) {
                    formatType = MediaType.IMAGE_TYPE_JPEG;
                } else if (type.equals("raw+")) {
                    formatType = MediaType.IMAGE_TYPE_RAW_PLUS;
                }
                MediaSize mediaSize = MediaSize.IMAGE_SIZE_5376x2688;
                // Only the width is checked: 6720 maps to IMAGE_SIZE_6720x3360, and every other
                // width maps to IMAGE_SIZE_5376x2688.
                int width = fileFormat.getInt("width");
                if (width != 6720) {
                    mediaSize = MediaSize.IMAGE_SIZE_5376x2688;
                } else {
                    mediaSize = MediaSize.IMAGE_SIZE_6720x3360;
                }
                mediaFormat = new MediaFormat(formatType, mediaSize);
            }

        } catch(IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if( is != null ) {
                try {
                    is.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return mediaFormat;
    }

    private String setImageCaptureMode(String sessionId) {
        // Sets captureMode to image with the given session id and returns null on success or an
        // error message otherwise; callers pass that message to onError.
        HttpURLConnection connection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject requestObj = new JSONObject();
        String error = null;
        InputStream is = null;
        try {
            requestObj.put("name", "camera.setOptions");
            JSONObject parameters = new JSONObject();
            parameters.put("sessionId", sessionId);
            JSONObject options = new JSONObject();
            options.put("captureMode", "image");
            parameters.put("options", options);
            requestObj.put("parameters", parameters);

            OutputStream out = connection.getOutputStream();
            out.write(requestObj.toString().getBytes());
            connection.connect();
            out.flush();
            out.close();

            is = connection.getInputStream();
            String response = InputStreamToString(is);
            JSONObject json = new JSONObject(response);
            String state = json.getString("state");
            // Only the error state yields a message; done, inProgress or any other state returns
            // null.
            if(state.equals("error")) {
                JSONObject jsonError = json.getJSONObject("error");
                error = jsonError.getString("message");
            }

        } catch(IOException e) {
            e.printStackTrace();
            // An HTTP error makes getInputStream throw. The exception text is kept first and is
            // replaced by error.message from the error body when that body parses, so a 400 reply
            // with a JSON error returns the camera's message.
            error = e.toString();
            InputStream es = connection.getErrorStream();
            if(es != null) {
                try {
                    String response = InputStreamToString(es);
                    JSONObject json = new JSONObject(response);
                    error = json.getJSONObject("error").getString("message");
                } catch(IOException ie) {
                    ie.printStackTrace();
                } catch(JSONException je) {
                    je.printStackTrace();
                } finally {
                    if( es != null ) {
                        try {
                            es.close();
                        } catch( IOException ie ) {
                            ie.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from building the request or parsing the reply returns its own text
            // as the error.
            error = e.toString();
        } finally {
            if( is != null ) {
                try {
                    is.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

        return error;

    }

    private String setImageCaptureMode() {
        // Same steps and return values as the session form, but without a sessionId. Any exception
        // while reading the error body, not only IOException and JSONException, is caught and
        // keeps the exception text.
        HttpURLConnection connection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject requestObj = new JSONObject();
        String error = null;
        InputStream is = null;
        try {
            requestObj.put("name", "camera.setOptions");
            JSONObject parameters = new JSONObject();
            JSONObject options = new JSONObject();
            options.put("captureMode", "image");
            parameters.put("options", options);
            requestObj.put("parameters", parameters);

            OutputStream out = connection.getOutputStream();
            out.write(requestObj.toString().getBytes());
            connection.connect();
            out.flush();
            out.close();

            is = connection.getInputStream();
            String response = InputStreamToString(is);
            JSONObject json = new JSONObject(response);
            String state = json.getString("state");
            if(state.equals("error")) {
                JSONObject jsonError = json.getJSONObject("error");
                error = jsonError.getString("message");
            }

        } catch(IOException e) {
            e.printStackTrace();
            error = e.toString();
            InputStream es = connection.getErrorStream();
            if(es != null) {
                try {
                    String response = InputStreamToString(es);
                    JSONObject json = new JSONObject(response);
                    error = json.getJSONObject("error").getString("message");
                } catch (Exception ie) {
                    ie.printStackTrace();
                } finally {
                    if( es != null ) {
                        try {
                            es.close();
                        } catch( IOException ie ) {
                            ie.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error = e.toString();
        } finally {
            if( is != null ) {
                try {
                    is.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

        return error;
    }

    private String getState() {
        // POSTs to osc/state with no body. It stores the reply's fingerprint in mFingerPrint and
        // returns state._latestFileUri, or an empty string on failure; the delete flow uses it
        // only for the fingerprint side effect.
        HttpURLConnection connection = createHttpConnection("POST", "osc/state");
        InputStream is = null;
        String fileId = "";
        try {
            connection.connect();

            is = connection.getInputStream();
            String response = InputStreamToString(is);
            JSONObject json = new JSONObject(response);
            // The fingerprint is stored before state is parsed, so a reply with a fingerprint but
            // no _latestFileUri still updates the field and returns an empty string.
            mFingerPrint = json.getString("fingerprint");
            JSONObject state = json.getJSONObject("state");
            fileId = state.getString("_latestFileUri");
        } catch(IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if( is != null ) {
                try {
                    is.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return fileId;
    }

    private boolean isUpdate() {
        // With no stored fingerprint, this returns false without sending a request, which is why
        // the delete poll needs getState to run first.
        if(mFingerPrint == null) return false;
        HttpURLConnection connection = createHttpConnection("POST", "osc/checkForUpdates");
        JSONObject obj = new JSONObject();
        InputStream is = null;
        boolean bUpdate = false;
        try {
            // The stored fingerprint is sent. Only a different value in the reply counts as an
            // update: with A stored and B returned, the field becomes B and the result is true,
            // and the next tick returns false unless the state changes again.
            obj.put("stateFingerprint", mFingerPrint);
            OutputStream out = connection.getOutputStream();
            out.write(obj.toString().getBytes());
            connection.connect();
            out.flush();
            out.close();

            is = connection.getInputStream();
            String response = InputStreamToString(is);
            JSONObject json = new JSONObject(response);
            String fp = json.getString("stateFingerprint");
            if(!fp.equals(mFingerPrint)) {
                mFingerPrint = fp;
                bUpdate = true;
            }
        } catch(IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if( is != null ) {
                try {
                    is.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }

        return bUpdate;
    }
    /**
     * @Description SETAccess
     */
    public String setAccessPoints(String id,String ssid,String password) {
        // Returns the raw reply text, or an empty string when the request fails.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        String resJson = "";
        try {
            postObj.put("name", "camera._setAccessPoint");
            JSONObject parameters = new JSONObject();
            // Only ssid and password come from the caller; ssidStealth true, the security string,
            // priority 1 and dynamic address allocation are always sent.
            parameters.put("ssidStealth",true);
            parameters.put("ssid",ssid );
            parameters.put("security","WPA/WPA2 PSK");
            parameters.put("password",password);
            parameters.put("connectionPriority",1);
            parameters.put("ipAddressAllocation","dynamic");
            postObj.put("parameters", parameters);
            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            resJson = InputStreamToString(postResponse);
            KLog.e( resJson );

        } catch( JSONException | IOException e ) {
            KLog.e(e);
            e.printStackTrace();
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return resJson;
    }

    /**
     * @Description getAccess
     */
    public AccessPoint getListAccessPoints(String thetaVersion) {
        // Gson maps the whole reply, not just its results, onto AccessPoint; the method returns
        // null when the request or mapping fails.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        AccessPoint accessPoint = null;
        try {
            postObj.put("name", "camera._listAccessPoints");
            JSONObject parameters = new JSONObject();
            postObj.put("parameters", parameters);

            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            KLog.e( resJson );
            Gson gson = new Gson();
            accessPoint = gson.fromJson(resJson,AccessPoint.class);
        } catch( JSONException | IOException e ) {
            e.printStackTrace();
            KLog.e(e);
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return accessPoint;
    }
    /**
     * @Description DeleteAccess
     */
    public String deleteAccessPoint(String ssid,String thetaVersion) {
        // Returns the reply's state string, or an empty string when the request or parsing fails.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        String state = "";
        try {
            postObj.put("name", "camera._deleteAccessPoint");
            JSONObject parameters = new JSONObject();
            parameters.put("ssid",ssid );
            postObj.put("parameters", parameters);

            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            String resJson = InputStreamToString(postResponse);
            KLog.e( resJson );

            JSONObject json = new JSONObject(resJson);
            state = json.getString("state");
        } catch( JSONException | IOException e ) {
            e.printStackTrace();
            KLog.e(e);
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return state;
    }

    /**
     * @Description finishWlan
     */
    public String finishWlan() {
        // Sends camera._finishWlan with no parameters and returns the raw reply, or an empty
        // string on failure.
        HttpURLConnection postConnection = createHttpConnection("POST", "osc/commands/execute");
        JSONObject postObj = new JSONObject();
        InputStream postResponse = null;
        String resJson = "";
        try {
            postObj.put("name", "camera._finishWlan");

            OutputStream out = postConnection.getOutputStream();
            out.write(postObj.toString().getBytes());
            postConnection.connect();
            out.flush();
            out.close();

            postResponse = postConnection.getInputStream();
            resJson = InputStreamToString(postResponse);
            KLog.e( resJson );
        } catch( JSONException | IOException e ) {
            e.printStackTrace();
            KLog.e(e);
        } finally {
            if( postResponse != null ) {
                try {
                    postResponse.close();
                } catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        }
        return resJson;
    }

    /**
     * takePicture returns only SUCCESS or FAIL_DEVICE_BUSY, and it uses FAIL_DEVICE_BUSY for every
     * kind of failure there, not only a busy camera.
     */
    public enum ShootResult {
        SUCCESS,
        FAIL_CAMERA_DISCONNECTED,
        FAIL_STORE_FULL,
        FAIL_DEVICE_BUSY,
    }



    private class DeletedTimerTask extends TimerTask {
        /**
         * Two slots, with the deleted id first and the second left null, giving the same array
         * shape that capture callbacks receive.
         */
        private String[] mDeletedFileId = null;
        public void setDeletedFileId(String fileId) {
            mDeletedFileId = new String[2];
            mDeletedFileId[0] = fileId;
        }
        @Override
        public void run() {

            // Each tick sends one checkForUpdates request and reports the result to onCheckStatus,
            // so the listener sees false on every tick until the state changes.
            boolean update = isUpdate();

            mHttpEventListener.onCheckStatus(update);
            // Any change of fingerprint is taken as the delete finishing. The timer stops,
            // getState refreshes the fingerprint, and the listener gets the id and onCompleted.
            // mFingerPrint then becomes null, so isUpdate returns false without a request until
            // getState runs again.
            if(update) {
                mCheckStatusTimer.cancel();
                getState();
                mHttpEventListener.onObjectChanged(mDeletedFileId);
                mHttpEventListener.onCompleted();
                mFingerPrint = null;
            }
        }
    }
}
