package com.gartavio.android.framework;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;

/**
 * Keeps the most recently used colour filters, keyed by colour and blend mode together.
 */
public class ColorFilterLruCache extends LruCache<Integer, PorterDuffColorFilter> {

    public ColorFilterLruCache(int maxSize) {
        super(maxSize);
    }

    public PorterDuffColorFilter get(int color, PorterDuff.Mode mode) {
        return get(generateCacheKey(color, mode));
    }

    public void put(int color, PorterDuff.Mode mode, PorterDuffColorFilter filter) {
        put(generateCacheKey(color, mode), filter);
    }

    /**
     * The same colour in two modes gives two different keys.
     */
    private static int generateCacheKey(int color, PorterDuff.Mode mode) {
        int hashCode = 1;
        hashCode = 31 * hashCode + color;
        hashCode = 31 * hashCode + mode.hashCode();
        return hashCode;
    }
}
