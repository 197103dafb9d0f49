// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// a child's relatives: relatives/list, relatives/get, relatives/update, relatives/delete, and the
// user's family across children, users/relatives. Answers have the shapes the operations read.
package example.app.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RelativesApi {

    private RelativesApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "relatives/list", call -> list(s, call));
        app.route("GET", "relatives/get", call -> get(s, call));
        app.route("POST", "relatives/update", call -> update(s, call));
        app.route("POST", "relatives/delete", call -> delete(s, call));
        app.route("GET", "users/relatives", call -> family(s, call));
    }

    static Map<String, Object> userJson(Store.User u) {
        return Json.obj("id", u.id, "username", u.username(), "email", u.email, "gender", u.gender,
                "uri", Store.SITE + "user/" + u.alias(), "avatar", ChildrenApi.avatar(u.photoSlug));
    }

    // The relation as the viewer sees it: "creator" marks the viewer's own; the owner may remove
    // the others.
    static Map<String, Object> relativeJson(Store s, Store.Relative r, Store.User viewer) {
        Store.Child child = s.children.get(r.childId);
        return Json.obj(
                "id", r.id,
                "status", r.status,
                "creator", r.userId == viewer.id,
                "allow_delete", child.ownerId == viewer.id && r.userId != child.ownerId,
                "allow_write", ChildrenApi.mayWrite(child, r),
                "kinship", Json.obj("id", r.kinshipId, "name", ChildrenApi.KINSHIPS[r.kinshipId]),
                "user", userJson(s.users.get(r.userId)),
                "child", Json.obj("id", child.id));
    }

    // The relation the "id" parameter names, or 404.
    static Store.Relative relative(Store s, Call call) throws ApiError {
        Store.Relative r = s.relatives.get(ChildrenApi.id(call, "id"));
        if (r == null) throw ApiError.message(404, "Relative not found");
        return r;
    }

    // GET relatives/list: id (child). The accepted relatives; the owner also sees those waiting.
    private static Object list(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = ChildrenApi.child(s, call, "id");
        ChildrenApi.access(child, user);
        List<Object> answer = new ArrayList<>();
        for (Store.Relative r : child.relatives.values()) {
            if ("accepted".equals(r.status) || child.ownerId == user.id) answer.add(relativeJson(s, r, user));
        }
        return answer;
    }

    // GET relatives/get: id (relation), for the child's relatives and the relation's own user.
    private static Object get(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Relative r = relative(s, call);
        if (r.userId != user.id) ChildrenApi.access(s.children.get(r.childId), user);
        return relativeJson(s, r, user);
    }

    // POST relatives/update: id (relation), kinship_id. The owner changes anyone's kinship, a
    // relative only their own; the owner is never a mere family friend.
    private static Object update(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Relative r = relative(s, call);
        Store.Child child = s.children.get(r.childId);
        ChildrenApi.access(child, user);
        if (r.userId != user.id && child.ownerId != user.id) throw ApiError.message(403, "Not your relation");
        r.kinshipId = ChildrenApi.kinship(call, "kinship_id", r.userId != child.ownerId);
        return relativeJson(s, r, user);
    }

    // POST relatives/delete: id (relation). A relative leaves the child, or the owner removes one
    // (or declines one waiting); the owner can't leave. Answer: {"id":relation id}.
    private static Object delete(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Relative r = relative(s, call);
        Store.Child child = s.children.get(r.childId);
        if (r.userId == child.ownerId) throw ApiError.message(403, "The owner can't leave the child");
        if (r.userId != user.id) {
            ChildrenApi.access(child, user);
            if (child.ownerId != user.id) throw ApiError.message(403, "Only the owner removes relatives");
        }
        s.unrelate(r);
        return Json.obj("id", r.id);
    }

    // GET users/relatives: everyone sharing one of the user's children with them.
    private static Object family(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Map<Integer, Object> family = new LinkedHashMap<>();
        for (int childId : user.childIds) {
            for (Store.Relative r : s.children.get(childId).relatives.values()) {
                if (r.userId != user.id && "accepted".equals(r.status)) family.putIfAbsent(r.userId, userJson(s.users.get(r.userId)));
            }
        }
        return new ArrayList<>(family.values());
    }
}
