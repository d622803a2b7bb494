// Stands in for the app backend's meta scenes: panoramas with a GPS position that users register for the map.
package hosts.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A user commits a list of meta scenes at once (the original picture's storage key, where and
 * when it was shot); each gets an id and belongs to the committing user.
 */
public final class MetaScenes {

    public static final class MetaScene {
        public Long id;
        public long clientUid;
        public String originalUrl;
        public String shootingTime;
        public String sceneType;
        public double longitude;
        public double latitude;
        public double height;
        public String logoUrl;
        public String createTime;
    }

    static final class State {
        long nextId = 1;
        List<MetaScene> scenes = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    MetaScenes(Backend backend) {
        this.backend = backend;
        state = backend.store.load("metascenes", State.class, State::new);
    }

    void save() {
        backend.store.save("metascenes", state);
    }

    void routes(Router r) {
        r.login("POST", "c/metaScene", this::commit);
    }

    /** The body is a JSON array of scenes; none is stored unless all carry a picture and a position. */
    private Reply commit(Call c) {
        JsonElement body = c.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Reply.fail(1, "没有可登记的场景");
        }
        List<MetaScene> in = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            MetaScene s = Backend.GSON.fromJson(e, MetaScene.class);
            if (s.originalUrl == null || s.originalUrl.isEmpty()
                    || Math.abs(s.latitude) > 90 || Math.abs(s.longitude) > 180) {
                return Reply.fail(1, "场景数据错误");
            }
            in.add(s);
        }
        for (MetaScene s : in) {
            s.id = state.nextId++;
            s.clientUid = c.user.uid;
            s.createTime = backend.time(backend.now());
            state.scenes.add(s);
        }
        save();
        return Reply.ok();
    }

    /** The scenes the user committed, oldest first. */
    List<MetaScene> of(long clientUid) {
        List<MetaScene> list = new ArrayList<>();
        for (MetaScene s : state.scenes) {
            if (s.clientUid == clientUid) {
                list.add(s);
            }
        }
        return list;
    }
}
