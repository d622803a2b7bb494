package com.lorrabex.scan.legacy;

import static org.junit.Assert.assertTrue;

import com.lorrabex.scan.TestHosts;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.manager.LineManager;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;

import hosts.backend.Backend;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Lines joining standing positions on a plan go to the server through LineManager's upload loop,
 * which the project list starts: an accepted line keeps the server's id, one the server refuses is
 * dropped here rather than sent again and again.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyLinesTest {

    @Test
    public void lineReachesTheServerAndARefusedLineIsDroppedHere() {
        LegacyTestSupport.signIn();
        Backend backend = TestHosts.backend();
        // The nanoTime suffix keeps both names apart from projects other tests add at the same
        // backend.
        String yard = "Yard " + System.nanoTime();
        String annex = "Annex " + System.nanoTime();
        long yardId = backend.addScanProject(Backend.SEED_PHONE, yard);
        long annexId = backend.addScanProject(Backend.SEED_PHONE, annex);
        // MainActivity is built only so that its project list starts LineManager's upload loop.
        Robolectric.buildActivity(MainActivity.class).setup();

        String joined = join(yardId);
        TestHosts.idleUntil(() -> backend.scanLines(yard).contains(joined));
        // The server's id and the cleared needUpdate flag come after the server accepts the line.
        // The server holding the line does not yet mean the row is updated.
        TestHosts.idleUntil(() -> {
            Line saved = DbService.getInstance().getLineByLineUUID(joined);
            return saved.getLineId() != null && !saved.getNeedUpdate();
        });

        // a colleague deletes the annex at the server while a line is drawn on its plan here
        backend.deleteScanProject(annex);
        String refused = join(annexId);
        // The refused line's row goes from the phone. The wait ends once the row is gone.
        TestHosts.idleUntil(() -> DbService.getInstance().getLineByLineUUID(refused) == null);
        // Dropping the refused line leaves the accepted one at the server.
        assertTrue(backend.scanLines(yard).contains(joined));
    }

    /** Two new positions of the project joined, as two taps in line mode do, and the line saved; returns its UUID. */
    private static String join(long projectId) {
        LineManager lines = LineManager.getInstance();
        // Set before the first position is added.
        lines.setProjectId(projectId);
        lines.addLine(position(projectId));
        // Read between the two taps, while the line is still the temp line.
        String uuid = lines.getTempLine().getLineUUID();
        lines.addLine(position(projectId));
        lines.finishEditLine();
        return uuid;
    }

    private static StandingEntity position(long projectId) {
        StandingEntity position = new StandingEntity();
        position.setStandingPositionUUID(UUID.randomUUID().toString());
        position.setProjectId(projectId);
        return position;
    }
}
