/*
 * Wraps a response code, a message and a list of DataBean entries, each describing one uploaded
 * scan file and how far its processing has got. Each DataBean keeps identifiers, a set of
 * independent boolean stage flags, several separate error code and message groups, and an event
 * code with its message. All of these are read and written through plain getters and setters with
 * no logic of their own. Nothing links the flags to each other or to the error fields, so any
 * combination can be stored.
 */
package com.lorrabex.scan.retrofit.response;

import java.util.List;

public class FaroInfoListRespone {
    /**
     * code : 200
     * message : ok
     * data : [DataBean, ...]
     */

    private int code;
    private String message;
    /**
     * May be null or empty; getData returns the stored list itself, not a copy.
     */
    private List<DataBean> data;

    /**
     * Primitive int, so a response without a code reads 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so instances need no enclosing FaroInfoListRespone.
     */
    public static class DataBean {

        /**
         * id : 213269
         * faroInfoId : 60
         * uploaderId : 1000185
         * uploaderName : 示例上传人
         * originalFileName : 2c0820565154148ee94175570051eecf0b83e09b6a49b800.6FSS25
         * saveFileName : 0e32295e-aa99-4396-93c7-f033628b3ce6
         * faroFileCreateTime : 1564480741784
         * standingPositionUUID : 82fc77d3-5415-45c5-b090-f3f9dece9919
         * projectName : 示例项目
         * projectId : 1782443
         * createTime : 1564715083703
         * standingPositionCreateTime : null
         */

        private int id;
        /**
         * Identifiers are int here, while FaroInfo uses Long for faroInfoId and uploaderId, so
         * values above 2147483647 cannot be held.
         */
        private int faroInfoId;
        private int uploaderId;
        private String uploaderName;
        private String originalFileName;
        /**
         * saveFileName and originalFileName are separate strings; this class does not map one to
         * the other.
         */
        private String saveFileName;
        /**
         * Millisecond-scale values such as 1564480741784 exceed the int range, hence long;
         * createTime is the same.
         */
        private long faroFileCreateTime;
        /**
         * Held as text, unlike the numeric StandingPositionId in FaroInfo, so the two are not
         * directly comparable.
         */
        private String standingPositionUUID;
        private String projectName;
        private int projectId;
        private long createTime;
        /**
         * Typed Object so it can hold whatever the payload supplies, including null as in the
         * sample; callers must check the runtime type before use.
         */
        private Object standingPositionCreateTime;
        /**
         * Primitive int, so an entry with no floor plan picture id reads 0 rather than null.
         */
        private int floorPlanPictureId;
        /**
         * scanning : true
         * uploadToOSS : true
         * uploadToAliServer : true
         * zipping : true
         * retryZipping : true
         * uploading : true
         * retryUpload : true
         * updatePointCloud : true
         * errorMsg : 错误信息
         * errorCode : 100
         * cookie : flag
         * scanProgress : 100
         * plyFilePath : 100
         * plyError : true
         * plyErrorMsg : 错误信息
         * pointCloudOssPath : sasfadfasdfasfadsfsdafsdf
         * pointCloudError : true
         * pointCloudErrorMsg : 错误信息
         * commonErrorCode : 100
         * commonErrorMsg : 错误信息
         * osspath : sasfadfasdfasdf
         */

        private boolean scanning;
        /**
         * These stage flags are independent booleans that default to false; no code here orders
         * them or stops several from being true at once.
         */
        private boolean uploadToOSS;
        private boolean uploadToAliServer;
        private boolean zipping;
        private boolean retryZipping;
        /**
         * uploading and retryUpload, like zipping and retryZipping, are separate flags, so a retry
         * state can be set without its base flag.
         */
        private boolean uploading;
        private boolean retryUpload;
        private boolean updatePointCloud;
        private String errorMsg;
        private int errorCode;
        /**
         * Stored as a plain string with no interpretation here.
         */
        private String cookie;
        /**
         * Progress is a string, not a number, so arithmetic or comparison needs parsing first, and
         * a non-numeric value is stored as is.
         */
        private String scanProgress;
        /**
         * plyFilePath, plyError and plyErrorMsg describe the ply output; the flag and message are
         * set separately, so a message may exist while plyError is false.
         */
        private String plyFilePath;
        private boolean plyError;
        private String plyErrorMsg;
        /**
         * pointCloudOssPath, pointCloudError and pointCloudErrorMsg form the point cloud group,
         * kept apart from the errorCode and commonErrorCode groups.
         */
        private String pointCloudOssPath;
        private boolean pointCloudError;
        private String pointCloudErrorMsg;
        /**
         * Primitive int codes such as errorCode and commonErrorCode read 0 when unset, so 0 cannot
         * be told apart from an absent code.
         */
        private int commonErrorCode;
        private String commonErrorMsg;
        private String osspath;
        /**
         * plyProducing and pointCloudProducing are further progress flags, also false by default.
         */
        private boolean plyProducing;
        private boolean pointCloudProducing;
        //事件编码
        private int eventCode;
        //事件提示信息
        private String eventMsg;

        /**
         * Paired with eventMsg but not coupled to it; setting one leaves the other unchanged.
         */
        public int getEventCode() {
            return eventCode;
        }

        public void setEventCode(int eventCode) {
            this.eventCode = eventCode;
        }

        public String getEventMsg() {
            return eventMsg;
        }

        public void setEventMsg(String eventMsg) {
            this.eventMsg = eventMsg;
        }

        public boolean isPlyProducing() {
            return plyProducing;
        }

        public void setPlyProducing(boolean plyProducing) {
            this.plyProducing = plyProducing;
        }

        public boolean isPointCloudProducing() {
            return pointCloudProducing;
        }

