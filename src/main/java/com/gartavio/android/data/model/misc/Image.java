package com.gartavio.android.data.model.misc;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * A server image with its original size and one URL per rendered width (w320 ... w2048). Stored by
 * ORMLite as a serialized blob (Photo, Task, Course), so its fields make up a stored format.
 */
public class Image implements Serializable {
    /**
     * Changing this id makes blobs already stored for Photo, Task and Course fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The widths the server renders, ascending.
     */
    private static final int[] SIZES = {320, 480, 720, 1080, 2048};

    private final int width;
    private final int height;

    /**
     * Width to URL; only the sizes the server sent are present.
     */
    private final TreeMap<Integer, String> uris = new TreeMap<>();

    public Image(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * A null or empty uri leaves that size out. A width the server does not render throws
     * IllegalArgumentException.
     */
    public Image setUri(int size, @Nullable String uri) {
        if (!isKnownSize(size)) {
            throw new IllegalArgumentException("Unknown image size " + size);
        }
        if (uri == null || uri.isEmpty()) {
            // Removing on empty lets a later call clear a width set before.
            uris.remove(size);
        } else {
            uris.put(size, uri);
        }
        return this;
    }

    /**
     * The URL for the requested width, or the closest one present: the smallest larger width
     * first (no upscaling), else the largest smaller one. Null when the image has no URL at all.
     */
    @Nullable
    public String getUri(int size) {
        // With 480 and 1080 stored: 720 gives 1080, 2048 gives 1080, 320 gives 480.
        Map.Entry<Integer, String> entry = uris.ceilingEntry(size);
        if (entry == null) {
            entry = uris.floorEntry(size);
        }
        return entry == null ? null : entry.getValue();
    }

    @Nullable
    public Uri getObjUri(int size) {
        String uri = getUri(size);
        return uri == null ? null : Uri.parse(uri);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Width divided by height; 1 when either is unknown (0 or less).
     */
    public float getAspectRatio() {
        if (width <= 0 || height <= 0) {
            return 1f;
        }
        // Example: 1080 by 720 gives 1.5.
        return width / (float) height;
    }

    /**
     * The smallest rendered width that covers px pixels, or the largest one (2048) above that.
     */
    public static int nearestSize(int px) {
        // Example: 500 gives 720, 320 gives 320, 3000 gives 2048.
        for (int size : SIZES) {
            if (size >= px) {
                return size;
            }
        }
        return SIZES[SIZES.length - 1];
    }

    /**
     * True when the image exists and has a URL to show at the given width.
     */
    public static boolean checkImage(@Nullable Image image, int size) {
        // Any one URL is enough, since getUri falls back to the nearest width present.
        return image != null && image.getUri(size) != null;
    }

    private static boolean isKnownSize(int size) {
        for (int known : SIZES) {
            if (known == size) {
                return true;
            }
        }
        return false;
    }
}
