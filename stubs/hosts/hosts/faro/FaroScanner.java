// Stands in for a FARO Focus scanner's file share (SMB1, share "Scans" holding the folder "Scans" of <name>.fls scans) by running Debian's Samba (smbd) on 127.0.0.1; needs the samba package and root.
package hosts.faro;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One scanner: an smbd of its own on a free port of 127.0.0.1, guest access, server min protocol
 * NT1 (jcifs 1.x speaks SMB1), its share folder and state under the given folder. The app reaches
 * it as smb://127.0.0.1:port/Scans/Scans/ once BaseUrl.faroIp is address(). A scan is the folder
 * Scans/&lt;name&gt;.fls with Scans/1/Log, whose line "ScanServer::informScanCompleted" marks it
 * complete, and its data files.
 */
public final class FaroScanner {

    private static final String SMBD = new File("/usr/sbin/smbd").canExecute() ? "/usr/sbin/smbd" : "smbd";

    private final File share;
    private final int port;
    private final Process smbd;

    private FaroScanner(File dir) throws IOException {
        dir = dir.getAbsoluteFile();
        share = new File(dir, "share");
        File state = new File(dir, "state");
        new File(share, "Scans").mkdirs();
        new File(state, "ncalrpc").mkdirs();
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String s = state.getPath();
        String conf = "[global]\n"
                + "server role = standalone server\nmap to guest = Bad User\nguest account = root\n"
                + "server min protocol = NT1\nsmb ports = " + port + "\ninterfaces = 127.0.0.1\nbind interfaces only = yes\n"
                + "disable netbios = yes\nload printers = no\nprinting = bsd\nprintcap name = /dev/null\ndisable spoolss = yes\n"
                + "pid directory = " + s + "\nlock directory = " + s + "\nstate directory = " + s + "\ncache directory = " + s + "\n"
                + "private dir = " + s + "\nncalrpc dir = " + s + "/ncalrpc\nlog file = " + s + "/log.%m\n"
                + "passdb backend = tdbsam:" + s + "/passdb.tdb\n"
                + "[Scans]\npath = " + share.getPath() + "\nguest ok = yes\nguest only = yes\nread only = no\nforce user = root\n";
        File confFile = new File(dir, "smb.conf");
        Files.write(confFile.toPath(), conf.getBytes(StandardCharsets.UTF_8));
        smbd = new ProcessBuilder(SMBD, "--foreground", "-s", confFile.getPath(), "--debug-stdout", "-d", "1")
                .redirectErrorStream(true).redirectOutput(new File(dir, "smbd.log")).start();
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
                return;
            } catch (IOException notYet) {
                if (!smbd.isAlive() || System.currentTimeMillis() > end) {
                    smbd.destroy();
                    throw new IOException("smbd did not start, see " + new File(dir, "smbd.log"));
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    /** Whether this machine can run the stand-in: Samba's smbd installed and root to run it. */
    public static boolean available() {
        return (new File("/usr/sbin/smbd").canExecute() || new File("/usr/bin/smbd").canExecute())
                && "root".equals(System.getProperty("user.name"));
    }

    /** Starts smbd with its share and state under dir. */
    public static FaroScanner start(File dir) throws IOException {
        return new FaroScanner(dir);
    }

    /** host:port, as BaseUrl.faroIp takes it. */
    public String address() {
        return "127.0.0.1:" + port;
    }

    public void stop() {
        // smbd leads a process group of its own; its per-connection children go first.
        smbd.descendants().forEach(ProcessHandle::destroy);
        smbd.destroy();
        try {
            smbd.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A scan taken by the scanner: Scans/name.fls with its log (complete or still scanning) and one data file. */
    public File addScan(String name, boolean complete, byte[] data) throws IOException {
        File scan = new File(share, "Scans/" + name + ".fls");
        put("Scans/" + name + ".fls/Scans/1/Log", ((complete ? "ScanServer::informScanCompleted\n" : "ScanServer::scanning\n"))
                .getBytes(StandardCharsets.UTF_8));
        put("Scans/" + name + ".fls/Scans/1/Scan000.dat", data);
        return scan;
    }

    /** Writes a file on the share, path relative to the share root. */
    public File put(String path, byte[] bytes) throws IOException {
        File file = new File(share, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }
}
