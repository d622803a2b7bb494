package com.lorrabex.scan.qpsamba;

/**
 * Where an SMB share is and how to log in: host is an address, optionally with ":port"; an empty
 * user logs in as guest; folder is the path below the host where browsing starts, e.g.
 * "Scans/Scans/".
 */
public class IConfig {
    public final String host;
    public final String user;
    public final String password;
    public final String folder;

    public IConfig(String host, String user, String password, String folder) {
        this.host = host;
        // Null user, password and folder become empty, so SambaUtil can test them with isEmpty.
        this.user = user == null ? "" : user;
        this.password = password == null ? "" : password;
        this.folder = folder == null ? "" : folder;
    }

    @Override
    public String toString() {
        // The password is left out.
        return "IConfig{host='" + host + "', user='" + user + "', folder='" + folder + "'}";
    }
}
