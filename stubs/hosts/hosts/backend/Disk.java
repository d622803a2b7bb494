// Stands in for the app backend's cloud disk: each account's folders and the files in them.
package hosts.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Folders nest under a parent folder (none for the top level) and hold files, each a link to a
 * picture in storage with its file type ("1" is a panorama). Any signed-in user may list a disk,
 * as the app browses a shared sample account's disk.
 */
public final class Disk {

    public static final class Folder {
        public long id;
        public long userUid;
        public Long parentId;
        public String name;
    }

    public static final class FileEntry {
        public long id;
        public long userUid;
        public Long folderId;
        public String file_name;
        public String file_path;
        public String file_type;
    }

    static final class State {
        long nextId = 1;
        List<Folder> folders = new ArrayList<>();
        List<FileEntry> files = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    Disk(Backend backend) {
        this.backend = backend;
        state = backend.store.load("disk", State.class, State::new);
    }

    void save() {
        backend.store.save("disk", state);
    }

    void routes(Router r) {
        r.login("GET", "disk/folder/list/{userUid}", this::list);
    }

    /** One level: the folders and files directly under folderId, or the top level without it. */
    private Reply list(Call c) {
        long userUid = c.varLong("userUid");
        Long folderId = c.lng("folderId");
        if (folderId != null && folder(userUid, folderId) == null) {
            return Reply.fail(1, "文件夹不存在");
        }
        List<Folder> folders = new ArrayList<>();
        for (Folder f : state.folders) {
            if (f.userUid == userUid && same(f.parentId, folderId)) {
                folders.add(f);
            }
        }
        List<FileEntry> files = new ArrayList<>();
        for (FileEntry f : state.files) {
            if (f.userUid == userUid && same(f.folderId, folderId)) {
                files.add(f);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("folderList", folders);
        data.put("fileList", files);
        return Reply.ok(data);
    }

    private static boolean same(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }

    private Folder folder(long userUid, long id) {
        for (Folder f : state.folders) {
            if (f.userUid == userUid && f.id == id) {
                return f;
            }
        }
        return null;
    }

    long addFolder(long userUid, Long parentId, String name) {
        if (parentId != null && folder(userUid, parentId) == null) {
            throw new IllegalArgumentException("no folder " + parentId);
        }
        Folder f = new Folder();
        f.id = state.nextId++;
        f.userUid = userUid;
        f.parentId = parentId;
        f.name = name;
        state.folders.add(f);
        save();
        return f.id;
    }

    long addFile(long userUid, Long folderId, String name, String url, String type) {
        if (folderId != null && folder(userUid, folderId) == null) {
            throw new IllegalArgumentException("no folder " + folderId);
        }
        FileEntry f = new FileEntry();
        f.id = state.nextId++;
        f.userUid = userUid;
        f.folderId = folderId;
        f.file_name = name;
        f.file_path = url;
        f.file_type = type;
        state.files.add(f);
        save();
        return f.id;
    }
}
