package com.lorrabex.scan.retrofit.response;

import com.jalnevo.bean.ImageRow;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroEntity;

import java.util.List;

/**
 * Reply with the Theta pictures of a standing position (old Scan server), and the camera photos
 * and Faro scans recorded there, which the position's device tabs compare with their own.
 */
public class StandThetaResponse extends BaseResponse {

    /**
     * Public fields are filled directly. data and each list are null when their key is absent, and
     * the entities' field names must match the server keys.
     */
    public StandData data;

    public static class StandData {
        public List<ImageRow> thetas;
        public List<CameraEntity> cameras;
        public List<FaroEntity> faros;
    }
}
