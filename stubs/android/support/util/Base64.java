// Stand-in for DataDroid's android.support.util.Base64 (not served by any registry here): delegates to android.util.Base64.
package android.support.util;

public final class Base64 {

    private Base64() {
    }

    // flags are android.util.Base64 flags (e.g. 2 = NO_WRAP).
    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
