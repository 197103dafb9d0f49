/*
 * Holds nothing but compile-time constants, so it has no methods, no shared state and no required
 * call order. The top-level strings are fixed values. The nested field and responseField classes
 * group key names, and postTypes groups integer codes. Two annotations keep only SOURCE retention.
 * Because every member is a constant expression, javac copies its value into each class that reads
 * it, so a changed value reaches a caller only after that caller is recompiled.
 */
package com.gartavio.android.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Has no instance members, so everything is reached statically, for example RestConst.AUTH_OK or
 * RestConst.field.EMAIL.
 */
public final class RestConst {

    /**
     * Common values
     */
    public static final String HTTPS_PREFIX = "https:";
    /**
     * Already a complete absolute https URL, so HTTPS_PREFIX must not be put in front of it or the
     * scheme would appear twice.
     */
    public static final String NEW_BORN_PATH = "https://images.example//themes/default/images/newborn.jpg";

    /**
     * The two invite values are distinct, lowercase words, and a case-sensitive comparison such as
     * equals tells them apart.
     */
    public static final String INVITE_CONFIRM = "confirm";
    public static final String INVITE_DECLINE = "decline";

    /**
     * Account const
     */
    public static final String AUTH_OK = "successful";
    /**
     * The three account values AUTH_OK, AUTH_NEED_CHILD and AUTH_NOT_FOUND all differ, so one
     * equals check can match at most one of them; they are lowercase and use an underscore where a
     * word break falls.
     */
    public static final String AUTH_NEED_CHILD = "need_child";
    public static final String AUTH_NOT_FOUND = "not_found";


    /**
     * Constants for resource fields
     */
    public final class field {

        /**
         * The key for a photo here is "qqfile", not "photo"; responseField.PHOTO is "photo", so
         * the two PHOTO constants are not interchangeable.
         */
        public static final String PHOTO = "qqfile";

        public static final String EMAIL = "email";
        public static final String PHONE = "phone";
        public static final String USER = "user";
        public static final String ID = "id";
        /**
         * MAX_UUID and SINCE_ID are separate keys, so setting one does not set the other.
         */
        public static final String MAX_UUID = "max_uuid";
        public static final String SINCE_ID = "since_id";

        public static final String CODE = "code";

        public static final String PLATFORM = "platform";
        public static final String LOCALE = "locale";
        /**
         * Several names here also exist in responseField with the same string, such as "child_id"
         * and "access_token"; the two copies are separate constants, and changing one leaves the
         * other unchanged.
         */
        public static final String CHILD_ID = "child_id";
        public static final String RELATIVE_ID = "relative_id";
        public static final String SOCIAL = "social";
        public static final String KINSHIP = "kinship";
        public static final String CHILD = "child";

        public static final String UUID = "uuid";
        public static final String POST_UUID = "post_uuid";
        /**
         * The name reads COMMENT_UUID but the string is "uuid_comment", with the words in the
         * other order; type the string exactly when matching by hand.
         */
        public static final String COMMENT_UUID = "uuid_comment";
        public static final String CONTENT = "content";
        public static final String MEDIA = "media";

        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String GRANT_TYPE = "grant_type";
        /**
         * Holds the same string as REFRESH_TOKEN above. GRANT_TYPE is the key and this constant is
         * a value paired with it, so a request carrying both ends up with grant_type=refresh_token
         * next to refresh_token=<token>.
         */
        public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

        public static final String PLATFORM_NAME = "platform_name";

        public static final String AUTOMATED_CONFIRMATION = "automated_confirmation";
        /**
         * Unlike the lowercase snake_case keys around it, this string is entirely uppercase, and
         * it must be matched with the same case.
         */
        public static final String ACCESS_TOKEN_CLASS = "ACCESS_TOKEN_CLASS";
        public static final String UPDATE_TOKEN = "update_token";
        public static final String REGISTER_ID = "register_id";
        public static final String SYSTEM_VERSION = "system_version";
        public static final String UPLOAD_ID = "upload_id";
        public static final String TOKEN = "token";
        public static final String LOCALTIME = "localtime";
        public static final String TIMEZONE_DEVICE = "timezone_device";
        public static final String DEVICE_MODEL = "device_model";

        public static final String CATEGORY_ID = "category_id";
        public static final String LIKE = "like";

        public static final String FIRST_NAME = "firstname";
        public static final String LAST_NAME = "lastname";
        public static final String BIRTHDATE = "birthdate";
        public static final String GENDER = "gender";

