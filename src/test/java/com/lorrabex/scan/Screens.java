package com.lorrabex.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.FactoryProjectBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.zachary.imageselector.utils.ImageSelector;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Moving between screens in tests as a user does: tapping, opening what a tap starts, coming back,
 * picking pictures; and finding what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Each test starts the clock afresh, while the time of the last tap is kept for the whole run
     * and may lie ahead of it; and ButterKnife's guard against double taps is lifted by a task that
     * a finished test's main looper drops. Either would make every tap of the next test count as a
     * repeat.
     */
    public static void allowTaps() {
        // Zero puts the last tap far in the past, whatever time this test's clock starts at.
        ReflectionHelpers.setStaticField(ToolUtils.class, "lastClickTime", 0L);
        // Lifts the double-tap guard that a dropped task would have reset.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Taps the view, half a second after the last tap so it is not dropped as a repeat. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view of the dialog that shows the text. */
    public static void tap(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no view saying " + text, view);
        tap(view);
    }

    /** Taps the view as tap(activity, id) does; what the tap posted then runs. */
    public static void tap(View view) {
        // Moving the main looper's clock on by a second covers the half-second gap and runs a
        // pending re-enable of ButterKnife's guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // Runs what the click posted, such as a started screen or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and starts the screen it asks for with a request for its result. */
    public static <T extends Activity> T open(Activity parent, int id, Class<T> screen) {
        tap(parent, id);
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // The parent stays resumed; only the child's lifecycle is driven here.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /**
     * Like open, tapping again until the screen, still loading what the tap needs, starts the next
     * one, as a user taps again when nothing happens.
     */
    public static <T extends Activity> T openWhenReady(Activity parent, int id, Class<T> screen) {
        // A one-element array, because the lambda can only set an effectively final variable.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Every round taps again and runs the looper, until a screen is started for a result.
        TestHosts.idleUntil(() -> {
            tap(parent, id);
            started[0] = shadowOf(parent).getNextStartedActivityForResult();
            return started[0] != null;
        });
        assertEquals(screen.getName(), started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0].intent).setup().get();
    }

    /** Hands the finished screen's result to the screen that started it. */
    public static void giveBack(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent is the one the parent started it with, so the parent matches the
        // result to its request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A project of the signed-in account, created at the backend as the create screen does; its uid. */
    public static long newProject(String name) {
        FactoryProjectBean project = new FactoryProjectBean();
        project.modelName = name;
        // blockingFirst waits on this thread for the backend's reply; the account must already be
        // signed in.
        return BaseClient.getAlpcerApi().createFactoryProject(project).blockingFirst().data.uid;
    }

    /** A JPEG picture of the size in the app's cache, as the phone's gallery holds one. */
    public static File picture(String name, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // An all-black RGB image of the given size, stored as JPEG.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The picture picker the screen started answers with the files, as ImageSelector does. */
    public static void pick(Activity screen, Intent picker, File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
    }

    /** The screen's fragment of the type. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row at the position, laid out as on a tall screen. */
    public static View row(RecyclerView list, int position) {
        // An exact 1080 x 4000 pixel layout binds rows far down the list.
        // findViewHolderForAdapterPosition only finds rows that are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view showing the text among those laid out now, or null. */
    public static View withText(View view, String text) {
        // contentEquals also matches styled text (any CharSequence) by its characters.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view, the given one or one laid out inside it, that passes the test, or null. */
    public static View find(View view, Predicate<View> test) {
        // Depth first, parent before children, so the outermost match wins.
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }
}
