/*
 * Creates a factory project through CreateFactoryProjectActivity. The test enters a padded name,
 * searches a place in ProjectEditAddressActivity, renames it in ProjectEditAddressCusActivity,
 * then confirms. The first test checks that the backend's project, the result intent's uid and the
 * local FactoryProjectDb row all agree. The second checks that a blank name shows the prompt and
 * creates nothing. Each screen's result is passed back by hand with receiveResult in the order the
 * app would return them: the edit screen to the address screen, then the address screen to the
 * create screen.
 */
package com.lorrabex.scan.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.Screens;
import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.retrofit.response.FactoryProjectBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateFactoryProjectTest {

    @Before
    public void setUp() {
        Screens.allowTaps();
        // A fresh account per test keeps OperationScreens.remoteProjects from holding projects
        // made by other tests.
        TestHosts.newAccount("Zhao");
    }

    @Test
    public void aNewProjectAtAPickedPlaceIsKeptAtTheBackendAndOnThePhone() {
        CreateFactoryProjectActivity screen = Robolectric.buildActivity(CreateFactoryProjectActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_factory_project_name)).setText("  East wing  ");

        // the place: searched, picked, its name edited
        screen.findViewById(R.id.ll_gps).performClick();
        // ll_gps starts the address search for a result. The intent is kept so receiveResult can
        // match it later.
        Intent toAddress = shadowOf(screen).getNextStartedActivityForResult().intent;
        ProjectEditAddressActivity address = Robolectric.buildActivity(ProjectEditAddressActivity.class, toAddress).setup().get();
        ((TextView) address.findViewById(R.id.et_search)).setText("广州塔");
        RecyclerView places = address.findViewById(R.id.recyclerview);
        // The search runs asynchronously, so the wait ends once at least one place is listed, and
        // row 0 is then picked.
        OperationScreens.idleUntil(() -> places.getAdapter().getItemCount() > 0);
        Screens.row(places, 0).performClick();
        Intent toEdit = shadowOf(address).getNextStartedActivityForResult().intent;
        ProjectEditAddressCusActivity edit = Robolectric.buildActivity(ProjectEditAddressCusActivity.class, toEdit).setup().get();
        ((TextView) edit.findViewById(R.id.et_poi)).setText("Tower east gate");
        edit.findViewById(R.id.tv_finish).performClick();
        OperationScreens.idleUntil(edit::isFinishing);
        // Results travel inward first: the edit screen's result goes to the address screen, which
        // then finishes and passes its own result to the create screen.
        shadowOf(address).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        OperationScreens.idleUntil(address::isFinishing);
        shadowOf(screen).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        screen.findViewById(R.id.btn_ok).performClick();
        OperationScreens.idleUntil(screen::isFinishing);

        List<FactoryProjectBean> remote = OperationScreens.remoteProjects();
        assertEquals(1, remote.size());
        // The name arrives trimmed, so "  East wing  " becomes "East wing". The place name is the
        // edited one, not the search result's.
        assertEquals("East wing", remote.get(0).modelName);
        assertEquals("Tower east gate", remote.get(0).poiName);
        // The latitude is compared within 1e-6.
        assertEquals(23.106414, remote.get(0).latitude, 1e-6);

        // The default of 0 only applies if uid is missing, and would then fail the match with the
        // backend's uid. 30 is the code the screen finishes with.
        long uid = shadowOf(screen).getResultIntent().getLongExtra("uid", 0);
        assertEquals(30, shadowOf(screen).getResultCode());
        assertEquals(remote.get(0).uid.longValue(), uid);
        FactoryProject local = new FactoryProjectDb().findProjectByUid(uid);
        assertEquals("East wing", local.getProjectName());
        // The project is stored locally with the simplified type's ordinal.
        assertEquals(ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal(), local.getProjectType());
        // the storage key prefixes the backend gave, under which the pictures go up
        assertEquals(remote.get(0).panoramaOriginOssUrl, local.getPanoramaOriginOssUrl());
        // The processed-picture prefix must end with a slash.
        assertTrue(local.getPanoramaOssUrl().endsWith("/"));
    }

    @Test
    public void aBlankNameCreatesNothing() {
        CreateFactoryProjectActivity screen = Robolectric.buildActivity(CreateFactoryProjectActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_factory_project_name)).setText("   ");
        screen.findViewById(R.id.btn_ok).performClick();
        // A name of three spaces trims to empty, so the screen shows the input_project_name prompt
        // and stays open, and the backend list stays empty.
        OperationScreens.idleUntil(() -> OperationScreens.shows(screen, screen.getString(R.string.input_project_name)));
        assertFalse(screen.isFinishing());
        assertTrue(OperationScreens.remoteProjects().isEmpty());
    }
}
