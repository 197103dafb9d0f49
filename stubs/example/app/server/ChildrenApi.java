// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the children endpoints: children/available (the signed-in user's children).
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
    }

    // The child of the id parameter, 404 when unknown, 403 when the user is not one of its relatives.
    static Store.Child relativeChild(Store s, Store.User user, String id) throws ApiError {
        Store.Child child = id == null || !id.matches("\\d+") ? null : s.children.get(Integer.parseInt(id));
        if (child == null) throw ApiError.message(404, "Child not found");
        if (!child.relatives.containsKey(user.id)) throw ApiError.message(403, "Not a relative of this child");
        return child;
    }

    // The child as children/available answers it, for the relative user.
    static Map<String, Object> childJson(Store s, Store.Child c, Store.User user) {
        int kinship = c.relatives.get(user.id);
        boolean mine = c.ownerId == user.id;
        Object avatar = c.photoSlug == null ? null : Json.obj(
                "60", Store.photoUrl(c.photoSlug, "60"),
                "90", Store.photoUrl(c.photoSlug, "90"),
                "260", Store.photoUrl(c.photoSlug, "260"));
        return Json.obj("id", c.id, "name", c.name, "gender", c.gender, "birthdate", c.birthdate,
                "deleted_at", c.deletedAt, "avatar", avatar,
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
                "weight", Json.obj(),
                "height", Json.obj());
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
}
