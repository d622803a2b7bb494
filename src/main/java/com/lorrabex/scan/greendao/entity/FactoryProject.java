/*
 * Holds the state of one project: its name and type, remote save names, the local GNSS key file
 * and whether it has been uploaded, solver progress, panorama locations, background music details,
 * plan scale and mapping size, plus image and site counters. It is a plain holder with no logic.
 * The no-arg constructor keeps the field initializers, while the all-field constructor overwrites
 * every field, boxed ones included, with whatever it is given. Most flags are read through getIsX
 * and written through setIsX.
 */
package com.lorrabex.scan.greendao.entity;

public class FactoryProject {
    /**
     * Boxed, so a record that has not been given an id yet holds null.
     */
    private Long id;

    private String projectName;

    private int projectType;//项目类型

    private String projectOSSSaveName; //记录projectName在OSS的保存路径

    private String scanLocation;//拍摄地点

    private String gnsskeyPath; //本地gps文件路径

    private boolean isGnsskeyUploadedToOss;

    private String headImgName;

    /**
     * Boxed like id, so it can be null, and unboxing a null value would throw.
     */
    private Long uid;

    /**
     * The false initializer here and on the next flag only matters for the no-arg constructor; the
     * all-field constructor replaces it.
     */
    private boolean isActivatedSolver = false; // 是否已经激活解算机

    private boolean isSolverFinished = false; // 该项目是否计算完成

    private String panoramaOriginOssUrl;//上传至oss后的全景图地址

    private String panoramaUrl; // 全景图保存的path

    /**
     * Starts at 0 only through the no-arg constructor. The all-field constructor and the setter
     * store any value given, null included, and getImageCounter returns it boxed.
     */
    private Long imageCounter = 0L; // 图片计数

    /**
     * Boxed Boolean that starts false. It becomes null if null is passed to the constructor or the
     * setter.
     */
    private Boolean isProfileNeedUpdate = false; // 用户信息是否需要更新

    private boolean isOperationCompleted = false;//项目后续操作是否完成

    /**
     * Public, with no accessor, and set by neither constructor, so it stays null until code
     * assigns it directly.
     */
    public Boolean finished;//项目是否完结

    private String phoneNum;//用户手机号

    private String projectDescription;//项目描述备用信息

    private boolean isProjectInfoNeedUpdate;//项目信息是否需要更新

    private long bgmUid;//背景音乐id

    private String bgmFileName;//下载或者保存的背景音乐文件名

    private String bgmResourceUrl;//oss上背景音乐路径

    private String bgmSongName;//背景音乐歌曲名称

    private String bgmMd5;//背景音乐md5

    private String panoramaOssUrl;//oss路径

    private boolean isOpened;//项目是否打开扫描相机

    private boolean isOnline;//该项目是否是上架项目

    /**
     * A scale of 1.0 is used unless a constructor or setter gives another value.
     */
    private float planScale = 1.0f;//平面图比例尺

    /**
     * The int literal 3 widens to 3.0f. Together with the height below, the no-arg constructor
     * starts at a 3 by 3 mapping area.
     */
    private float mappingWidth = 3;//建图宽

    private float mappingHeight = 3;//建图高

    private String coverUrl;//图片封面名(oss上对应路径)

    /**
     * A plain int that starts at 0 and changes only through the constructor or the setter, since
     * nothing here increments it.
     */
    private int siteIndexCounter;//站点计数

