// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the children endpoints the timeline needs so far: children/available (the signed-in user's
// children) and children/show (one child, as StatusesUpdateMilestoneOperation reloads it).
package example.app.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ChildrenApi {

    // Kinship ids as the app lists them (RelationshipItem); 7 is the family friend, who only reads.
    static final String[] KINSHIPS = {"", "mother", "father", "grandmother", "grandfather", "aunt", "uncle",
            "family friend", "sister", "brother", "nanny", "godmother", "godfather"};
    static final int READER = 7;

    private ChildrenApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "children/available", call -> available(s, call));
        app.route("GET", "children/show", call -> show(s, call));
    }

    // The child of the id parameter, 404 when unknown, 403 when the user is not one of its relatives.
    static Store.Child relativeChild(Store s, Store.User user, String id) throws ApiError {
        Store.Child child = id == null || !id.matches("\\d+") ? null : s.children.get(Integer.parseInt(id));
        if (child == null) throw ApiError.message(404, "Child not found");
        if (!child.relatives.containsKey(user.id)) throw ApiError.message(403, "Not a relative of this child");
        return child;
    }

    // The short form a post carries in "children".
    static Map<String, Object> shortJson(Store.Child c) {
        return Json.obj("id", c.id, "name", c.name, "gender", c.gender, "birthdate", c.birthdate,
                "deleted_at", null, "avatar", null);
    }

    // The child as children/available and children/show answer it, for the relative user.
    static Map<String, Object> childJson(Store s, Store.Child c, Store.User user) {
        int kinship = c.relatives.get(user.id);
        boolean mine = c.ownerId == user.id;
        Map<String, Object> json = shortJson(c);
        json.putAll(Json.obj(
                "is_invited", false,
                "is_mine", mine,
                "allow_read", true,
                "allow_write", true,
                "allow_post", kinship != READER,
                "allow_invite", mine,
                "allow_delete", mine,
                "child_relative", kinship < KINSHIPS.length ? KINSHIPS[kinship] : "",
                "user_relative_kinship_id", kinship,
                "owner", Json.obj("id", c.ownerId),
                "hair", Json.obj("id", 0),
                "eye", Json.obj("id", 0),
                "blood", Json.obj("name", ""),
                "weight", measurements(s, c, 3),
                "height", measurements(s, c, 2)));
        return json;
    }

    // {"current":{"value":v}} from the child's latest milestone post of the event, else {}.
    private static Map<String, Object> measurements(Store s, Store.Child c, int event) {
        Store.Post latest = null;
        for (Store.Post p : s.posts.values()) {
            if (p.childId == c.id && p.event == event && (latest == null || p.published.compareTo(latest.published) >= 0)) {
                latest = p;
            }
        }
        return latest == null ? Json.obj() : Json.obj("current", Json.obj("value", latest.value));
    }

    // GET children/available: {"<id>":{child},...,"last_child_id":id of the newest child}.
    private static Object available(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Map<String, Object> answer = new LinkedHashMap<>();
        int last = 0;
        for (int id : user.childIds) {
            answer.put(String.valueOf(id), childJson(s, s.children.get(id), user));
            last = id;
        }
        answer.put("last_child_id", last);
        return answer;
    }

    // GET children/show: id.
    private static Object show(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        return childJson(s, relativeChild(s, user, call.text("id")), user);
    }
}
