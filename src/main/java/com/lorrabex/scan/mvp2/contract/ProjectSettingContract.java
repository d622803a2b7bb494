/*
 * Each presenter call names the project by a long uid, called projectUid for the edit info and
 * worksUid elsewhere. Each call is answered by its own view callback. Most callbacks carry no data
 * and only report that the call returned. Files go up through uploadMyMusic, uploadPlan,
 * uploadLogo and uploadCityExpress, and of these only the music upload returns a record, a
 * MusicBean. getProjectEditInfo, getWorkExpressInfo and getWorksCategories are the reads that
 * bring data back to the view.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.retrofit.response.CategoryBean;
import com.lorrabex.scan.retrofit.response.MusicBean;
import com.lorrabex.scan.retrofit.response.ProjectEditInfoBean;
import com.lorrabex.scan.retrofit.response.WorkExpressBean;

import java.io.File;
import java.util.List;

/**
 * Editing a project's settings: attributes, music, tags, cover, logos and express info.
 */
public interface ProjectSettingContract {

    interface View extends IView {
        void setProjectEditInfo(ProjectEditInfoBean data);

        void getWorkExpressInfoRet(WorkExpressBean data);

        void uploadMyMusicRet(MusicBean data);

        void correlateModelBgmRet();

        void updateModelAttrRet();

        void saveTagsRet();

        void setProjectDefaultSettingsRet();

        void setProjectCoverAttrRet();

        void uploadPlanRet();

        void uploadLogoRet();

        void uploadCityExpressRet();

        void saveWorkExpressInfoRet();

        void deleteWorkExpressRet();

        void saveWorkExpressWxStoreInfoRet();

        void getWorksCategoriesRet(List<CategoryBean> data);
    }

    interface Presenter extends IPresenter {
        void getProjectEditInfo(long projectUid);

        void getWorkExpressInfo(long worksUid);

        /**
         * Takes no project uid, unlike the other three uploads.
         */
        void uploadMyMusic(File item);

        /**
         * Links a music record to the project by two uids.
         */
        void correlateModelBgm(long worksUid, long bgmUid);

        /**
         * Longitude and latitude are boxed Doubles and may be null, while the text attributes are
         * plain strings.
         */
        void updateModelAttr(long worksUid, String name, String address, String govHall, String phone, Double longitude,
                             Double latitude, String rules, String description);

        /**
         * Tag ids travel as one string rather than as a list.
         */
        void saveTags(long worksUid, String tagIds);

        /**
         * Five independent flags, one for auto viewing and four hide switches, are all sent in a
         * single call.
         */
        void setProjectDefaultSettings(long worksUid, boolean isDefaultAutoViewing, boolean isHideDefaultLogo,
                                       boolean isHideDefaultPhone, boolean isHideDefaultRealAddr, boolean isHideDefaultMusic);

        /**
         * Takes two picture ids: one for the cover and one for the default viewing picture.
         */
        void setProjectCoverAttr(long worksUid, long coverPicId, long defaultViewingPicId);

        void uploadPlan(long worksUid, File item);

        void uploadLogo(long worksUid, File item);

        void uploadCityExpress(long worksUid, File item);

        /**
         * The express type is a plain int.
         */
        void saveWorkExpressInfo(long worksUid, int expressType);

        void deleteWorkExpress(long worksUid);

        /**
         * The store QR code is passed as a string, like the store id and name.
         */
        void saveWorkExpressWxStoreInfo(long worksUid, String storeId, String storeName, String storeQrCode);

        void getWorksCategories(long worksUid);
    }
}