        public void setPointCloudProducing(boolean pointCloudProducing) {
            this.pointCloudProducing = pointCloudProducing;
        }

        /**
         * Getters return field values directly and setters overwrite them with no validation, so
         * any int, including negatives, is accepted.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFaroInfoId() {
            return faroInfoId;
        }

        public void setFaroInfoId(int faroInfoId) {
            this.faroInfoId = faroInfoId;
        }

        public int getUploaderId() {
            return uploaderId;
        }

        public void setUploaderId(int uploaderId) {
            this.uploaderId = uploaderId;
        }

        public String getUploaderName() {
            return uploaderName;
        }

        public void setUploaderName(String uploaderName) {
            this.uploaderName = uploaderName;
        }

        public String getOriginalFileName() {
            return originalFileName;
        }

        public void setOriginalFileName(String originalFileName) {
            this.originalFileName = originalFileName;
        }

        public String getSaveFileName() {
            return saveFileName;
        }

        public void setSaveFileName(String saveFileName) {
            this.saveFileName = saveFileName;
        }

        public long getFaroFileCreateTime() {
            return faroFileCreateTime;
        }

        public void setFaroFileCreateTime(long faroFileCreateTime) {
            this.faroFileCreateTime = faroFileCreateTime;
        }

        public String getStandingPositionUUID() {
            return standingPositionUUID;
        }

        public void setStandingPositionUUID(String standingPositionUUID) {
            this.standingPositionUUID = standingPositionUUID;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getProjectId() {
            return projectId;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the raw Object as stored; no conversion to a time value happens here.
         */
        public Object getStandingPositionCreateTime() {
            return standingPositionCreateTime;
        }

        public void setStandingPositionCreateTime(Object standingPositionCreateTime) {
            this.standingPositionCreateTime = standingPositionCreateTime;
        }

        public int getFloorPlanPictureId() {
            return floorPlanPictureId;
        }

        public void setFloorPlanPictureId(int floorPlanPictureId) {
            this.floorPlanPictureId = floorPlanPictureId;
        }

        public boolean isScanning() {
            return scanning;
        }

        public void setScanning(boolean scanning) {
            this.scanning = scanning;
        }

        public boolean isUploadToOSS() {
            return uploadToOSS;
        }

        public void setUploadToOSS(boolean uploadToOSS) {
            this.uploadToOSS = uploadToOSS;
        }

        public boolean isUploadToAliServer() {
            return uploadToAliServer;
        }

        public void setUploadToAliServer(boolean uploadToAliServer) {
            this.uploadToAliServer = uploadToAliServer;
        }

        public boolean isZipping() {
            return zipping;
        }

        public void setZipping(boolean zipping) {
            this.zipping = zipping;
        }

        public boolean isRetryZipping() {
            return retryZipping;
        }

        public void setRetryZipping(boolean retryZipping) {
            this.retryZipping = retryZipping;
        }

        public boolean isUploading() {
            return uploading;
        }

        public void setUploading(boolean uploading) {
            this.uploading = uploading;
        }

        public boolean isRetryUpload() {
            return retryUpload;
        }

        public void setRetryUpload(boolean retryUpload) {
            this.retryUpload = retryUpload;
        }

        public boolean isUpdatePointCloud() {
            return updatePointCloud;
        }

        public void setUpdatePointCloud(boolean updatePointCloud) {
            this.updatePointCloud = updatePointCloud;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getCookie() {
            return cookie;
        }

        public void setCookie(String cookie) {
            this.cookie = cookie;
        }

        public String getScanProgress() {
            return scanProgress;
        }

        public void setScanProgress(String scanProgress) {
            this.scanProgress = scanProgress;
        }

        public String getPlyFilePath() {
            return plyFilePath;
        }

        public void setPlyFilePath(String plyFilePath) {
            this.plyFilePath = plyFilePath;
        }

        public boolean isPlyError() {
            return plyError;
        }

        public void setPlyError(boolean plyError) {
            this.plyError = plyError;
        }

        /**
         * Declared to return Object although the field is a String, so callers needing String
         * methods must cast; the setter still takes only a String.
         */
        public Object getPlyErrorMsg() {
            return plyErrorMsg;
        }

        public void setPlyErrorMsg(String plyErrorMsg) {
            this.plyErrorMsg = plyErrorMsg;
        }

        public String getPointCloudOssPath() {
            return pointCloudOssPath;
        }

        public void setPointCloudOssPath(String pointCloudOssPath) {
            this.pointCloudOssPath = pointCloudOssPath;
        }

        public boolean isPointCloudError() {
            return pointCloudError;
        }

        public void setPointCloudError(boolean pointCloudError) {
            this.pointCloudError = pointCloudError;
        }

        /**
         * Same Object return type as getPlyErrorMsg, over a String field.
         */
        public Object getPointCloudErrorMsg() {
            return pointCloudErrorMsg;
        }

        public void setPointCloudErrorMsg(String pointCloudErrorMsg) {
            this.pointCloudErrorMsg = pointCloudErrorMsg;
        }

        public int getCommonErrorCode() {
            return commonErrorCode;
        }

        public void setCommonErrorCode(int commonErrorCode) {
            this.commonErrorCode = commonErrorCode;
        }

        /**
         * Also returns the String field typed as Object.
         */
        public Object getCommonErrorMsg() {
            return commonErrorMsg;
        }

        public void setCommonErrorMsg(String commonErrorMsg) {
            this.commonErrorMsg = commonErrorMsg;
        }

        /**
         * osspath is separate from pointCloudOssPath; each has its own getter and setter and
         * neither is derived from the other.
         */
        public String getOsspath() {
            return osspath;
        }

        public void setOsspath(String osspath) {
            this.osspath = osspath;
        }
    }
}
