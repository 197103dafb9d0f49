// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the badges: badges/list (every badge, with what a user earned) and badges/show (one of them).
package example.app.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BadgesApi {

    private BadgesApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "badges/list", call -> list(s, call));
        app.route("GET", "badges/show", call -> show(s, call));
    }

    static Store.User user(Store s, Call call, String name) throws ApiError {
        Store.User user = s.users.get(ChildrenApi.id(call, name));
        if (user == null) throw ApiError.message(404, "User not found");
        return user;
    }

    // The badge for the user: assigned with its level when earned, else how to earn it.
    static Map<String, Object> badgeJson(Store.Badge badge, Store.User user) {
        Integer level = user.badges.get(badge.id);
        return Json.obj("id", badge.id, "name", badge.name, "assigned", level != null, "level", level,
                "content", badge.howToGet);
    }

    // GET badges/list: id (user).
    private static Object list(Store s, Call call) throws ApiError {
        AccountApi.authorize(s, call);
        Store.User user = user(s, call, "id");
        List<Object> answer = new ArrayList<>();
        for (Store.Badge badge : s.badges.values()) answer.add(badgeJson(badge, user));
        return answer;
    }

    // GET badges/show: id (badge), user_id.
    private static Object show(Store s, Call call) throws ApiError {
        AccountApi.authorize(s, call);
        Store.User user = user(s, call, "user_id");
        Store.Badge badge = s.badges.get(ChildrenApi.id(call, "id"));
        if (badge == null) throw ApiError.message(404, "Badge not found");
        return badgeJson(badge, user);
    }
}