        public static final String TYPE = "type";

        public static final String CREATOR = "creator";
        public static final String NAME = "name";

        /**
         * Written in camelCase ("fromTask") rather than snake_case, so it cannot be built by
         * turning the constant's name into lowercase.
         */
        public static final String FROM_TASK = "fromTask";
        public static final String KINSHIP_ID = "kinship_id";
        public static final String STATUS = "status";
        public static final String BADGE_ID = "badge_id";
        public static final String DEVICE_ID = "device_id";
        public static final String VERSION = "version";
        public static final String USER_ID = "user_id";
        /**
         * PRODUCT_ID, PACKAGE_NAME and PURCHASE_TOKEN also use camelCase strings, unlike most of
         * this class.
         */
        public static final String PRODUCT_ID = "productId";
        public static final String PACKAGE_NAME = "packageName";
        public static final String PURCHASE_TOKEN = "purchaseToken";
        public static final String IS_FAVORITE = "is_favorite";
        /**
         * The string here is "favorites" (the spelling without "u"); responseField.FAVOURITES
         * carries the same string under a different spelling of its name.
         */
        public static final String FAVORITES = "favorites";
        public static final String MILESTONE_VALUE = "milestone_value";
        public static final String SHOP_DETAILS = "shop_details";
        public static final String PUBLISHED = "published";
        public static final String TARGET = "target";
        public static final String GROUP_ID = "group_id";

        public static final String FEEDBACK_ID = "feedback_id";
        public static final String TASK_ID = "task_id";
        public static final String SUBJECT = "subject";
        public static final String VALUE = "value";
        public static final String EVENT_ID = "event_id";

        public static final String EYE_COLOR = "eye_color";
        public static final String HAIR_COLOR = "hair_color";
        public static final String CURRENT_WEIGHT = "current_weight";
        public static final String CURRENT_HEIGHT = "current_height";

        public static final String RATE_SHARE = "rate_share";

        public static final String ONLY_PHOTO = "only_photo";
        public static final String COURSE_ID = "course_id";
        public static final String NETWORK = "network";
        public static final String CURRENCY = "currency";

        public static final String BACKGROUND_SLUG = "background_slug";
        public static final String PHOTO_SLUG = "photo_slug";

        public static final String DIFFICULTY = "difficulty";
        public static final String DONE_COUNT = "done_count";
        /**
         * COST_IN_MICROS is only a key name; nothing in this file fixes the type or scale of the
         * value sent with it.
         */
        public static final String COST_IN_MICROS = "cost_in_micros";

        /**
         * The extra spaces in this declaration and in BLOCK_BUTTON below do not change the
         * constants or their strings.
         */
        public static final String  ACTION = "action";

        public static final String ACCESS_TOKEN = "access_token";

        public static final String  BLOCK_BUTTON= "block_button";

        public static final String ANDROID = "android";

        public static final String NEWBORN_WEIGHT = "newborn_weight";
        public static final String NEWBORN_LENGTH = "newborn_length";

        public static final String ALIAS = "alias";
        public static final String ALLOW_DELETE = "allow_delete";
        public static final String ALLOW_WRITE = "allow_write";
        /**
         * The string is "is_pull", which does not contain the word "timeline" from the constant's
         * name.
         */
        public static final String IS_TIMELINE_PULL = "is_pull";
    }

    /**
     * Key names grouped like field, and some strings repeat between the two groups. Within this
     * class, different constants also share a string, as MILESTONE and POST_TYPE_MILESTONE both
     * do, so a string cannot be mapped back to a single constant.
     */
    public final class responseField {
        public static final String ERROR = "error";
        public static final String ACCESS_TOKEN = "access_token";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String CHILD_ID = "child_id";
        public static final String LAST_CHILD_ID = "last_child_id";
        /**
         * Keeps a trailing space so that plain concatenation forms a header value: BEARER + "abc"
         * gives "Bearer abc", and without the space the result would be "Bearerabc".
         */
        public static final String BEARER = "Bearer ";
        /**
         * Standard HTTP header names are compared without regard to case; this value is written in
         * the usual capitalized form.
         */
        public static final String AUTHORIZATION = "Authorization";
        public static final String ACCESS_GRANTED = "access_granted";
        public static final String HINTS = "hints";
        public static final String CURRENT = "current";
        public static final String ELEMENTS = "elements";
        public static final String CONTENT = "content";
        public static final String MESSAGE = "message";
        public static final String IS_CHILDREN_DELETED = "is_children_deleted";
        public static final String TOTAL_COUNT = "total_count";
        public static final String POST_COUNT = "post_count";
        /**
         * POST_UUID_LAST and POST_UUID_FIRST further down are separate keys for the two ends of a
         * range of posts.
         */
        public static final String POST_UUID_LAST = "post_uuid_last";

