package com.lorrabex.scan.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.Project;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.gen.DaoMaster;
import com.lorrabex.scan.greendao.gen.DaoSession;
import com.lorrabex.scan.greendao.gen.FloorPlanPictureDao;
import com.lorrabex.scan.greendao.gen.LabelDao;
import com.lorrabex.scan.greendao.gen.LineDao;
import com.lorrabex.scan.greendao.gen.ProjectDao;
import com.lorrabex.scan.greendao.gen.StandingEntityDao;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database as the app opens it (MyOpenHelper, DaoMaster, one DaoSession), on real SQLite.
 * The queries are DbService's and StandingsDao's own; those helpers take their session from
 * MyAppclication, so once it exists these can call them instead.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static final String DB_NAME = "scan-test.db";

    private Context context;
    private MyOpenHelper helper;
    private DaoSession session;

    @Before
    public void open() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void close() {
        if (helper != null) {
            helper.close();
        }
        context.deleteDatabase(DB_NAME);
    }

    private DaoSession openSession() {
        helper = new MyOpenHelper(context, DB_NAME, null);
        session = new DaoMaster(helper.getWritableDb()).newSession();
        return session;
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
        DaoSession daoSession = openSession();
        ProjectDao projectDao = daoSession.getProjectDao();
        List<Project> projects = Arrays.asList(project(7L, "old", 100L), project(8L, "new", 200L));
        projectDao.getSession().runInTx(() -> {
            for (Project project : projects) {
                projectDao.insertOrReplace(project);
            }
        });
        daoSession.getFloorPlanPictureDao().insertOrReplaceInTx(
                Arrays.asList(picture(71L, 7L, false), picture(72L, 7L, true), picture(81L, 8L, false)));
        daoSession.getStandingEntityDao().insertOrReplaceInTx(
                Arrays.asList(standing("b", 71L, 20L), standing("a", 71L, 10L), standing("c", 72L, 30L)));
        daoSession.clear();

        List<Project> list = projectDao.queryBuilder().orderDesc(ProjectDao.Properties.CreateTime).list();
        assertEquals(Arrays.asList("new", "old"), Arrays.asList(list.get(0).getProjectName(), list.get(1).getProjectName()));
        Project old = projectDao.queryBuilder().where(ProjectDao.Properties.ProjectId.eq(7L)).unique();
        assertEquals(2, old.getFloorPlanPictures().size());

        List<FloorPlanPicture> plans = daoSession.getFloorPlanPictureDao().queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(7L))
                .orderAsc(FloorPlanPictureDao.Properties.FloorPlanPictureId)
                .list();
        assertEquals(71L, (long) plans.get(0).getFloorPlanPictureId());
        assertTrue(plans.get(1).getComplete());
        assertEquals(1, daoSession.getFloorPlanPictureDao().queryBuilder()
                .where(FloorPlanPictureDao.Properties.ProjectId.eq(7L),
                        FloorPlanPictureDao.Properties.Complete.eq(true))
                .count());

        List<StandingEntity> standings = daoSession.getStandingEntityDao().queryBuilder()
                .where(StandingEntityDao.Properties.FloorPlanPictureId.eq(71L),
                        StandingEntityDao.Properties.IsLocaDelete.eq(false))
                .orderAsc(StandingEntityDao.Properties.StandingPositionCreateTime)
                .list();
        assertEquals("a", standings.get(0).getStandingPositionUUID());
        assertEquals("b", standings.get(1).getStandingPositionUUID());
    }

    @Test
    public void updatesAndDeletesReachTheRows() {
        DaoSession daoSession = openSession();
        ProjectDao projectDao = daoSession.getProjectDao();
        projectDao.insertOrReplace(project(7L, "first", 100L));
        // The server's list is saved again on every refresh: the same project replaces its row
        projectDao.insertOrReplace(project(7L, "renamed", 100L));
        FloorPlanPicture picture = picture(71L, 7L, false);
        daoSession.getFloorPlanPictureDao().insertOrReplace(picture);
        picture.complete = true;
        daoSession.getFloorPlanPictureDao().insertOrReplace(picture);
        Line line = new Line(null, null, "l1", 1L, 7L, 71L, "a", "b", false, false, false, false);
        daoSession.getLineDao().insertOrReplace(line);
        daoSession.clear();

        assertEquals(1, projectDao.count());
        Project project = projectDao.queryBuilder().where(ProjectDao.Properties.ProjectId.eq(7L)).unique();
        assertEquals("renamed", project.getProjectName());
        assertEquals(1, daoSession.getFloorPlanPictureDao().count());
        assertTrue(daoSession.getFloorPlanPictureDao().loadAll().get(0).complete);

        // markDeletedLineByStandingPosition: a soft delete through saveInTx
        List<Line> lines = daoSession.getLineDao().queryBuilder().where(LineDao.Properties.FromUUID.eq("a")).list();
        lines.get(0).setDeleted(true);
        lines.get(0).setNeedUpdate(true);
        daoSession.getLineDao().saveInTx(lines);
        daoSession.clear();
        assertEquals(1, daoSession.getLineDao().queryBuilder().where(LineDao.Properties.NeedUpdate.eq(true)).count());
        assertEquals(0, daoSession.getLineDao().queryBuilder().where(LineDao.Properties.ProjectId.eq(7L),
                LineDao.Properties.Deleted.eq(false)).count());

        // deleteProject: the active entity deletes its own row
        projectDao.load(project.getId()).delete();
        daoSession.clear();
        assertNull(projectDao.load(project.getId()));
        assertEquals(0, projectDao.count());
    }

    @Test
    public void upgradeFromVersion13KeepsMigratedAndUntouchedTables() {
        // A version 13 database whose LABEL table still lacks index_in_project
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DB_NAME), null);
        old.execSQL("CREATE TABLE \"LABEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"project_id\" INTEGER,"
                + "\"image_name\" TEXT,\"width_percent\" TEXT,\"height_percent\" TEXT,\"label_style\" TEXT,"
                + "\"description\" TEXT,\"function_type\" INTEGER NOT NULL ,\"version_2\" TEXT,"
                + "\"x\" REAL NOT NULL ,\"y\" REAL NOT NULL ,\"degree\" REAL NOT NULL )");
        old.execSQL("INSERT INTO LABEL (project_id, image_name, description, function_type, x, y, degree)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[]{7L, "plan.jpg", "door", 2, 1.5f, 2.5f, 90f});
        StandingEntityDao.createTable(new org.greenrobot.greendao.database.StandardDatabase(old), false);
        old.execSQL("INSERT INTO STANDING_ENTITY (STANDING_POSITION_UUID, FLOOR_PLAN_PICTURE_ID, IS_LOCAL_ONLY,"
                + " PIC_X, PIC_Y, POINT_X, POINT_Y, IS_LOCA_DELETE, IS_LOCAL_CHANGE, STAND_ADD_ID_NUM,"
                + " USER_SET_VIEW_ID) VALUES (?, ?, 0, 0, 0, 0, 0, 0, 0, 0, 0)", new Object[]{"s1", 71L});
        old.setVersion(13);
        old.close();

        DaoSession daoSession = openSession();

        assertEquals(DaoMaster.SCHEMA_VERSION, helper.getReadableDatabase().getVersion());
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
