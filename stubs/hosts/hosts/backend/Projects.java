// Stands in for the app backend's projects ("models"): create, list, delete, attributes, online state, solver, hand-over, edit info, cover, panorama page.
package hosts.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The projects of each user. A new project gets a uid and the two storage key prefixes under
 * which the app uploads its photos and files (models/<uid>/origin/ and models/<uid>/panorama/).
 * Activating the solver marks the project finished and gives it a panorama page served here.
 */
public final class Projects {

    public static final class Settings {
        public boolean autoMoveEnabled;
        public boolean autoRotateEnabled = true;
        public boolean gyEnabled = true;
        public boolean thumbEnabled = true;
        public boolean moved;
    }

    public static final class Project {
        public Long id;
        public Long uid;
        public Long clientUid;
        public Double longitude;
        public Double latitude;
        public String modelName;
        public String poiName;
        public String adCode;
        public Boolean finished = false;
        public String desc;
        public String address;
        public Long browseCount = 0L;
        public boolean opened;
        public boolean onLined;
        public String panoramaOriginOssUrl;
        public String panoramaOssUrl;
        public String coverUrl;
        public Integer coverWidth;
        public Integer coverHeight;
        public String contact;
        public String note;
        public List<String> tags = new ArrayList<>();
        public Settings settings = new Settings();
        public Long bgmUid;
        public String bgmName;
        public String createTime;
    }

    static final class State {
        long nextUid = 100001;
        List<Project> projects = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    Projects(Backend backend) {
        this.backend = backend;
        state = backend.store.load("projects", State.class, State::new);
    }

    void save() {
        backend.store.save("projects", state);
    }

    void routes(Router r) {
        r.login("GET", "client/{clientUid}/models", this::list);
        r.login("GET", "c/dbWorksList", this::works);
        r.login("POST", "modelvo", this::create);
        r.login("DELETE", "model/{uid}", this::delete);
        r.login("PATCH", "model/{uid}/attr", this::attr);
        r.login("PATCH", "model/{uid}/onLined", c -> update(c, p -> {
            if (c.has("onLined")) p.onLined = Boolean.TRUE.equals(c.bool("onLined"));
        }));
        r.login("PATCH", "model/{uid}/oss/attr", c -> update(c, p -> p.contact = c.str("contact")));
        r.login("GET", "model/{uid}/finished", this::finished);
        r.login("PATCH", "model/{uid}/finished", c -> update(c, p -> p.finished = Boolean.TRUE.equals(c.bool("finished"))));
        r.login("POST", "model/{uid}/activateSolver", c -> update(c, p -> p.finished = true));
        r.login("POST", "model/{uid}/distribute", this::distribute);
        r.login("GET", "model/{uid}/edit/info", this::editInfo);
        r.login("PATCH", "model/{uid}/cover/attr", c -> update(c, p -> {
            p.coverWidth = c.integer("w");
            p.coverHeight = c.integer("h");
            // The app uploads the cover to storage under this key before it calls here.
            p.coverUrl = backend.metaScenes.served("panorama/" + p.uid + "/cover.jpg");
        }));
        r.open("GET", "open/panorama/{uid}", this::panoramaPage);
    }

    Project find(long uid) {
        for (Project p : state.projects) {
            if (p.uid == uid) {
                return p;
            }
        }
        return null;
    }

    /** The project of the path's uid when the caller owns it, else null. */
    Project own(Call c) {
        return own(c, "uid");
    }

    /** The project of the path variable var when the caller owns it, else null. */
    Project own(Call c, String var) {
        String uid = c.var(var);
        Project p = uid == null || !uid.matches("\\d+") ? null : find(Long.parseLong(uid));
        return p != null && p.clientUid == c.user.uid ? p : null;
    }

    static Reply missing() {
        return Reply.fail(1, "项目不存在");
    }

    interface Change {
        void apply(Project p);
    }

    Reply update(Call c, Change change) {
        Project p = own(c);
        if (p == null) {
            return missing();
        }
        change.apply(p);
        save();
        return Reply.ok();
    }

    /** A project as the app reads it (FactoryProjectBean and more): the panorama link made absolute. */
    JsonObject out(Project p) {
        JsonObject o = Backend.GSON.toJsonTree(p).getAsJsonObject();
        backend.express.addPictures(o, p.uid);
        if (Boolean.TRUE.equals(p.finished)) {
            String url = backend.url() + "open/panorama/" + p.uid;
            o.addProperty("panoramaUrl", url);
            o.addProperty("link", url);
        }
        return o;
    }