        public static final String PROGRESS = "progress";
        public static final String PROGRESS_STEP = "progress_step";
        public static final String PROGRESS_TOTAL = "progress_total";
        public static final String USAGE_LIMIT = "usage_limit";
        public static final String USER_LIKED = "user_liked";
        public static final String NUM_LIKES = "num_likes";
        public static final String NUM_COMMENTS = "num_comments";
        public static final String HIDDEN_TASKS_COUNT = "hidden_tasks_count";
        public static final String TASKS_COUNT = "tasks_count";
        public static final String ACCOUNT_STATUS = "account_status";

        public static final String DATE = "date";
        public static final String QUEST = "quest";
        public static final String URI = "uri";
        public static final String LEVEL = "level";
        public static final String OWNER = "owner";

        public static final String CHILD_RELATIVE = "child_relative";
        public static final String INVITER = "inviter";

        public static final String ABOUT = "about";
        public static final String AVAILABLE_TIME = "available_time";
        public static final String RESULT = "result";

        public static final String BACKGROUND_URI = "background_uri";
        public static final String CITY = "city";
        public static final String USER_RELATIVE_KINSHIP_ID = "user_relative_kinship_id";

        public static final String CREATED = "created";
        public static final String ENTITIES = "entities";

        /**
         * Declared "final static" rather than "static final"; Java treats both orders alike.
         */
        public final static String POST_TYPE = "post_type";
        public static final String PERIOD = "period";
        public static final String BENEFITS = "benefits";

        public static final String MILESTONE = "milestone";
        public static final String TASK = "task";
        public static final String LINK = "link";
        /**
         * The four POST_TYPE_* strings "post", "milestone", "link" and "result" are distinct, and
         * three of them equal MILESTONE, LINK and RESULT in this class.
         */
        public static final String POST_TYPE_POST = "post";
        public static final String POST_TYPE_MILESTONE = "milestone";
        public static final String POST_TYPE_LINK = "link";
        public static final String POST_TYPE_RESULT = "result";
        public static final String POST_UUID_FIRST = "post_uuid_first";
        public static final String MEDIA = "media";
        public static final String PHOTO_URI = "photo_uri";

        public static final String AUTHOR = "author";
        public static final String AVATAR = "avatar";
        public static final String CONTENTS = "contents";
        public static final String INVITATION_RELATIVE = "invitation_relative";
        public static final String IS_FROM_WIZARD = "is_from_wizard";
        public static final String TUBE = "tube";

        public static final String AUTOMATED_CONFIRMATION = "automated_confirmation";
        public static final String CONFIRMATION = "confirmation";
        public static final String PRIORITY = "priority";
        public static final String TUBE_ID = "tube_id";
        public static final String COMICS = "comics";
        public static final String COVER = "cover";
        public static final String COVERS = "covers";
        public static final String COVER_IMAGE = "cover_image";

        public static final String ACTION_URI_1 = "action_uri_1";
        public static final String WEB_URI = "web_uri";

        public static final String POSTPONED = "postponed";
        public static final String IGNORED = "ignored";
        public static final String IGNORABLE = "ignorable";
        public static final String POSTPONABLE = "postponable";
        public static final String COMPLETED = "completed";
        public static final String READ = "read";
        public static final String BLOCKED_TIME = "blocked_time";

        public static final String HAIR = "hair";
        public static final String WEIGHT = "weight";
        public static final String HEIGHT = "height";
        public static final String EYE = "eye";
        public static final String BIRTH = "birth";
        public static final String BLOOD = "blood";

        public static final String PURCHASES = "purchases";
        public static final String BETA = "beta";
        public static final String ASSIGNED = "assigned";
        public static final String OPTIONS = "options";
        public static final String BADGE = "badge";
        public static final String PREMIUM = "premium";
        public static final String PROFILE = "profile";
        public static final String PREVIEW = "preview";
        public static final String VIRTUAL_ID = "virtual_id";
        public static final String TASKS_NEW_COUNT = "tasks_new_count";
        public static final String ID = "id";
        public static final String SRC_HEIGHT = "src_height";
        public static final String SRC_WIDTH = "src_width";

