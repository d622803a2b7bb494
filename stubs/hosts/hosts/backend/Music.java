// Stands in for the app backend's background music library: the tracks, the recommended (shuffled) pages of rand/bgm, and the audio files by plain URL.
package hosts.backend;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Tracks are added with {@link Backend#addBgm}; each is BackgroundMusicEntity {id, uid, bgmFileName,
 * bgmResourceUrl, bgmSongName, bgmMd5}, its bgmResourceUrl served here. rand/bgm pages through the
 * whole library in an order fixed by the rand number the app sends, so the same number pages
 * consistently and another number gives another order.
 */
public final class Music {

    public static final class Bgm {
        public long id;
        public String bgmFileName;
        public String bgmSongName;
        public String bgmMd5;
        /** The audio file, Base64. */
        public String audio;
    }

    static final class State {
        long nextId = 1;
        List<Bgm> bgms = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    Music(Backend backend) {
        this.backend = backend;
        state = backend.store.load("music", State.class, State::new);
    }

    void routes(Router r) {
        r.login("GET", "rand/bgm", c -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Bgm bgm : state.bgms) {
                all.add(out(bgm));
            }
            Long rand = c.lng("rand");
            Collections.shuffle(all, new Random(rand == null ? 0 : rand));
            Integer pageNum = c.integer("pageNum");
            Integer pageSize = c.integer("pageSize");
            return Reply.ok(MetaScenes.page(all, pageNum == null ? 1 : pageNum, pageSize == null ? 10 : pageSize));
        });
        r.open("GET", "open/bgm/{file}", c -> {
            for (Bgm bgm : state.bgms) {
                if (c.var("file").equals(bgm.bgmMd5 + extension(bgm.bgmFileName))) {
                    return Reply.file("audio/mpeg", Base64.getDecoder().decode(bgm.audio));
                }
            }
            return Reply.fail(1, "文件不存在");
        });
    }

    long add(String songName, String fileName, byte[] audio) throws Exception {
        Bgm bgm = new Bgm();
        bgm.id = state.nextId++;
        bgm.bgmSongName = songName;
        bgm.bgmFileName = fileName;
        bgm.bgmMd5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(audio));
        bgm.audio = Base64.getEncoder().encodeToString(audio);
        state.bgms.add(bgm);
        backend.store.save("music", state);
        return bgm.id;
    }

    private Map<String, Object> out(Bgm bgm) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", bgm.id);
        data.put("uid", bgm.id);
        data.put("bgmFileName", bgm.bgmFileName);
        data.put("bgmResourceUrl", backend.url() + "open/bgm/" + bgm.bgmMd5 + extension(bgm.bgmFileName));
        data.put("bgmSongName", bgm.bgmSongName);
        data.put("bgmMd5", bgm.bgmMd5);
        return data;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? ".mp3" : fileName.substring(dot);
    }
}