    /**
     * Parameter order differs from field order: panoramaOriginOssUrl comes right after uid and
     * before the two solver flags. Callers must follow the parameter list and not the field list.
     * Every field initializer, such as planScale 1.0 or imageCounter 0, is replaced by the
     * argument given.
     */
    public FactoryProject(Long id, String projectName, int projectType,
            String projectOSSSaveName, String scanLocation, String gnsskeyPath,
            boolean isGnsskeyUploadedToOss, String headImgName, Long uid,
            String panoramaOriginOssUrl, boolean isActivatedSolver,
            boolean isSolverFinished, String panoramaUrl, Long imageCounter,
            Boolean isProfileNeedUpdate, boolean isOperationCompleted,
            String phoneNum, String projectDescription,
            boolean isProjectInfoNeedUpdate, long bgmUid, String bgmFileName,
            String bgmResourceUrl, String bgmSongName, String bgmMd5,
            String panoramaOssUrl, boolean isOpened, boolean isOnline,
            float planScale, float mappingWidth, float mappingHeight,
            String coverUrl, int siteIndexCounter) {
        this.id = id;
        this.projectName = projectName;
        this.projectType = projectType;
        this.projectOSSSaveName = projectOSSSaveName;
        this.scanLocation = scanLocation;
        this.gnsskeyPath = gnsskeyPath;
        this.isGnsskeyUploadedToOss = isGnsskeyUploadedToOss;
        this.headImgName = headImgName;
        this.uid = uid;
        this.panoramaOriginOssUrl = panoramaOriginOssUrl;
        this.isActivatedSolver = isActivatedSolver;
        this.isSolverFinished = isSolverFinished;
        this.panoramaUrl = panoramaUrl;
        this.imageCounter = imageCounter;
        this.isProfileNeedUpdate = isProfileNeedUpdate;
        this.isOperationCompleted = isOperationCompleted;
        this.phoneNum = phoneNum;
        this.projectDescription = projectDescription;
        this.isProjectInfoNeedUpdate = isProjectInfoNeedUpdate;
        this.bgmUid = bgmUid;
        this.bgmFileName = bgmFileName;
        this.bgmResourceUrl = bgmResourceUrl;
        this.bgmSongName = bgmSongName;
        this.bgmMd5 = bgmMd5;
        this.panoramaOssUrl = panoramaOssUrl;
        this.isOpened = isOpened;
        this.isOnline = isOnline;
        this.planScale = planScale;
        this.mappingWidth = mappingWidth;
        this.mappingHeight = mappingHeight;
        this.coverUrl = coverUrl;
        this.siteIndexCounter = siteIndexCounter;
    }

    /**
     * Keeps the initializers: planScale 1.0, mapping 3 by 3, imageCounter 0, isProfileNeedUpdate
     * false, and false for the initialized flags. Other references stay null and other numbers
     * stay 0.
     */
    public FactoryProject() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getScanLocation() {
        return this.scanLocation;
    }

    public void setScanLocation(String scanLocation) {
        this.scanLocation = scanLocation;
    }

    public String getHeadImgName() {
        return this.headImgName;
    }

    public void setHeadImgName(String headImgName) {
        this.headImgName = headImgName;
    }

    public String getProjectOSSSaveName() {
        return this.projectOSSSaveName;
    }

    public void setProjectOSSSaveName(String projectOSSSaveName) {
        this.projectOSSSaveName = projectOSSSaveName;
    }

    public String getGnsskeyPath() {
        return this.gnsskeyPath;
    }

    public void setGnsskeyPath(String gnsskeyPath) {
        this.gnsskeyPath = gnsskeyPath;
    }

    public boolean getIsGnsskeyUploadedToOss() {
        return this.isGnsskeyUploadedToOss;
    }

