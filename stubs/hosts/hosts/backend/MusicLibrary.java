// Stands in for the app backend's background music library: the tracks by name and tag, the top tracks of each tag, the recommended (shuffled) pages of rand/bgm, uploads, a project's music, and the audio files.
package hosts.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * A fixed library of tracks, each under one or more tags, the tracks added to it with
 * {@link Backend#addBgm}, and the tracks users upload (bgm/file). Every track is served over HTTP at
 * open/music/{uid}.{ext}: fixed tracks are short WAV tones made here, one pitch per track; added and
 * uploaded ones are the bytes sent. Lists are Pagelist {total,size,pageNum,pageSize,pages,isLastPage,list}
 * of BackgroundMusicEntity {id,uid,bgmFileName,bgmResourceUrl,bgmSongName,bgmMd5}. rand/bgm pages
 * through the library in an order fixed by the rand number the app sends.
 */
public final class MusicLibrary {

    static final String[] TAGS = {"轻快", "舒缓", "商务", "古典"};

    /** The library: song name and its tags (indexes into TAGS). */
    private static final Object[][] LIBRARY = {
            {"晨光", new int[]{0}}, {"漫步", new int[]{0, 1}}, {"跃动", new int[]{0}}, {"微风", new int[]{1}},
            {"静夜", new int[]{1, 3}}, {"远山", new int[]{1}}, {"会议厅", new int[]{2}}, {"城市之窗", new int[]{2, 0}},
            {"启航", new int[]{2}}, {"小步舞曲", new int[]{3}}, {"回旋曲", new int[]{3}}, {"夜曲", new int[]{3, 1}}};
    private static final long FIRST_LIBRARY_UID = 300001;

    public static final class Bgm {
        public long id;
        public long uid;
        public String bgmFileName;
        public String bgmSongName;
        public String bgmMd5;
        public List<String> tags = new ArrayList<>();
        /** The uploader's account, null for library tracks. */
        public Long clientUid;
        public String createTime;
        /** The file sent, Base64; null for the fixed tracks. */
        String data;
    }

    static final class State {
        long nextUid = 500001;
        /** Uploads, and the tracks added to the library (clientUid null). */
        List<Bgm> uploads = new ArrayList<>();
    }

    private final Backend backend;
    final State state;
    private final List<Bgm> library = new ArrayList<>();

    MusicLibrary(Backend backend) {
        this.backend = backend;
        state = backend.store.load("musiclibrary", State.class, State::new);
        for (int i = 0; i < LIBRARY.length; i++) {
            Bgm bgm = new Bgm();
            bgm.uid = bgm.id = FIRST_LIBRARY_UID + i;
            bgm.bgmSongName = (String) LIBRARY[i][0];
            bgm.bgmFileName = bgm.uid + ".wav";
            for (int tag : (int[]) LIBRARY[i][1]) bgm.tags.add(TAGS[tag]);
            bgm.bgmMd5 = md5(audio(bgm));
            library.add(bgm);
        }
    }

    void save() {
        backend.store.save("musiclibrary", state);
    }

    void routes(Router r) {
        r.open("GET", "bgm/tags", c -> {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (int i = 0; i < TAGS.length; i++) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("bgmTagName", TAGS[i]);
                tag.put("url", backend.url() + "open/music/tag/" + i + ".png");
                tags.add(tag);
            }
            return Reply.ok(tags);
        });
        r.open("GET", "bgms", c -> {
            String name = c.str("bgmSongName");
            List<Bgm> found = new ArrayList<>();
            for (Bgm bgm : tracks()) {
                if (name == null || bgm.bgmSongName.contains(name.trim())) found.add(bgm);
            }
            return page(found, c);
        });
        r.open("GET", "bgms/tag", c -> page(tagged(c.str("tag")), c));
        r.login("GET", "rand/bgm", c -> {
            List<Bgm> all = tracks();
            Long rand = c.lng("rand");
            Collections.shuffle(all, new Random(rand == null ? 0 : rand));
            return page(all, c);
        });
        r.open("GET", "top/bgm", c -> {
            int top = c.integer("top") == null ? 3 : c.integer("top");
            Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
            for (String tag : TAGS) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Bgm bgm : tagged(tag)) {
                    if (list.size() < top) list.add(out(bgm));
                }
                data.put(tag, list);
            }
            return Reply.ok(data);
        });
        r.login("POST", "bgm/file", this::upload);
        r.login("POST", "model/{modelUid}/bgm/{bgmUid}/correlation", this::correlate);
        r.open("GET", "open/music/{file}", this::file);
        r.open("GET", "open/music/tag/{file}", c -> {
            String index = c.var("file").replace(".png", "");
            return index.matches("\\d") && Integer.parseInt(index) < TAGS.length
                    ? Reply.file("image/png", picture(Integer.parseInt(index))) : Reply.fail(1, "文件不存在");
        });
    }

    /** The library: the fixed tracks, then those added to it. */
    private List<Bgm> tracks() {
        List<Bgm> all = new ArrayList<>(library);
        for (Bgm bgm : state.uploads) {
            if (bgm.clientUid == null) all.add(bgm);
        }
        return all;
    }

    private List<Bgm> tagged(String tag) {
        List<Bgm> list = new ArrayList<>();
        for (Bgm bgm : tracks()) {
            if (bgm.tags.contains(tag)) list.add(bgm);
        }
        return list;
    }

    /** The page asked for by pageNum (from 1) and pageSize. */
    private Reply page(List<Bgm> all, Call c) {
        int pageNum = Math.max(1, c.integer("pageNum") == null ? 1 : c.integer("pageNum"));
        int pageSize = Math.max(1, c.integer("pageSize") == null ? 10 : c.integer("pageSize"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(out(all.get(i)));
        }
        int pages = (all.size() + pageSize - 1) / pageSize;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("size", list.size());
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("pages", pages);
        page.put("isLastPage", pageNum >= pages);
        page.put("list", list);
        return Reply.ok(page);
    }

    private Map<String, Object> out(Bgm bgm) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", bgm.id);
        o.put("uid", bgm.uid);
        o.put("bgmFileName", bgm.bgmFileName);
        o.put("bgmSongName", bgm.bgmSongName);
        o.put("bgmResourceUrl", backend.url() + "open/music/" + bgm.bgmFileName);
        o.put("bgmMd5", bgm.bgmMd5);
        if (bgm.createTime != null) o.put("createTime", bgm.createTime);
        return o;
    }

    /** MusicBean of the uploaded file (multipart part "uploadFile"), kept as the user's music. */
    private Reply upload(Call c) {
        Call.Part part = c.file("uploadFile") != null ? c.file("uploadFile") : c.anyFile();
        if (part == null || part.bytes.length == 0) {
            return Reply.fail(1, "请选择音乐文件");
        }
        String name = part.fileName == null || part.fileName.isEmpty() ? "music" : part.fileName;
        int dot = name.lastIndexOf('.');
        Bgm bgm = add(dot > 0 ? name.substring(0, dot) : name, name, part.bytes, c.user.uid);
        bgm.tags = ProjectSettings.split(c.str("tags"));
        bgm.createTime = backend.time(backend.now());
        save();
        return Reply.ok(out(bgm));
    }

    /** Keeps a track sent: the uploader's own, or the library's when clientUid is null. */
    Bgm add(String songName, String fileName, byte[] audio, Long clientUid) {
        Bgm bgm = new Bgm();
        bgm.uid = bgm.id = state.nextUid++;
        int dot = fileName.lastIndexOf('.');
        bgm.bgmSongName = songName;
        bgm.bgmFileName = bgm.uid + (dot > 0 ? fileName.substring(dot).toLowerCase(Locale.ROOT) : "");
        bgm.clientUid = clientUid;
        bgm.data = Base64.getEncoder().encodeToString(audio);
        bgm.bgmMd5 = md5(audio);
        state.uploads.add(bgm);
        save();
        return bgm;
    }

    private Bgm find(long uid) {
        for (Bgm bgm : library) if (bgm.uid == uid) return bgm;
        for (Bgm bgm : state.uploads) if (bgm.uid == uid) return bgm;
        return null;
    }

    /** Sets the project's music: a library track or one of the caller's own uploads. */
    private Reply correlate(Call c) {
        Projects.Project p = c.var("modelUid").matches("\\d+") ? backend.projects.find(c.varLong("modelUid")) : null;
        Bgm bgm = c.var("bgmUid").matches("\\d+") ? find(c.varLong("bgmUid")) : null;
        if (p == null || p.clientUid != c.user.uid) {
            return Projects.missing();
        }
        if (bgm == null || (bgm.clientUid != null && bgm.clientUid != c.user.uid)) {
            return Reply.fail(1, "音乐不存在");
        }
        p.bgmUid = bgm.uid;
        p.bgmName = bgm.bgmSongName;
        backend.projects.save();
        return Reply.ok();
    }

    private Reply file(Call c) {
        String name = c.var("file");
        int dot = name.indexOf('.');
        Bgm bgm = dot > 0 && name.substring(0, dot).matches("\\d+") ? find(Long.parseLong(name.substring(0, dot))) : null;
        if (bgm == null || !bgm.bgmFileName.equals(name)) {
            return Reply.fail(1, "文件不存在");
        }
        return Reply.file(name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream",
                audio(bgm));
    }

    /** The track's file: the bytes sent, or a fixed track's tone. */
    private static byte[] audio(Bgm bgm) {
        return bgm.data != null ? Base64.getDecoder().decode(bgm.data) : tone(220 + 30 * (int) (bgm.uid - FIRST_LIBRARY_UID));
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two seconds of a sine tone, 8 kHz 16-bit mono PCM, fading in and out, as a WAV file. */
    static byte[] tone(double hz) {
        int rate = 8000;
        int samples = rate * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1, Math.min(i, samples - i) / (rate * 0.1));
            wav.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 12000 * fade));
        }
        return wav.array();
    }

    /** A plain square picture for a tag, one colour each. */
    private static byte[] picture(int index) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(index / (float) TAGS.length, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
