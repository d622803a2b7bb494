package com.lorrabex.scan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jalnevo.bean.Beans;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.oss.OssService;
import com.bralelor.camera.library.connection.NetworkHelper;
import hosts.backend.Backend;
import hosts.camera360.Camera360;
import hosts.faro.FaroScanner;
import hosts.flashair.FlashAirCard;
import hosts.ntrip.NtripCaster;
import hosts.oss.Oss;
import hosts.theta.ThetaCamera;
import hosts.winserver.ProcessingServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts the app as a phone would, in Robolectric's sandbox: `mvn -B -Prun [-Dapp.steps=...]`.
 * Starts the host stand-ins of stubs/hosts on 127.0.0.1 and points the app's address settings at
 * them, launches the manifest's launcher activity, performs the steps (comma separated:
 * type:VIEW_ID=TEXT, click:VIEW_ID, back, wifi:SSID), follows the screens they start, then prints
 * the view tree and writes target/run/<Activity>.png. Not a test: Surefire's name patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    /**
     * The screen on top is the current one: start pushes each new screen, and follow pops the ones
     * that finish.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Runs before the launch, so the app's storage checks already see room on the phone.
        TestStorage.phone();
        // The Theta camera: both its own-Wi-Fi address and the saved camera address point at the stand-in.
        ThetaCamera theta = ThetaCamera.start();
        Beans.IP_ADDRESS = theta.address();
        // commit writes synchronously, so the address is saved before the launcher activity can
        // read it.
        app.getSharedPreferences("factoryDevices", Context.MODE_PRIVATE).edit().putString("thetaIp", theta.address()).commit();
        // Object storage: the app's storage settings point at the stand-in, with its key pair.
        Oss oss = Oss.start(new File("target/run/oss"), "run-key-id", "run-key-secret");
        app.getSharedPreferences(OssService.SP_NAME, Context.MODE_PRIVATE).edit().putString("endpoint", oss.endpoint())
                .putString("bucket", "scan-bucket").putString("accessKeyId", "run-key-id")
                .putString("accessKeySecret", "run-key-secret").commit();
        OssService.getInstance().setContext(app);
        BaseUrl.OSS_POINT = oss.url("scan-bucket", "");
        // The 360 camera.
        Camera360 camera = Camera360.start(0);
        NetworkHelper.cameraHost = "127.0.0.1";
        NetworkHelper.cameraPort = camera.port();
        // The app backend, with the seeded account 13800000000 / 123456.
        Backend backend = Backend.start(new File("target/run/backend"));
        BaseUrl.URL = backend.url();
        // The network check pings this machine.
        BaseUrl.PING_HOST = "127.0.0.1";
        // Released meta scenes are checked against what was uploaded to storage.
        backend.useObjectStorage(oss.endpoint(), "scan-bucket");
        // The on-site processing server (port 8080 of BaseUrl.wifiIp), a FlashAir card, and the Faro
        // scanner's share where Samba can run.
        try {
            // Only when this start succeeds is BaseUrl.wifiIp pointed here; on failure the app
            // keeps its own address and the run goes on.
            ProcessingServer.start("127.0.0.1");
            BaseUrl.wifiIp = "127.0.0.1";
        } catch (java.io.IOException e) {
            System.out.println("The processing server stand-in did not start (port 8080 in use?): " + e);
        }
        BaseUrl.FLASHAIR = FlashAirCard.start(new File("target/run/flashair")).url();
        // The Faro share starts only where FaroScanner.available() holds. The shutdown hook stops
        // it when the JVM exits.
        if (FaroScanner.available()) {
            FaroScanner scanner = FaroScanner.start(new File("target/run/faro"));
            Runtime.getRuntime().addShutdownHook(new Thread(scanner::stop));
            BaseUrl.faroIp = scanner.address();
        }
        // The RTK correction caster of the meta-scene shooting dialog; its account is typed there.
        NtripCaster caster = NtripCaster.start("RTCM32", "rtk01", "rtk01");
        app.getSharedPreferences("ntrip", Context.MODE_PRIVATE).edit().putString("host", "127.0.0.1")
                .putInt("port", caster.port()).putString("mountPoint", "RTCM32").commit();
        System.out.println("RTK corrections: account rtk01:rtk01 at 127.0.0.1:" + caster.port());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launch.getComponent().getClassName();
        Class<?> type;
        try {
            // A launcher named in the manifest but absent from the classpath ends the run quietly,
            // with no screen printed.
            type = Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity " + name + " is not in the build yet.");
            return;
        }
        System.out.println("Launching " + name + " in " + app.getClass().getName());
        start(type.asSubclass(Activity.class), launch);
        String steps = System.getProperty("app.steps", "");
        // The empty check matters: "".split(",") gives one empty string, which would be performed
        // as a step.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            perform(step.trim());
        }
        // After the steps and follow, the top of the stack is the screen the user would see.
        Activity activity = screens.peek();
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // The decor view was laid out by setup at the configured 360dp x 640dp, xhdpi (2x), so the
        // picture is 720 x 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/run/" + activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }

    private void start(Class<? extends Activity> type, Intent intent) {
        // setup takes the screen through create, start and resume and makes it visible.
        screens.push(Robolectric.buildActivity(type, intent).setup().get());
        idle();
    }

    private void perform(String step) throws Exception {
        Activity activity = screens.peek();
        System.out.println("Step " + step + " on " + activity.getClass().getSimpleName());
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("wifi:")) {
            // The phone joins a Wi-Fi network, as in its settings (the 360 camera's hotspot, say).
            WifiInfo info = ShadowWifiInfo.newInstance();
            // Drops the "wifi:" prefix: "wifi:CamNet" joins "CamNet".
            shadowOf(info).setSSID(step.substring(5));
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        } else {
            // The limit of 2 keeps later ':' and '=' in the text: "type:et_name=a=b" types "a=b"
            // into et_name.
            String[] kind = step.split(":", 2);
            String[] idAndText = kind[1].split("=", 2);
            // getIdentifier gives 0 for an unknown name, so the check below reports the missing
            // view.
            View view = activity.findViewById(activity.getResources().getIdentifier(idAndText[0], "id", activity.getPackageName()));
            if (view == null) throw new IllegalStateException("No view " + idAndText[0] + " on " + activity.getClass().getSimpleName());
            // Any kind but "type" is a click.
            if (kind[0].equals("type")) ((TextView) view).setText(idAndText[1]);
            else view.performClick();
        }
        idle();
        follow();
    }

    /** Follows the screens the last step started, and drops the finished ones. */
    private void follow() throws Exception {
        // At most 20 hops, so screens that keep starting one another cannot stall the run.
        for (int i = 0; i < 20; i++) {
            Activity current = screens.peek();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                // As in the system, a cleared task drops every earlier screen before the new one
                // is pushed.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) screens.clear();
                start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                continue;
            }
            // The last screen is never popped, so peek always has a screen to print and draw.
            if (current.isFinishing() && screens.size() > 1) {
                screens.pop();
                continue;
            }
            return;
        }
    }

    private static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id have NO_ID (-1) and are printed without a name.
        String id = view.getId() > 0 ? " #" + name(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        try {
            // Ids generated at run time have no resource entry; they are printed in hex.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
