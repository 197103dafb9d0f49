// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the children endpoints: children/available. Answers have the shapes the app's operations read.
package example.app.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ChildrenApi {

    private ChildrenApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "children/available", call -> available(s, call));
    }

    // A child as the user sees it (ChildrenDelegate reads these fields).
    static Map<String, Object> childJson(Store.Child c, Store.User user) {
        boolean mine = c.ownerId == user.id;
        Object avatar = c.photoSlug == null ? null : Json.obj(
                "60", Store.photoUrl(c.photoSlug, "60"),
                "90", Store.photoUrl(c.photoSlug, "90"),
                "260", Store.photoUrl(c.photoSlug, "260"));
        return Json.obj(
                "id", c.id,
                "name", c.name,
                "gender", c.gender,
                "birthdate", c.birthdate,
                "avatar", avatar,
                "hair", Json.obj("id", 0),
                "eye", Json.obj("id", 0),
                "blood", Json.obj("name", ""),
                "child_relative", "",
                "user_relative_kinship_id", c.kinships.get(user.id),
                "owner", Json.obj("id", c.ownerId),
                "is_mine", mine,
                "is_invited", false,
                "allow_read", true,
                "allow_write", true,
                "allow_post", true,
                "allow_invite", true,
                "allow_delete", mine,
                "deleted_at", c.deletedAt,
                "weight", Json.obj(),
                "height", Json.obj());
    }

    // GET children/available: {"<id>":{child}, ..., "last_child_id":<id of the newest, 0 without children>}.
    private static Object available(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Map<String, Object> answer = new LinkedHashMap<>();
        int last = 0;
        for (int id : user.childIds) {
            Store.Child child = s.children.get(id);
            if (child == null) continue;
            answer.put(String.valueOf(id), childJson(child, user));
            last = id;
        }
        answer.put("last_child_id", last);
        return answer;
    }
}