    private Reply list(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = state.projects.size() - 1; i >= 0; i--) {
            Project p = state.projects.get(i);
            if (p.clientUid == c.user.uid) {
                list.add(out(p));
            }
        }
        return Reply.ok(list);
    }

    private Reply create(Call c) {
        Project in = c.body(Project.class);
        if (in == null || in.modelName == null || in.modelName.trim().isEmpty()) {
            return Reply.fail(1, "项目名称不能为空");
        }
        Project p = add(c.user.uid, in.modelName.trim());
        p.longitude = in.longitude;
        p.latitude = in.latitude;
        p.address = in.address;
        p.adCode = in.adCode;
        p.poiName = in.poiName;
        p.desc = in.desc;
        save();
        return Reply.ok(out(p));
    }

    /** A new project of the user, with its uid and storage key prefixes. */
    Project add(long clientUid, String modelName) {
        Project p = new Project();
        p.uid = state.nextUid++;
        p.id = p.uid;
        p.clientUid = clientUid;
        p.modelName = modelName;
        p.panoramaOriginOssUrl = "models/" + p.uid + "/origin/";
        p.panoramaOssUrl = "models/" + p.uid + "/panorama/";
        p.createTime = backend.time(backend.now());
        state.projects.add(p);
        save();
        return p;
    }

    private Reply delete(Call c) {
        Project p = own(c);
        if (p == null) {
            return missing();
        }
        state.projects.remove(p);
        save();
        backend.scenes.dropModel(p.uid);
        return Reply.ok();
    }

    private Reply attr(Call c) {
        return update(c, p -> {
            if (c.has("name")) p.modelName = c.str("name");
            if (c.has("desc")) p.desc = c.str("desc");
            if (c.has("opened")) p.opened = Boolean.TRUE.equals(c.bool("opened"));
            if (c.has("finished")) p.finished = Boolean.TRUE.equals(c.bool("finished"));
            if (c.has("poiName")) p.poiName = c.str("poiName");
            if (c.has("address")) p.address = c.str("address");
            if (c.has("adCode")) p.adCode = c.str("adCode");
            if (c.has("longitude")) p.longitude = c.dbl("longitude");
            if (c.has("latitude")) p.latitude = c.dbl("latitude");
            if (c.has("contact")) p.contact = c.str("contact");
            if (c.has("note")) p.note = c.str("note");
        });
    }

    private Reply finished(Call c) {
        Project p = own(c);
        if (p == null) {
            return missing();
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("finished", String.valueOf(Boolean.TRUE.equals(p.finished)));
        return Reply.ok(data);
    }

    /** Hands the project over to the account of the given phone number. */
    private Reply distribute(Call c) {
        Project p = own(c);
        if (p == null) {
            return missing();
        }
        Accounts.User to = backend.accounts.byPhone(c.str("phoneNumber"));
        if (to == null) {
            return Reply.fail(1, "该手机号未注册");
        }
        p.clientUid = to.uid;
        save();
        return Reply.ok();
    }

    /** ProjectEditInfoBean: the project with its tags, cover, music and link. */
    private Reply editInfo(Call c) {
        Project p = own(c);
        return p == null ? missing() : Reply.ok(out(p));
    }

    private Reply panoramaPage(Call c) {
        Project p = c.var("uid").matches("\\d+") ? find(Long.parseLong(c.var("uid"))) : null;
        if (p == null || !Boolean.TRUE.equals(p.finished)) {
            return Reply.fail(1, "全景不存在");
        }
        String name = p.modelName.replace("&", "&amp;").replace("<", "&lt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1><p>" + p.uid + "</p></body></html>";
        return Reply.file("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The user's projects as a page (Pagelist), newest first, those whose name holds the keyword. */
    private Reply works(Call c) {
        String keyword = c.str("keyword");
        int pageNum = c.integer("pageNum") == null ? 1 : c.integer("pageNum");
        int pageSize = c.integer("pageSize") == null ? 10 : c.integer("pageSize");
        if (pageNum < 1 || pageSize < 1) {
            return Reply.fail(1, "分页参数错误");
        }
        List<JsonObject> all = new ArrayList<>();
        for (int i = state.projects.size() - 1; i >= 0; i--) {
            Project p = state.projects.get(i);
            if (p.clientUid == c.user.uid && (keyword == null || keyword.isEmpty() || p.modelName.contains(keyword))) {
                all.add(out(p));
            }
        }
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("size", to - from);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("pages", (all.size() + pageSize - 1) / pageSize);
        page.put("isLastPage", to >= all.size());
        page.put("list", all.subList(from, to));
        return Reply.ok(page);
    }
}
