package com.lorrabex.scan.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrabex.scan.Screens;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.FactoryProjectBean;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the operation screen tests do on screens: wait, find, make a project and ask the backend. */
final class OperationScreens {

    private OperationScreens() {
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds (20 s at most). It runs
     * at least once, so what a tap posted (ButterKnife re-enables clicks by a post) is done.
     */
    static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time. Each step moves the looper 100 ms and
        // sleeps at least 10 ms, so 20 s is at most about 2000 steps.
        long end = System.currentTimeMillis() + 20000;
        do {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step();
        } while (!condition.getAsBoolean());
    }

    /** Lets the main looper's clock move on by the duration. */
    static void advance(Duration duration) {
        // Runs in 100 ms steps, rounding up: 250 ms runs three steps, so 300 ms of looper time. A
        // zero duration runs none.
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // A short real sleep lets other threads run between steps, so what they post to the
            // main looper gets picked up on the next one.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The first text view showing the text; "" finds an empty input field. */
    static View find(View view, String text) {
        // Matches the whole text exactly, unlike MoneySteps.hasText. With "" only an EditText
        // matches, so an empty label is not taken for a field.
        return Screens.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())
                && (!text.isEmpty() || v instanceof EditText));
    }

    /**
     * A project made at the backend for the signed-in user, as the create screen makes it, to be
     * kept on the phone (FactoryProjectDb.saveProject) once the test has set what else it needs.
     */
    static FactoryProject project(String name, ProjectType type) {
        FactoryProject project = new FactoryProject();
        project.setUid(Screens.newProject(name));
        project.setProjectName(name);
        project.setProjectType(type.ordinal());
        // The same models/<uid>/origin/ folder that a project downloaded from the server gets.
        project.setPanoramaOriginOssUrl("models/" + project.getUid() + "/origin/");
        return project;
    }

    /** Whether the screen shows the text (its messages come as snackbars in its content). */
    static boolean shows(android.app.Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    /** The signed-in user's projects at the backend. */
    static List<FactoryProjectBean> remoteProjects() {
        // Blocks the test thread until the backend answers, and only the first emission is used.
        return BaseClient.getAlpcerApi().getFactoryProjectListByUserId(AlpcerLoginManager.getInstance().getPersonalInfo().getUid())
                .blockingFirst().data;
    }

    /** Whether the backend marks the project finished (its solver activated). */
    static boolean finished(long uid) {
        for (FactoryProjectBean bean : remoteProjects()) {
            if (bean.uid == uid) {
                // A null finished counts as not finished.
                return Boolean.TRUE.equals(bean.finished);
            }
        }
        // Failing here keeps a missing project from passing as unfinished.
        throw new AssertionError("no project " + uid);
    }
}
