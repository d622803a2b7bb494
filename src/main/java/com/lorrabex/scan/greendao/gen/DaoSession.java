/*
 * Builds and holds one DAO per entity table, all sharing the Database passed in and all owned by
 * this session. The constructor takes each table's template DaoConfig from the supplied map,
 * copies it, and gives the copy an identity scope of the requested kind. It then builds the DAO on
 * that copy and registers it under its entity class, so the generic entity calls inherited from
 * AbstractDaoSession can route any object to its DAO. clear() empties the cached entities of every
 * table at once, and the getters return the same DAO instances for the whole life of the session.
 */
package com.lorrabex.scan.greendao.gen;

import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.CameraTime;
import com.lorrabex.scan.greendao.entity.DeviceEntity;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.FactoryUser;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.lorrabex.scan.greendao.entity.FaroPlyEntity;
import com.lorrabex.scan.greendao.entity.FaroPlyPicEntity;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.greendao.entity.JumpLine;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.Project;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.entity.TempImage;
import com.lorrabex.scan.greendao.entity.UpDataId;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.greendao.entity.UserColor;
import com.jalnevo.bean.ImageRow;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the table configs; each one holds the identity scope its DAO uses to
     * cache loaded entities, and clear() empties those scopes through these fields.
     */
    private final DaoConfig cameraEntityDaoConfig;
    private final DaoConfig cameraTimeDaoConfig;
    private final DaoConfig deviceEntityDaoConfig;
    private final DaoConfig factoryProjectDaoConfig;
    private final DaoConfig factoryUserDaoConfig;
    private final DaoConfig faroEntityDaoConfig;
    private final DaoConfig faroFileDaoConfig;
    private final DaoConfig faroPlyEntityDaoConfig;
    private final DaoConfig faroPlyPicEntityDaoConfig;
    private final DaoConfig floorPlanPictureDaoConfig;
    private final DaoConfig flsEntityDaoConfig;
    private final DaoConfig jumpLineDaoConfig;
    private final DaoConfig labelDaoConfig;
    private final DaoConfig lineDaoConfig;
    private final DaoConfig panoramaEarthPictureDaoConfig;
    private final DaoConfig pictureMatrixDaoConfig;
    private final DaoConfig projectDaoConfig;
    private final DaoConfig projectWorkerDaoConfig;
    private final DaoConfig standingEntityDaoConfig;
    private final DaoConfig tempImageDaoConfig;
    private final DaoConfig upDataIdDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig userColorDaoConfig;
    private final DaoConfig imageRowDaoConfig;

    /**
     * One DAO per table, created once in the constructor; the getters below return these same
     * instances, so each DAO's identity scope is shared by every caller of this session.
     */
    private final CameraEntityDao cameraEntityDao;
    private final CameraTimeDao cameraTimeDao;
    private final DeviceEntityDao deviceEntityDao;
    private final FactoryProjectDao factoryProjectDao;
    private final FactoryUserDao factoryUserDao;
    private final FaroEntityDao faroEntityDao;
    private final FaroFileDao faroFileDao;
    private final FaroPlyEntityDao faroPlyEntityDao;
    private final FaroPlyPicEntityDao faroPlyPicEntityDao;
    private final FloorPlanPictureDao floorPlanPictureDao;
    private final FlsEntityDao flsEntityDao;
    private final JumpLineDao jumpLineDao;
    private final LabelDao labelDao;
    private final LineDao lineDao;
    private final PanoramaEarthPictureDao panoramaEarthPictureDao;
    private final PictureMatrixDao pictureMatrixDao;
    private final ProjectDao projectDao;
    private final ProjectWorkerDao projectWorkerDao;
    private final StandingEntityDao standingEntityDao;
    private final TempImageDao tempImageDao;
    private final UpDataIdDao upDataIdDao;
    private final UserDao userDao;
    private final UserColorDao userColorDao;
    private final ImageRowDao imageRowDao;


    /**
     * type sets the identity scope for every table alike. daoConfigMap must hold an entry keyed by
     * each DAO class used below: a missing key makes get() return null, the following clone()
     * throws a NullPointerException, and the session is never built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        // The base session keeps db, which its getDatabase() and transaction methods use.
        super(db);

        // Cloning gives this session its own copy of the template, so the identity scope set on
        // the next line belongs to this session alone and the shared map stays unchanged for
        // sessions built later from it.
        cameraEntityDaoConfig = daoConfigMap.get(CameraEntityDao.class).clone();
        // This must run before the DAOs are constructed below, because a greenDAO DAO takes the
        // scope from its config when it is built. With IdentityScopeType.None no cache is created,
        // and every load makes a new entity object.
        cameraEntityDaoConfig.initIdentityScope(type);

        cameraTimeDaoConfig = daoConfigMap.get(CameraTimeDao.class).clone();
        cameraTimeDaoConfig.initIdentityScope(type);

        deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        deviceEntityDaoConfig.initIdentityScope(type);

        factoryProjectDaoConfig = daoConfigMap.get(FactoryProjectDao.class).clone();
        factoryProjectDaoConfig.initIdentityScope(type);

        factoryUserDaoConfig = daoConfigMap.get(FactoryUserDao.class).clone();
        factoryUserDaoConfig.initIdentityScope(type);

        faroEntityDaoConfig = daoConfigMap.get(FaroEntityDao.class).clone();
        faroEntityDaoConfig.initIdentityScope(type);

        faroFileDaoConfig = daoConfigMap.get(FaroFileDao.class).clone();
        faroFileDaoConfig.initIdentityScope(type);

        faroPlyEntityDaoConfig = daoConfigMap.get(FaroPlyEntityDao.class).clone();
        faroPlyEntityDaoConfig.initIdentityScope(type);

        faroPlyPicEntityDaoConfig = daoConfigMap.get(FaroPlyPicEntityDao.class).clone();
        faroPlyPicEntityDaoConfig.initIdentityScope(type);

        floorPlanPictureDaoConfig = daoConfigMap.get(FloorPlanPictureDao.class).clone();
        floorPlanPictureDaoConfig.initIdentityScope(type);

        flsEntityDaoConfig = daoConfigMap.get(FlsEntityDao.class).clone();
        flsEntityDaoConfig.initIdentityScope(type);

        jumpLineDaoConfig = daoConfigMap.get(JumpLineDao.class).clone();
        jumpLineDaoConfig.initIdentityScope(type);

        labelDaoConfig = daoConfigMap.get(LabelDao.class).clone();
        labelDaoConfig.initIdentityScope(type);

        lineDaoConfig = daoConfigMap.get(LineDao.class).clone();
        lineDaoConfig.initIdentityScope(type);

        panoramaEarthPictureDaoConfig = daoConfigMap.get(PanoramaEarthPictureDao.class).clone();
        panoramaEarthPictureDaoConfig.initIdentityScope(type);

        pictureMatrixDaoConfig = daoConfigMap.get(PictureMatrixDao.class).clone();
        pictureMatrixDaoConfig.initIdentityScope(type);

        projectDaoConfig = daoConfigMap.get(ProjectDao.class).clone();
        projectDaoConfig.initIdentityScope(type);

        projectWorkerDaoConfig = daoConfigMap.get(ProjectWorkerDao.class).clone();
        projectWorkerDaoConfig.initIdentityScope(type);

        standingEntityDaoConfig = daoConfigMap.get(StandingEntityDao.class).clone();
        standingEntityDaoConfig.initIdentityScope(type);

        tempImageDaoConfig = daoConfigMap.get(TempImageDao.class).clone();
        tempImageDaoConfig.initIdentityScope(type);

        upDataIdDaoConfig = daoConfigMap.get(UpDataIdDao.class).clone();
        upDataIdDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        userColorDaoConfig = daoConfigMap.get(UserColorDao.class).clone();
        userColorDaoConfig.initIdentityScope(type);

        // ImageRow comes from a separate bean package, but its DAO is configured, scoped and
        // registered the same way as the entities from the entity package.
        imageRowDaoConfig = daoConfigMap.get(ImageRowDao.class).clone();
        // Each table gets a scope of its own, so an ImageRow and a CameraEntity with the same key
        // never share a cache slot.
        imageRowDaoConfig.initIdentityScope(type);

        // Each DAO is built on its session-specific, already scoped config and is given this
        // session as its owner.
        cameraEntityDao = new CameraEntityDao(cameraEntityDaoConfig, this);
        cameraTimeDao = new CameraTimeDao(cameraTimeDaoConfig, this);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);
        factoryProjectDao = new FactoryProjectDao(factoryProjectDaoConfig, this);
        factoryUserDao = new FactoryUserDao(factoryUserDaoConfig, this);
        faroEntityDao = new FaroEntityDao(faroEntityDaoConfig, this);
        faroFileDao = new FaroFileDao(faroFileDaoConfig, this);
        faroPlyEntityDao = new FaroPlyEntityDao(faroPlyEntityDaoConfig, this);
        faroPlyPicEntityDao = new FaroPlyPicEntityDao(faroPlyPicEntityDaoConfig, this);
        floorPlanPictureDao = new FloorPlanPictureDao(floorPlanPictureDaoConfig, this);
        flsEntityDao = new FlsEntityDao(flsEntityDaoConfig, this);
        jumpLineDao = new JumpLineDao(jumpLineDaoConfig, this);
        labelDao = new LabelDao(labelDaoConfig, this);
        lineDao = new LineDao(lineDaoConfig, this);
        panoramaEarthPictureDao = new PanoramaEarthPictureDao(panoramaEarthPictureDaoConfig, this);
        pictureMatrixDao = new PictureMatrixDao(pictureMatrixDaoConfig, this);
        projectDao = new ProjectDao(projectDaoConfig, this);
        projectWorkerDao = new ProjectWorkerDao(projectWorkerDaoConfig, this);
        standingEntityDao = new StandingEntityDao(standingEntityDaoConfig, this);
        tempImageDao = new TempImageDao(tempImageDaoConfig, this);
        upDataIdDao = new UpDataIdDao(upDataIdDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        userColorDao = new UserColorDao(userColorDaoConfig, this);
        imageRowDao = new ImageRowDao(imageRowDaoConfig, this);

        // Registering maps each entity class to its DAO in the base session, which is how
        // inherited calls such as insert(entity) or load(Class, key) find the right table. Passing
        // an unregistered class to those generic calls makes them throw a DaoException.
        registerDao(CameraEntity.class, cameraEntityDao);
        registerDao(CameraTime.class, cameraTimeDao);
        registerDao(DeviceEntity.class, deviceEntityDao);
        registerDao(FactoryProject.class, factoryProjectDao);
        registerDao(FactoryUser.class, factoryUserDao);
        registerDao(FaroEntity.class, faroEntityDao);
        registerDao(FaroFile.class, faroFileDao);
        registerDao(FaroPlyEntity.class, faroPlyEntityDao);
        registerDao(FaroPlyPicEntity.class, faroPlyPicEntityDao);
        registerDao(FloorPlanPicture.class, floorPlanPictureDao);
        registerDao(FlsEntity.class, flsEntityDao);
        registerDao(JumpLine.class, jumpLineDao);
        registerDao(Label.class, labelDao);
        registerDao(Line.class, lineDao);
        registerDao(PanoramaEarthPicture.class, panoramaEarthPictureDao);
        registerDao(PictureMatrix.class, pictureMatrixDao);
        registerDao(Project.class, projectDao);
        registerDao(ProjectWorker.class, projectWorkerDao);
        registerDao(StandingEntity.class, standingEntityDao);
        registerDao(TempImage.class, tempImageDao);
        registerDao(UpDataId.class, upDataIdDao);
        registerDao(User.class, userDao);
        registerDao(UserColor.class, userColorDao);
        registerDao(ImageRow.class,imageRowDao);
    }
    
    /**
     * Empties every table's identity scope, so later loads read the rows again and build new
     * objects instead of returning cached instances. Entity objects that callers already hold are
     * not changed. Configs set up with IdentityScopeType.None have no scope, and
     * clearIdentityScope skips them.
     */
    public void clear() {
        cameraEntityDaoConfig.clearIdentityScope();
        cameraTimeDaoConfig.clearIdentityScope();
        deviceEntityDaoConfig.clearIdentityScope();
        factoryProjectDaoConfig.clearIdentityScope();
        factoryUserDaoConfig.clearIdentityScope();
        faroEntityDaoConfig.clearIdentityScope();
        faroFileDaoConfig.clearIdentityScope();
        faroPlyEntityDaoConfig.clearIdentityScope();
        faroPlyPicEntityDaoConfig.clearIdentityScope();
        floorPlanPictureDaoConfig.clearIdentityScope();
        flsEntityDaoConfig.clearIdentityScope();
        jumpLineDaoConfig.clearIdentityScope();
        labelDaoConfig.clearIdentityScope();
        lineDaoConfig.clearIdentityScope();
        panoramaEarthPictureDaoConfig.clearIdentityScope();
        pictureMatrixDaoConfig.clearIdentityScope();
        projectDaoConfig.clearIdentityScope();
        projectWorkerDaoConfig.clearIdentityScope();
        standingEntityDaoConfig.clearIdentityScope();
        tempImageDaoConfig.clearIdentityScope();
        upDataIdDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        userColorDaoConfig.clearIdentityScope();
        imageRowDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, never a new one, so DAOs fetched at different
     * times share one identity scope.
     */
    public CameraEntityDao getCameraEntityDao() {
        return cameraEntityDao;
    }

    public CameraTimeDao getCameraTimeDao() {
        return cameraTimeDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    public FactoryProjectDao getFactoryProjectDao() {
        return factoryProjectDao;
    }

    public FactoryUserDao getFactoryUserDao() {
        return factoryUserDao;
    }

    public FaroEntityDao getFaroEntityDao() {
        return faroEntityDao;
    }

    public FaroFileDao getFaroFileDao() {
        return faroFileDao;
    }

    public FaroPlyEntityDao getFaroPlyEntityDao() {
        return faroPlyEntityDao;
    }

    public FaroPlyPicEntityDao getFaroPlyPicEntityDao() {
        return faroPlyPicEntityDao;
    }

    public FloorPlanPictureDao getFloorPlanPictureDao() {
        return floorPlanPictureDao;
    }

    public FlsEntityDao getFlsEntityDao() {
        return flsEntityDao;
    }

    public JumpLineDao getJumpLineDao() {
        return jumpLineDao;
    }

    public LabelDao getLabelDao() {
        return labelDao;
    }

    public LineDao getLineDao() {
        return lineDao;
    }

    public PanoramaEarthPictureDao getPanoramaEarthPictureDao() {
        return panoramaEarthPictureDao;
    }

    public PictureMatrixDao getPictureMatrixDao() {
        return pictureMatrixDao;
    }

    public ProjectDao getProjectDao() {
        return projectDao;
    }

    public ProjectWorkerDao getProjectWorkerDao() {
        return projectWorkerDao;
    }

    public StandingEntityDao getStandingEntityDao() {
        return standingEntityDao;
    }

    public TempImageDao getTempImageDao() {
        return tempImageDao;
    }

    public UpDataIdDao getUpDataIdDao() {
        return upDataIdDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserColorDao getUserColorDao() {
        return userColorDao;
    }

    /**
     * ImageRow rows are reached through this DAO or through the generic session calls on the
     * registered ImageRow class.
     */
    public ImageRowDao getImageRowDao() {
        return imageRowDao;
    }

}
