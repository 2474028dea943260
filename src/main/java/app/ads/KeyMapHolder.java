package app.ads;

import java.util.Map;

/**
 * Holds a map from a name to the set of keys tracked under that name.
 */
public final class KeyMapHolder {
    /**
     * Maps a name to a Set of tracked keys.
     */
    public final Map keyMap;

    /**
     * Constructs a new KeyMapHolder.
     *
     * @param map is the keyMap.
     */
    public KeyMapHolder(Map map) {
        // The map is stored as given, not copied, so later changes to it are seen.
        this.keyMap = map;
    }
}