    public void setIsGnsskeyUploadedToOss(boolean isGnsskeyUploadedToOss) {
        this.isGnsskeyUploadedToOss = isGnsskeyUploadedToOss;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public boolean getIsActivatedSolver() {
        return this.isActivatedSolver;
    }

    public void setIsActivatedSolver(boolean isActivatedSolver) {
        this.isActivatedSolver = isActivatedSolver;
    }

    public boolean getIsSolverFinished() {
        return this.isSolverFinished;
    }

    public void setIsSolverFinished(boolean isSolverFinished) {
        this.isSolverFinished = isSolverFinished;
    }

    public String getPanoramaUrl() {
        return this.panoramaUrl;
    }

    public void setPanoramaUrl(String panoramaUrl) {
        this.panoramaUrl = panoramaUrl;
    }

    public String getPanoramaOriginOssUrl() {
        return this.panoramaOriginOssUrl;
    }

    public void setPanoramaOriginOssUrl(String panoramaOriginOssUrl) {
        this.panoramaOriginOssUrl = panoramaOriginOssUrl;
    }

    /**
     * Returns the boxed counter unchanged, so callers doing arithmetic with it unbox it and need
     * it to be non-null.
     */
    public Long getImageCounter() {
        return imageCounter;
    }

    public void setImageCounter(Long imageCounter) {
        this.imageCounter = imageCounter;
    }

    /**
     * Returns the boxed flag, which can be null if it was set that way. It is false only when the
     * no-arg constructor was used and no setter has changed it.
     */
    public Boolean getIsProfileNeedUpdate() {
        return isProfileNeedUpdate;
    }

    public void setIsProfileNeedUpdate(Boolean isProfileNeedUpdate) {
        this.isProfileNeedUpdate = isProfileNeedUpdate;
    }

    public boolean getIsOperationCompleted() {
        return isOperationCompleted;
    }

    public void setIsOperationCompleted(boolean isOperationCompleted) {
        this.isOperationCompleted = isOperationCompleted;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getProjectDescription() {
        return this.projectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public boolean getIsProjectInfoNeedUpdate() {
        return this.isProjectInfoNeedUpdate;
    }

    public void setIsProjectInfoNeedUpdate(boolean isProjectInfoNeedUpdate) {
        this.isProjectInfoNeedUpdate = isProjectInfoNeedUpdate;
    }

    public long getBgmUid() {
        return this.bgmUid;
    }

    public void setBgmUid(long bgmUid) {
        this.bgmUid = bgmUid;
    }

    public String getBgmFileName() {
        return this.bgmFileName;
    }

    public void setBgmFileName(String bgmFileName) {
        this.bgmFileName = bgmFileName;
    }

    public String getBgmResourceUrl() {
        return this.bgmResourceUrl;
    }

    public void setBgmResourceUrl(String bgmResourceUrl) {
        this.bgmResourceUrl = bgmResourceUrl;
    }

    public String getBgmSongName() {
        return this.bgmSongName;
    }

    public void setBgmSongName(String bgmSongName) {
        this.bgmSongName = bgmSongName;
    }

    public String getBgmMd5() {
        return this.bgmMd5;
    }

    public void setBgmMd5(String bgmMd5) {
        this.bgmMd5 = bgmMd5;
    }

    public String getPanoramaOssUrl() {
        return this.panoramaOssUrl;
    }

    public void setPanoramaOssUrl(String panoramaOssUrl) {
        this.panoramaOssUrl = panoramaOssUrl;
    }

    public boolean getIsOpened() {
        return this.isOpened;
    }

    public void setIsOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    public boolean getIsOnline() {
        return this.isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public int getProjectType() {
        return this.projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    /**
     * Returns 1.0 on a record built by the no-arg constructor that no setter has changed.
     */
    public float getPlanScale() {
        return planScale;
    }

    public void setPlanScale(float planScale) {
        this.planScale = planScale;
    }

    public float getMappingWidth() {
        return mappingWidth;
    }

    public void setMappingWidth(float mappingWidth) {
        this.mappingWidth = mappingWidth;
    }

    public float getMappingHeight() {
        return mappingHeight;
    }

    public void setMappingHeight(float mappingHeight) {
        this.mappingHeight = mappingHeight;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Returns the stored count as is. Reading it, adding to it and writing it back is left to
     * callers.
     */
    public int getSiteIndexCounter() {
        return this.siteIndexCounter;
    }

    public void setSiteIndexCounter(int siteIndexCounter) {
        this.siteIndexCounter = siteIndexCounter;
    }
}
