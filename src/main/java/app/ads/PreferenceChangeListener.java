package app.ads;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Listens for changes in shared preferences. When the changed key is tracked
 * under this listener's name in one of the registered KeyMapHolder objects,
 * l(false) is called on the shared j1_2 instance.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Holds the registered KeyMapHolder objects; also used as the lock.
     */
    public final w0_2 listeners;

    /**
     * The name looked up in each KeyMapHolder's map.
     */
    public final String key;

    public PreferenceChangeListener(w0_2 listeners, String key) {
        this.listeners = listeners;
        this.key = key;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String value) {
        // The lock keeps the holder list from changing during the scan.
        synchronized (this.listeners) {
            for (KeyMapHolder holder : (ArrayList<KeyMapHolder>) this.listeners.b) {
                Map keyMap = holder.keyMap;
                if (keyMap.containsKey(this.key) && ((Set) keyMap.get(this.key)).contains(value)) {
                    ((j1_2) (z3.r_2.C.g.d())).l(false);
                }
            }
            return;
        }
    }
}