        public static final String IS_VERIFIED_EMAIL = "is_verified_email";
        /**
         * The name is spelled FAVOURITES while the string is "favorites", the same string as
         * field.FAVORITES.
         */
        public static final String FAVOURITES = "favorites";
        public static final String USERNAME = "username";

        public static final String IS_PREMIUM = "is_premium";

        public final static String EXPIRES_AT = "expires_at";
        public final static String DELETED_AT = "deleted_at";
        public final static String CATEGORY = "category";
        public final static String CATEGORIES = "categories";
        public final static String TITLE = "title";
        public final static String TEXT = "text";
        public final static String IS_NEW = "is_new";
        public final static String ORDER = "order";
        public final static String TIME = "time";
        /**
         * The string is spelled "unreaded" exactly; a differently spelled key would not match it.
         */
        public final static String UNREADED = "unreaded";


        public static final String ACCEPTED = "accepted";

        public static final String ICON = "icon";

        /**
         * Any use of this constant makes the compiler warn that it is deprecated, but the constant
         * still compiles and keeps its value.
         */
        @Deprecated
        public static final String IS_INVITED = "is_invited";

        public static final String IS_MINE = "is_mine";
        public static final String IS_PHOTO = "is_photo";

        public static final String EVENT = "event";

        public static final String BIRTHDATE = "birthdate";
        public static final String NETWORKS = "networks";
        public static final String TASK_ID = "task_id";

        public static final String USER_DISLIKED = "user_disliked";

        /**
         * The name says COMPLAIN but the string is "allow_abuse". Anyone searching for the key
         * string must search for "allow_abuse".
         */
        public static final String ALLOW_COMPLAIN = "allow_abuse";
        public static final String ALLOW_DELETE = "allow_delete";
        public static final String ALLOW_INVITE = "allow_invite";
        public static final String ALLOW_POST = "allow_post";
        public static final String ALLOW_READ = "allow_read";
        public static final String ALLOW_SHARE = "allow_share";
        public static final String ALLOW_WRITE = "allow_write";
        public static final String ANSWER = "answer";
        public static final String BG_COLOR = "bg_color";
        public static final String CHILD = "child";
        public static final String CHILDREN = "children";
        public static final String CODE = "code";
        public static final String COUNTRY = "country";
        public static final String DELTA = "delta";
        /**
         * The short name DESCR stands for the full string "description".
         */
        public static final String DESCR = "description";
        public static final String EMAIL = "email";
        public static final String FIRST_NAME = "firstname";
        public static final String GENDER = "gender";
        public static final String IS_PUBLIC = "is_public";
        public static final String KINSHIP = "kinship";
        public static final String LAST_NAME = "lastname";
        public static final String MEASUREMENT = "measurement";
        public static final String META = "meta";
        public static final String NAME = "name";
        public static final String PHOTO = "photo";
        public static final String PRODUCT_ALIAS = "product_alias";
        public static final String PUBLISHED = "published";
        /**
         * Equal to field.PHOTO ("qqfile"), while PHOTO just above in this class is "photo".
         */
        public static final String QQFILE = "qqfile";
        public static final String SLUG = "slug";
        public static final String TAGS = "tags";
        public static final String TASKS = "tasks";
        public static final String TYPE = "type";
        public static final String USER = "user";
        public static final String UUID = "uuid";
        public static final String VALUE = "value";
        public static final String VIDEO = "video";
        public static final String VIDEOCOVER = "videocover";
        public static final String WEBSITE = "website";
    }

    /**
     * Integer codes for the post kinds. POST through RESULT run from 0 to 3, and UNDEFINED is -1
     * so that it cannot collide with any of them.
     */
    public final class postTypes {
        public static final int UNDEFINED = -1;
        public static final int POST = 0;
        public static final int MILESTONE = 1;
        public static final int LINK = 2;
        public static final int RESULT = 3;
    }


    /**
     * The two assistant-block codes, 1 and 2, are distinct, and neither is 0, so neither equals
     * the default value of an int field.
     */
    public static final int ASSISTANT_BLOCK_SUBJECT_TASK = 1;
    public static final int ASSISTANT_BLOCK_SUBJECT_CHILD = 2;

    /**
     * SOURCE retention means javac drops this annotation, so class files do not contain it and
     * reflection cannot see it. It has no elements and is meant to be read only by tools that work
     * on source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AssistantBlacklist {
    }

    /**
     * Also retained only in source, with no elements, so it adds no checks or data at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InviteAction {}
}
