package com.bralelor.camera.library.handler;

import com.bralelor.camera.library.callback.PhotoNames;

class PhotoTypeHelper {

    /**
     * The index of the picture within one shot, from 0: "IMG_1.jpg" gives 0, the one
     * HZCameraManager.requestPhotoResFile asks for with index 0. Unknown names give -1.
     */
    static int typeOf(String fileName) {
        int photoId = PhotoNames.parsePhotoId(fileName);
        // IMG_0 and unknown names both give -1, because ids start at 1.
        return photoId > 0 ? photoId - 1 : -1;
    }
}
