// Stands in for the app backend's update check (open/c/zhipaiApp) and the APK download it points at.
package hosts.backend;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The latest published app version: UpdateInfoBean {versionCode, versionName, updateInfo, apkUrl}.
 * The app offers the update when its own versionCode is lower. Version 1 ("1.0") is published
 * until a test publishes another with {@link Backend#publishApp}.
 */
public final class Updates {

    static final class State {
        int versionCode = 1;
        String versionName = "1.0";
        String updateInfo = "";
        /** The APK file, Base64. */
        String apk = "";
    }

    private final Backend backend;
    final State state;

    Updates(Backend backend) {
        this.backend = backend;
        state = backend.store.load("updates", State.class, State::new);
    }

    void routes(Router r) {
        r.open("GET", "open/c/zhipaiApp", c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("versionCode", state.versionCode);
            data.put("versionName", state.versionName);
            data.put("updateInfo", state.updateInfo);
            data.put("apkUrl", backend.url() + "open/apk/app-" + state.versionCode + ".apk");
            return Reply.ok(data);
        });
        // The old Scan app's check (appType=route): AppVersion {versionName, versionCode, upInfo}.
        r.open("GET", "file/getAppVersion", c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("versionName", state.versionName);
            data.put("versionCode", state.versionCode);
            data.put("upInfo", state.updateInfo);
            return Reply.ok(data);
        });
        r.open("GET", "open/apk/{name}", c -> c.var("name").equals("app-" + state.versionCode + ".apk")
                ? Reply.file("application/vnd.android.package-archive", Base64.getDecoder().decode(state.apk))
                : Reply.fail(1, "文件不存在"));
    }

    void publish(int versionCode, String versionName, String updateInfo, byte[] apk) {
        state.versionCode = versionCode;
        state.versionName = versionName;
        state.updateInfo = updateInfo;
        state.apk = Base64.getEncoder().encodeToString(apk);
        backend.store.save("updates", state);
    }
}
