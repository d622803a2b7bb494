// Stands in for the app backend's scene correlation: projects linked as scenes of a master project.
package hosts.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * SceneBean links: a master project lists other projects as its scenes, each with a scene name
 * and a rank. A scene is addressed by the master's uid and the linked project's uid.
 */
public final class Scenes {

    public static final class Scene {
        public Long id;
        public long masterModelUid;
        public long slaveModelUid;
        public String modelName;
        public String sceneName;
        public Integer rank;
    }

    static final class State {
        long nextId = 1;
        List<Scene> scenes = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    Scenes(Backend backend) {
        this.backend = backend;
        state = backend.store.load("scenes", State.class, State::new);
    }

    void save() {
        backend.store.save("scenes", state);
    }

    void routes(Router r) {
        r.login("GET", "model/{uid}/scenes", c -> {
            Projects.Project master = backend.projects.own(c);
            return master == null ? Projects.missing() : Reply.ok(of(master.uid));
        });
        r.open("GET", "guest/model/{uid}/preScenes", this::preScenes);
        r.login("POST", "scene", this::add);
        r.login("PATCH", "model/{uid}/scene/{sceneUid}", c -> {
            Scene scene = scene(c);
            if (scene == null) {
                return Reply.fail(1, "场景不存在");
            }
            if (c.has("sceneName")) scene.sceneName = c.str("sceneName");
            if (c.has("rank")) scene.rank = c.integer("rank");
            save();
            return Reply.ok(withName(scene));
        });
        r.login("DELETE", "model/{uid}/scene/{sceneUid}", c -> {
            Scene scene = scene(c);
            if (scene == null) {
                return Reply.fail(1, "场景不存在");
            }
            state.scenes.remove(scene);
            save();
            return Reply.ok();
        });
    }

    private Scene scene(Call c) {
        Projects.Project master = backend.projects.own(c);
        String slave = c.var("sceneUid");
        if (master == null || !slave.matches("\\d+")) {
            return null;
        }
        for (Scene scene : state.scenes) {
            if (scene.masterModelUid == master.uid && scene.slaveModelUid == Long.parseLong(slave)) {
                return scene;
            }
        }
        return null;
    }

    private List<Scene> of(long masterUid) {
        List<Scene> list = new ArrayList<>();
        for (Scene scene : state.scenes) {
            if (scene.masterModelUid == masterUid) {
                list.add(withName(scene));
            }
        }
        list.sort(Comparator.comparing(s -> s.rank == null ? Integer.MAX_VALUE : s.rank));
        return list;
    }

    private Scene withName(Scene scene) {
        Projects.Project slave = backend.projects.find(scene.slaveModelUid);
        scene.modelName = slave == null ? null : slave.modelName;
        return scene;
    }

    /** The other projects of the master's owner that may still be linked as scenes. */
    private Reply preScenes(Call c) {
        Projects.Project master = c.var("uid").matches("\\d+") ? backend.projects.find(c.varLong("uid")) : null;
        if (master == null) {
            return Projects.missing();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Projects.Project p : backend.projects.state.projects) {
            if (p.clientUid.equals(master.clientUid) && !p.uid.equals(master.uid) && find(master.uid, p.uid) == null) {
                Map<String, Object> pre = new LinkedHashMap<>();
                pre.put("masterModelUid", master.uid);
                pre.put("slaveModelUid", p.uid);
                pre.put("uid", p.uid);
                pre.put("modelName", p.modelName);
                pre.put("coverUrl", p.coverUrl);
                list.add(pre);
            }
        }
        return Reply.ok(list);
    }

    private Scene find(long master, long slave) {
        for (Scene scene : state.scenes) {
            if (scene.masterModelUid == master && scene.slaveModelUid == slave) {
                return scene;
            }
        }
        return null;
    }

    private Reply add(Call c) {
        Scene in = c.body(Scene.class);
        Projects.Project master = in == null ? null : backend.projects.find(in.masterModelUid);
        Projects.Project slave = in == null ? null : backend.projects.find(in.slaveModelUid);
        if (master == null || slave == null || master.clientUid != c.user.uid) {
            return Projects.missing();
        }
        if (find(master.uid, slave.uid) != null) {
            return Reply.fail(1, "场景已关联");
        }
        Scene scene = new Scene();
        scene.id = state.nextId++;
        scene.masterModelUid = master.uid;
        scene.slaveModelUid = slave.uid;
        scene.sceneName = in.sceneName == null ? slave.modelName : in.sceneName;
        scene.rank = in.rank == null ? of(master.uid).size() + 1 : in.rank;
        state.scenes.add(scene);
        save();
        return Reply.ok(withName(scene));
    }

    /** Drops every link to or from a deleted project. */
    void dropModel(long uid) {
        state.scenes.removeIf(s -> s.masterModelUid == uid || s.slaveModelUid == uid);
        save();
    }
}
