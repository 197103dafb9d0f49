package com.gartavio.android;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * App-wide constants.
 */
public final class Const {
    /**
     * Stands for "no post" where a post id is expected.
     */
    public static final UUID EMPTY_UUID = new UUID(0L, 0L);

    /**
     * A whole e-mail address (use matches()): local part, "@", dot-separated domain labels and a
     * top-level domain of at least two letters.
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[A-Za-z0-9._%+\\-]{1,64}@(?:[A-Za-z0-9](?:[A-Za-z0-9\\-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,24}");

    /**
     * Found in addresses at a well-known mail provider (use find()); any other domain is
     * unusual enough that the user is asked to confirm the address.
     */
    public static final Pattern EMAIL_DOMAIN_PATTERN = Pattern.compile(
            "@(?:gmail\\.com|googlemail\\.com|yahoo\\.com|hotmail\\.com|outlook\\.com|live\\.com"
                    + "|msn\\.com|icloud\\.com|me\\.com|mac\\.com|aol\\.com|protonmail\\.com|gmx\\.com"
                    + "|mail\\.ru|inbox\\.ru|list\\.ru|bk\\.ru|yandex\\.ru|yandex\\.com|ya\\.ru"
                    + "|rambler\\.ru|ukr\\.net)$",
            Pattern.CASE_INSENSITIVE);

    /**
     * Found in addresses at a well-known provider with a mistyped top-level domain (use find()),
     * such as "gmail.con"; these are rejected.
     */
    public static final Pattern EMAIL_INVALID_DOMAIN_PATTERN = Pattern.compile(
            "@(?:gmail|googlemail|yahoo|hotmail|outlook|icloud|yandex|mail)"
                    + "\\.(?:con|cmo|ocm|vom|xom|comm|cm|om|co|ry|rj|ri)$",
            Pattern.CASE_INSENSITIVE);

    private Const() {
    }
}
