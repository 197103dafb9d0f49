/*
 * Immutable width and height pair that parses text such as "640x480" or "640*480" and prints back
 * as "640x480". It has value equality and a matching hash.
 */
package com.gartavio.android.framework;

import android.util.Log;

public final class Size {

    public static final String TAG = "Size";

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Throws the NumberFormatException itself, with the rejected text in its message.
     */
    public static NumberFormatException createInvalidSizeException(String string) {
        throw new NumberFormatException("Invalid Size: \"" + string + "\"");
    }

    /**
     * Null input logs an error and returns null instead of throwing.
     */
    public static Size parseSize(String string) throws NumberFormatException {
        if (string == null) {
            Log.e(TAG, "string must not be null");
            return null;
        }

        int sepIdx;
        // '*' takes priority over 'x'. "640*480" splits at index 3, while for "2*3x4" the right
        // part "3x4" fails to parse and throws.
        if ((sepIdx = string.indexOf('*')) < 0) {
            sepIdx = string.indexOf('x');
        }
        if (sepIdx < 0) {
            throw createInvalidSizeException(string);
        }
        try {
            return new Size(Integer.parseInt(string.substring(0, sepIdx)),
                    Integer.parseInt(string.substring(sepIdx + 1)));
        } catch (NumberFormatException e) {
            throw createInvalidSizeException(string);
        }
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size s = (Size) obj;
            return width == s.width && height == s.height;
        }
        return false;
    }

    public String toString() {
        return width + "x" + height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int hashCode() {
        // Width is rotated by 16 bits before the XOR, so width 1 and height 2 give 65536 ^ 2 =
        // 65538, and swapped sizes such as 1x2 and 2x1 hash differently.
        return height ^ ((width >>> 16) | (width << 16));
    }
}
