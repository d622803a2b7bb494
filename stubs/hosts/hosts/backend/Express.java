// Stands in for the app backend's city-express info of a project and the pictures uploaded for it: plan, business logo and express QR code.
package hosts.backend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Per project: the express type, the WeChat mini program (WxStoreBean) and the pictures the app
 * uploads (multipart part "file"), each stored as the object panorama/{uid}/{kind}.png and served
 * at open/oss/panorama/{uid}/{kind}.png. WorkExpressBean {expressType, expressLogoUrl, wxStore};
 * the project's edit info carries apartmentLogoUrl and businessLogoUrl.
 */
public final class Express {

    static final String PLAN = "apartment_logo";
    static final String LOGO = "business_logo";
    static final String QR_CODE = "express_logo";

    public static final class WxStore {
        public String appId;
        public String originId;
        public String path;
    }

    static final class Works {
        Integer expressType;
        WxStore wxStore;
        /** Object key to the picture, Base64. */
        Map<String, String> objects = new LinkedHashMap<>();
        /** The attributes last registered for the works' objects (isCustom, isSystem, name, height, width). */
        Map<String, Boolean> objectAttr = new LinkedHashMap<>();
    }

    static final class State {
        Map<Long, Works> works = new LinkedHashMap<>();
    }

    private final Backend backend;
    final State state;

    Express(Backend backend) {
        this.backend = backend;
        state = backend.store.load("express", State.class, State::new);
    }

    void save() {
        backend.store.save("express", state);
    }

    void routes(Router r) {
        r.login("GET", "model/{worksUid}/express", c -> {
            Projects.Project p = own(c);
            if (p == null) return Projects.missing();
            Works w = works(p.uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("expressType", w.expressType);
            data.put("expressLogoUrl", url(p.uid, QR_CODE));
            data.put("wxStore", w.wxStore);
            return Reply.ok(data);
        });
        r.login("PUT", "model/{worksUid}/express/attr", c -> change(c, w -> w.expressType = c.integer("expressType")));
        r.login("POST", "c/works/{worksUid}/wxStoreEdit", c -> change(c, w -> {
            WxStore store = new WxStore();
            store.appId = c.str("appId");
            store.originId = c.str("originId");
            store.path = c.str("path");
            w.wxStore = store;
        }));
        for (String kind : new String[]{PLAN, LOGO, QR_CODE}) {
            r.login("POST", "model/{worksUid}/" + kind, c -> {
                Call.Part part = c.file("file") != null ? c.file("file") : c.anyFile();
                if (part == null || part.bytes.length == 0) {
                    return Reply.fail(1, "请选择图片");
                }
                return change(c, w -> w.objects.put(key(c.varLong("worksUid"), kind), Base64.getEncoder().encodeToString(part.bytes)));
            });
        }
        r.login("DELETE", "model/{worksUid}/oss", c -> {
            Projects.Project p = own(c);
            if (p == null) return Projects.missing();
            if (works(p.uid).objects.remove(c.str("ossObjectKey")) == null) {
                return Reply.fail(1, "文件不存在");
            }
            save();
            return Reply.ok();
        });
        r.login("PUT", "model/{worksUid}/oss/attr", c -> change(c, w -> {
            w.objectAttr.clear();
            for (String name : new String[]{"isCustom", "isSystem", "name", "height", "width"}) {
                if (c.has(name)) w.objectAttr.put(name, c.bool(name));
            }
        }));
        r.open("GET", "open/oss/panorama/{uid}/{file}", c -> {
            Works w = c.var("uid").matches("\\d+") ? state.works.get(c.varLong("uid")) : null;
            String data = w == null ? null : w.objects.get("panorama/" + c.var("uid") + "/" + c.var("file"));
            return data == null ? Reply.fail(1, "文件不存在") : Reply.file("image/png", Base64.getDecoder().decode(data));
        });
    }

    interface Change {
        void apply(Works works);
    }

    private Reply change(Call c, Change change) {
        Projects.Project p = own(c);
        if (p == null) return Projects.missing();
        change.apply(works(p.uid));
        save();
        return Reply.ok();
    }

    private Projects.Project own(Call c) {
        return backend.projects.own(c, "worksUid");
    }

    private Works works(long uid) {
        return state.works.computeIfAbsent(uid, k -> new Works());
    }

    static String key(long uid, String kind) {
        return "panorama/" + uid + "/" + kind + ".png";
    }

    /** Where the picture is served, or null when the project has none. */
    String url(long uid, String kind) {
        Works w = state.works.get(uid);
        return w == null || !w.objects.containsKey(key(uid, kind)) ? null : backend.url() + "open/oss/" + key(uid, kind);
    }

    /** Adds the plan and business logo addresses to a project as the app reads it. */
    void addPictures(JsonObject o, long uid) {
        o.addProperty("apartmentLogoUrl", url(uid, PLAN));
        o.addProperty("businessLogoUrl", url(uid, LOGO));
    }
}
