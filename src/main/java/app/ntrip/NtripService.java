package app.ntrip;

import com.lanlanix.whand.listener.OnDataChangeListener;

/**
 * A connection to an NTRIP caster that streams differential corrections to the listener.
 */
public interface NtripService {

    /**
     * Corrections from the caster reach only the listener given to setListener.
     */
    void connect();

    void disconnect();

    void setListener(OnDataChangeListener listener);
}
