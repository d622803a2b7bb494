// Stands in for the app backend's database: each area's state as one JSON file in the data folder.
package hosts.backend;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Supplier;

/** Reads and writes the state of an area as <name>.json in the data folder, so a restart keeps it. */
public final class Store {

    private final File dir;

    Store(File dir) {
        this.dir = dir;
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new UncheckedIOException(new IOException("cannot create " + dir));
        }
    }

    /** The saved state, or a fresh one when the file does not exist yet. */
    public <T> T load(String name, Class<T> type, Supplier<T> fresh) {
        File file = new File(dir, name + ".json");
        if (!file.isFile()) {
            return fresh.get();
        }
        try {
            T state = Backend.GSON.fromJson(Files.readString(file.toPath(), StandardCharsets.UTF_8), type);
            return state == null ? fresh.get() : state;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the state through a temporary file, so a crash never leaves half a file. */
    public void save(String name, Object state) {
        File file = new File(dir, name + ".json");
        File tmp = new File(dir, name + ".json.tmp");
        try {
            Files.writeString(tmp.toPath(), Backend.GSON.toJson(state), StandardCharsets.UTF_8);
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
