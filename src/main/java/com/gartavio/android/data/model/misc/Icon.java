package com.gartavio.android.data.model.misc;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * An icon offered in several square sizes (keys like "w48" in the JSON). Stored by ORMLite as a
 * serialized blob (Task, Quest).
 */
public class Icon implements Serializable {
    /**
     * Changing this id makes blobs already stored for Task and Quest fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Size in pixels to URL.
     */
    private final TreeMap<Integer, String> uris = new TreeMap<>();

    /**
     * A null or empty uri is skipped, so lookups only return sizes that can be loaded.
     */
    public void addUri(int size, @Nullable String uri) {
        if (uri != null && !uri.isEmpty()) {
            uris.put(size, uri);
        }
    }

    /**
     * The smallest size of at least px pixels, else the largest one; null for an empty icon.
     */
    @Nullable
    public String getUriBySize(int px) {
        // With sizes 48 and 96: px 60 gives 96, px 120 gives 96, px 30 gives 48.
        Map.Entry<Integer, String> entry = uris.ceilingEntry(px);
        if (entry == null) {
            entry = uris.floorEntry(px);
        }
        return entry == null ? null : entry.getValue();
    }
}
