// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// another user's profile, users/show, with the children they are related to, in the shape
// UserShowOperation reads.
package example.app.server;

import java.util.ArrayList;
import java.util.List;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "users/show", call -> show(s, call));
    }

    // GET users/show: id, or alias ("id<number>"). 404 for an unknown user. Each child says whether
    // the viewer may open it (allow_read).
    private static Object show(Store s, Call call) throws ApiError {
        Store.User viewer = AccountApi.authorize(s, call);
        Store.User user = null;
        if (call.text("id") != null) {
            user = s.users.get(ChildrenApi.id(call, "id"));
        } else if (call.text("alias") != null) {
            for (Store.User u : s.users.values()) {
                if (u.alias().equals(call.text("alias"))) user = u;
            }
        }
        if (user == null) throw ApiError.message(404, "User not found");

        List<Object> children = new ArrayList<>();
        for (Store.Child child : s.children.values()) {
            Store.Relative r = child.relatives.get(user.id);
            if (r == null) continue;
            Store.Relative mine = child.relatives.get(viewer.id);
            children.add(Json.obj("id", child.id, "name", child.name, "gender", child.gender,
                    "birthdate", child.birthdate, "avatar", ChildrenApi.avatar(child.photoSlug),
                    "child_relative", ChildrenApi.KINSHIPS[r.kinshipId],
                    "is_invited", !"accepted".equals(r.status),
                    "allow_read", mine != null && "accepted".equals(mine.status)));
        }
        String background = user.backgroundSlug == null ? Store.SITE + "images/backgrounds/default.jpg"
                : Store.photoUrl(user.backgroundSlug, "background");
        return Json.obj("id", user.id, "username", user.username(), "uri", Store.SITE + "user/" + user.alias(),
                "gender", user.gender, "avatar", ChildrenApi.avatar(user.photoSlug), "background_uri", background,
                "city", user.city, "country", user.country, "website", user.website, "about", user.about,
                "children", children);
    }
}
