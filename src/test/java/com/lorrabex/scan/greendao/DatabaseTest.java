/*
 * Exercises the app's greenDAO database on Robolectric's SQLite. Two tests write and read through
 * DbService and StandingsDao, which work on the application's shared DaoSession. The third builds
 * a version 13 file by hand and opens it through MyOpenHelper to check the upgrade. Before each
 * test the DbService singleton is reset. After each test, any helper that openSession opened is
 * closed and the named file is deleted. Between writes and reads the tests clear the session's
 * identity scope, so reads rebuild entities from the rows instead of returning the cached objects.
 */
package com.lorrabex.scan.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.Project;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.gen.DaoMaster;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.LabelDao;
import com.lorrabex.scan.greendao.gen.StandingEntityDao;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The database as the app opens it (MyAppclication: MyOpenHelper, DaoMaster, one DaoSession), on
 * real SQLite, through DbService's and StandingsDao's own queries.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The file the upgrade test writes and openSession opens; close deletes it after every test.
     */
    private static final String DB_NAME = "scan-test.db";

    private Context context;
    /**
     * Set only by openSession, so it stays null in the two DbService tests and close skips it.
     */
    private MyOpenHelper helper;

    @Before
    public void open() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // DbService keeps the session of the application it first met; each test has a new one
        ReflectionHelpers.setStaticField(DbService.class, "instance", null);
    }

    @After
    public void close() {
        // Closed first so the open connection is released before deleteDatabase removes the file.
        if (helper != null) {
            helper.close();
        }
        context.deleteDatabase(DB_NAME);
    }

    /**
     * Asking for the writable database makes SQLiteOpenHelper run onCreate or onUpgrade, so any
     * migration happens here, before the session is built.
     */
    private DaoSession openSession() {
        helper = new MyOpenHelper(context, DB_NAME, null);
        return new DaoMaster(helper.getWritableDb()).newSession();
    }

    private static Project project(long projectId, String name, long createTime) {
        Project project = new Project();
        project.setProjectId(projectId);
        project.setProjectName(name);
        project.setCreateTime(createTime);
        return project;
    }

    private static FloorPlanPicture picture(long floorPlanPictureId, long projectId, boolean complete) {
        FloorPlanPicture picture = new FloorPlanPicture();
        picture.floorPlanPictureId = floorPlanPictureId;
        picture.projectId = projectId;
        picture.complete = complete;
        // Upload time follows the id (71, 72, 81), giving the plans of one project distinct times.
        picture.uploadTime = floorPlanPictureId;
        return picture;
    }

    private static StandingEntity standing(String uuid, long floorPlanPictureId, long createTime) {
        StandingEntity standing = new StandingEntity();
        standing.setStandingPositionUUID(uuid);
        standing.setFloorPlanPictureId(floorPlanPictureId);
        standing.setStandingPositionCreateTime(createTime);
        return standing;
    }

    @Test
    public void projectWithPlansAndStandingsReadsBack() {
        DbService db = DbService.getInstance();
        db.saveProjectLists(Arrays.asList(project(7L, "old", 100L), project(8L, "new", 200L)));
        db.saveFloorPlanPictureList(
                Arrays.asList(picture(71L, 7L, false), picture(72L, 7L, true), picture(81L, 8L, false)));
        StandingsDao standingsDao = new StandingsDao();
        standingsDao.insertStands(Arrays.asList(standing("b", 71L, 20L), standing("a", 71L, 10L), standing("c", 72L, 30L)));
        // Without this the reads below could hand back the very objects just inserted, hiding what
        // the rows hold.
        MyAppclication.getInstance().getDaoSession().clear();

        List<Project> list = db.getAllProjectList();
        // Project 8, created at 200, comes before project 7, created at 100: the list is newest
        // first.
        assertEquals(Arrays.asList("new", "old"), Arrays.asList(list.get(0).getProjectName(), list.get(1).getProjectName()));
        // Pictures 71 and 72 belong to project 7; picture 81 belongs to 8 and is not counted.
        assertEquals(2, db.getProjectByProjectId(7L).getFloorPlanPictures().size());

        List<FloorPlanPicture> plans = db.getFloorPlanPictureListByProjectId(7L);
        assertEquals(71L, (long) plans.get(0).getFloorPlanPictureId());
        assertTrue(plans.get(1).getComplete());
        // Of 71 and 72, only 72 was saved complete.
        assertEquals(1, db.getCompletePictureNumsByProjectId(7L));

        List<StandingEntity> standings = standingsDao.getStandingsByPictureId(71L);
        // Standing "a", created at 10, comes before "b", created at 20, though it was inserted
        // after it; "c" is on picture 72 and is not returned.
        assertEquals("a", standings.get(0).getStandingPositionUUID());
        assertEquals("b", standings.get(1).getStandingPositionUUID());
    }

    @Test
    public void updatesAndDeletesReachTheRows() {
        DbService db = DbService.getInstance();
        db.saveOrUpdateProject(project(7L, "first", 100L));
        // The server's list is saved again on every refresh: the same project replaces its row
        db.saveOrUpdateProject(project(7L, "renamed", 100L));
        FloorPlanPicture picture = picture(71L, 7L, false);
        db.saveFloorPlanPicture(picture);
        picture.complete = true;
        // The same object saved twice leaves one row holding the later state; the checks further
        // down expect one picture, complete.
        db.saveFloorPlanPicture(picture);
        db.saveOrUpdateLine(new Line(null, null, "l1", 1L, 7L, 71L, "a", "b", false, false, false, false));
        MyAppclication.getInstance().getDaoSession().clear();

        assertEquals(1, db.getAllProjectList().size());
        Project project = db.getProjectByProjectId(7L);
        assertEquals("renamed", project.getProjectName());
        assertEquals(1, db.getAllFloorPlanPictureList().size());
        assertTrue(db.getAllFloorPlanPictureList().get(0).complete);

        // Line l1 of project 7 names standing "a". Marking by that standing flags the line, so it
        // then counts as needing an update and drops out of the project's undeleted lines.
        db.markDeletedLineByStandingPosition(standing("a", 71L, 1L));
        MyAppclication.getInstance().getDaoSession().clear();
        assertEquals(1, db.getNeedUpdateLines().size());
        assertTrue(db.getNotDeleteLineByProjectId(7L).isEmpty());

        // the active entity deletes its own row
        db.deleteProject(project.getId());
        MyAppclication.getInstance().getDaoSession().clear();
        // Deleting by the row id from getId, not by projectId 7, still removes the project, so the
        // lookup by projectId finds nothing.
        assertNull(db.getProjectByProjectId(7L));
        assertTrue(db.getAllProjectList().isEmpty());
    }

    @Test
    public void upgradeFromVersion13KeepsMigratedAndUntouchedTables() {
        // A version 13 database whose LABEL table still lacks index_in_project
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_NAME), null);
        // LABEL as version 13 had it, with no index_in_project column; after the upgrade the old
        // row must read back 0 there.
        old.execSQL("CREATE TABLE \"LABEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"project_id\" INTEGER,"
                + "\"image_name\" TEXT,\"width_percent\" TEXT,\"height_percent\" TEXT,\"label_style\" TEXT,"
                + "\"description\" TEXT,\"function_type\" INTEGER NOT NULL ,\"version_2\" TEXT,"
                + "\"x\" REAL NOT NULL ,\"y\" REAL NOT NULL ,\"degree\" REAL NOT NULL )");
        old.execSQL("INSERT INTO LABEL (project_id, image_name, description, function_type, x, y, degree)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{7L, "plan.jpg", "door", 2, 1.5f, 2.5f, 90f});
        // STANDING_ENTITY is created with the current DAO's schema; false means a plain CREATE
        // TABLE without IF NOT EXISTS.
        StandingEntityDao.createTable(new org.greenrobot.greendao.database.StandardDatabase(old), false);
        old.execSQL("INSERT INTO STANDING_ENTITY (STANDING_POSITION_UUID, FLOOR_PLAN_PICTURE_ID, IS_LOCAL_ONLY,"
                + " PIC_X, PIC_Y, POINT_X, POINT_Y, IS_LOCA_DELETE, IS_LOCAL_CHANGE, STAND_ADD_ID_NUM,"
                + " USER_SET_VIEW_ID) VALUES (?, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0)", new Object[]{"s1", 71L});
        // Stamping version 13 makes the helper see an older schema and upgrade instead of creating
        // tables afresh.
        old.setVersion(13);
        old.close();

        DaoSession daoSession = openSession();

        assertEquals(DaoMaster.SCHEMA_VERSION, helper.getReadableDatabase().getVersion());
        // The old project_id column is read through the ProjectUid property, and degree through
        // getDegrees.
        Label label = daoSession.getLabelDao().queryBuilder().where(LabelDao.Properties.ProjectUid.eq(7L)).unique();
        assertEquals("door", label.getDescription());
        assertEquals(90f, label.getDegrees(), 0f);
        assertEquals(0, label.getIndexInProject());
        assertEquals(1, daoSession.getStandingEntityDao().queryBuilder()
                .where(StandingEntityDao.Properties.StandingPositionUUID.eq("s1")).count());
        // Tables new in this version exist
        daoSession.getProjectDao().insert(project(7L, "p", 1L));
        assertFalse(daoSession.getProjectDao().loadAll().isEmpty());
    }
}
