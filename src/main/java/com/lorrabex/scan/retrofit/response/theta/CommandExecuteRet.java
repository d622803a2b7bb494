/*
 * Gson-mapped result of a camera command run: state says whether it is still running, done or
 * failed, alongside progress, error details and a raw results object.
 */
package com.lorrabex.scan.retrofit.response.theta;

import com.google.gson.JsonObject;

/**
 * @Description:运行命令返回结果
 */
public class CommandExecuteRet {
    public String name;
    public String state;  //用来判断本次命令是否成功
    public String id;
    public Progress progress;
    public Error error;
    public JsonObject results;

    public interface State {
        String IN_PROGRESS = "inProgress";
        String DONE = "done";
        String ERROR = "error";
    }

    public static class Progress {//进度

        public String completion;
    }

    public static class TakePicture {//拍照结果

        public String fileUrl;
        public String _dngFileUrl;
    }
}
