// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the children endpoints: children/available, children/create, children/update, children/show,
// children/delete, children/delete_cancel, and the growth and weight points of statuses/milestones.
// Answers have the shapes ChildrenDelegate and the operations read.
package example.app.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

final class ChildrenApi {

    // Kinship ids as RelationshipItem numbers them; 7, the family friend, only reads the child.
    static final String[] KINSHIPS = {null, "Mother", "Father", "Grandmother", "Grandfather", "Aunt", "Uncle",
            "Family friend", "Sister", "Brother", "Nanny", "Godmother", "Godfather"};
    static final int READER = 7;
    static final int EVENT_GROWTH = 2, EVENT_WEIGHT = 3;
    static final long DELETION_DELAY_MILLIS = 7L * 24 * 3600 * 1000;

    private ChildrenApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "children/available", call -> available(s, call));
        app.route("POST", "children/create", call -> create(s, call));
        app.route("POST", "children/update", call -> update(s, call));
        app.route("GET", "children/show", call -> show(s, call));
        app.route("POST", "children/delete", call -> delete(s, call, true));
        app.route("POST", "children/delete_cancel", call -> delete(s, call, false));
        app.route("GET", "statuses/milestones", call -> milestones(s, call));
    }

    static String isoDateTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // Midnight UTC of a yyyy-MM-dd date, or null when malformed.
    static Long parseDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            return date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}") ? null : format.parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    static int kinship(Call call, String name, boolean readerAllowed) throws ApiError {
        String value = call.require(name);
        int id = value.matches("\\d{1,2}") ? Integer.parseInt(value) : 0;
        if (id < 1 || id >= KINSHIPS.length || (id == READER && !readerAllowed)) throw ApiError.invalid(name, "in");
        return id;
    }

    static int id(Call call, String name) throws ApiError {
        String value = call.require(name);
        if (!value.matches("\\d{1,9}")) throw ApiError.invalid(name, "integer");
        return Integer.parseInt(value);
    }

    // The child the parameter names, or 404 (also once its deletion has happened).
    static Store.Child child(Store s, Call call, String name) throws ApiError {
        s.purgeDeletedChildren();
        Store.Child child = s.children.get(id(call, name));
        if (child == null) throw ApiError.message(404, "Child not found");
        return child;
    }

    // The user's accepted relation to the child, or 403.
    static Store.Relative access(Store.Child child, Store.User user) throws ApiError {
        Store.Relative relative = child.relatives.get(user.id);
        if (relative == null || !"accepted".equals(relative.status)) throw ApiError.message(403, "No access to this child");
        return relative;
    }

    static boolean mayWrite(Store.Child child, Store.Relative relative) {
        return relative != null && "accepted".equals(relative.status)
                && (relative.userId == child.ownerId || relative.kinshipId != READER);
    }

    static Object avatar(String slug) {
        return slug == null ? null : Json.obj("60", Store.photoUrl(slug, "60"), "90", Store.photoUrl(slug, "90"),
                "260", Store.photoUrl(slug, "260"));
    }

    static Object measurement(Float value) {
        return value == null ? null : Json.obj("value", value);
    }

    static Object last(TreeMap<Long, Float> values) {
        return values.isEmpty() ? null : measurement(values.lastEntry().getValue());
    }

    // The short form a post carries in "children".
    static Map<String, Object> shortJson(Store.Child c) {
        return Json.obj("id", c.id, "name", c.name, "gender", c.gender, "birthdate", c.birthdate,
                "deleted_at", null, "avatar", avatar(c.photoSlug));
    }

    // The child as the viewer sees it; is_invited while the viewer's relation waits for confirmation.
    static Map<String, Object> childJson(Store s, Store.Child child, Store.User viewer) {
        Store.Relative relative = child.relatives.get(viewer.id);
        boolean accepted = relative != null && "accepted".equals(relative.status);
        boolean owner = child.ownerId == viewer.id;
        boolean write = mayWrite(child, relative);
        Store.User ownerUser = s.users.get(child.ownerId);
        return Json.obj(
                "id", child.id,
                "name", child.name,
                "birthdate", child.birthdate,
                "gender", child.gender,
                "avatar", avatar(child.photoSlug),
                "hair", Json.obj("id", child.hair),
                "eye", Json.obj("id", child.eye),
                "blood", Json.obj("id", null, "name", null),
                "child_relative", relative == null ? null : KINSHIPS[relative.kinshipId],
                "user_relative_kinship_id", relative == null ? 0 : relative.kinshipId,
                "is_invited", relative != null && !accepted,
                "is_mine", owner,
                "allow_read", accepted,
                "allow_write", write,
                "allow_post", write,
                "allow_invite", write,
                "allow_delete", accepted && owner,
                "deleted_at", child.deleteAt == null ? null : isoDateTime(child.deleteAt),
                "owner", Json.obj("id", ownerUser.id, "username", ownerUser.username(), "gender", ownerUser.gender),
                "weight", Json.obj("birth", measurement(child.birthWeight), "current", last(child.weights)),
                "height", Json.obj("birth", measurement(child.birthHeight), "current", last(child.heights)));
    }

    // GET children/available: {"<id>":child,...,"last_child_id":id} for every child the user is
    // related to; the last one the user got is the current one.
    private static Object available(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        s.purgeDeletedChildren();
        Map<String, Object> answer = new LinkedHashMap<>();
        int last = 0;
        for (Store.Child child : s.children.values()) {
            Store.Relative relative = child.relatives.get(user.id);
            if (relative == null) continue;
            answer.put(String.valueOf(child.id), childJson(s, child, user));
            if ("accepted".equals(relative.status)) last = child.id;
        }
        answer.put("last_child_id", last);
        return answer;
    }

    // POST children/create: name, birthdate (yyyy-MM-dd, not in the future), gender (boy|girl),
    // kinship_id (not the family friend). The owner's unset gender follows the kinship.
    private static Object create(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        String name = call.require("name");
        String birthdate = validBirthdate(call.require("birthdate"));
        String gender = validGender(call.require("gender"));
        int kinship = kinship(call, "kinship_id", false);
        if (user.gender == null || user.gender.isEmpty() || "secret".equals(user.gender)) {
            String byKinship = kinshipGender(kinship);
            if (byKinship != null) user.gender = byKinship;
        }
        return childJson(s, s.createChild(user, name, birthdate, gender, kinship), user);
    }

    static String kinshipGender(int kinship) {
        switch (kinship) {
            case 1: case 3: case 5: case 8: case 11: return "female";
            case 2: case 4: case 6: case 9: case 12: return "male";
            default: return null;
        }
    }

    private static String validBirthdate(String birthdate) throws ApiError {
        Long at = parseDate(birthdate);
        if (at == null || at > Store.now()) throw ApiError.invalid("birthdate", "date");
        return birthdate;
    }

    private static String validGender(String gender) throws ApiError {
        if (!"boy".equals(gender) && !"girl".equals(gender)) throw ApiError.invalid("gender", "in");
        return gender;
    }

    // A positive measurement, null when absent; 0 stands for "not entered" and is ignored.
    private static Float measurementParam(Call call, String name) throws ApiError {
        String value = call.text(name);
        if (value == null) return null;
        try {
            float f = Float.parseFloat(value);
            if (f < 0 || Float.isNaN(f) || Float.isInfinite(f)) throw ApiError.invalid(name, "numeric");
            return f == 0 ? null : f;
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, "numeric");
        }
    }

    // POST children/update: id and any of name, birthdate, gender, kinship_id (the caller's own),
    // hair_color, eye_color, newborn_length, newborn_weight, current_height, current_weight,
    // photo_slug. Current values are measured now. Answer: the child.
    private static Object update(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = child(s, call, "id");
        Store.Relative relative = access(child, user);
        if (!mayWrite(child, relative)) throw ApiError.message(403, "The child is read-only for you");
        String name = call.text("name");
        String birthdate = call.text("birthdate") == null ? null : validBirthdate(call.text("birthdate"));
        String gender = call.text("gender") == null ? null : validGender(call.text("gender"));
        int kinship = call.text("kinship_id") == null ? 0 : kinship(call, "kinship_id", relative.userId != child.ownerId);
        Integer hair = call.text("hair_color") == null ? null : id(call, "hair_color");
        Integer eye = call.text("eye_color") == null ? null : id(call, "eye_color");
        Float birthHeight = measurementParam(call, "newborn_length"), birthWeight = measurementParam(call, "newborn_weight");
        Float height = measurementParam(call, "current_height"), weight = measurementParam(call, "current_weight");

        if (name != null) child.name = name;
        if (birthdate != null) child.birthdate = birthdate;
        if (gender != null) child.gender = gender;
        if (kinship != 0) relative.kinshipId = kinship;
        if (hair != null) child.hair = hair;
        if (eye != null) child.eye = eye;
        if (birthHeight != null) child.birthHeight = birthHeight;
        if (birthWeight != null) child.birthWeight = birthWeight;
        long age = Math.max(1, (Store.now() - parseDate(child.birthdate)) / 1000);
        if (height != null) child.heights.put(age, height);
        if (weight != null) child.weights.put(age, weight);
        if (call.text("photo_slug") != null) child.photoSlug = call.text("photo_slug");
        return childJson(s, child, user);
    }

    // GET children/show: id. 404 unknown, 403 without an accepted relation.
    private static Object show(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = child(s, call, "id");
        access(child, user);
        return childJson(s, child, user);
    }

    // POST children/delete and children/delete_cancel: id; the owner only. A deletion waits a week
    // and may be cancelled until then. Answer: {"deleted_at":date or null}.
    private static Object delete(Store s, Call call, boolean delete) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = child(s, call, "id");
        access(child, user);
        if (child.ownerId != user.id) throw ApiError.message(403, "Only the owner may delete the child");
        if (delete && child.deleteAt == null) child.deleteAt = Store.now() + DELETION_DELAY_MILLIS;
        if (!delete) child.deleteAt = null;
        return Json.obj("deleted_at", child.deleteAt == null ? null : isoDateTime(child.deleteAt));
    }

    // GET statuses/milestones: id (child), event_id (2 growth, 3 weight). {"<seconds after birth>":value},
    // always with the birth value under "0" (null when unknown).
    private static Object milestones(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = child(s, call, "id");
        access(child, user);
        int event = id(call, "event_id");
        if (event != EVENT_GROWTH && event != EVENT_WEIGHT) throw ApiError.invalid("event_id", "in");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("0", event == EVENT_GROWTH ? child.birthHeight : child.birthWeight);
        for (Map.Entry<Long, Float> e : (event == EVENT_GROWTH ? child.heights : child.weights).entrySet()) {
            answer.put(String.valueOf(e.getKey()), e.getValue());
        }
        return answer;
    }
}
