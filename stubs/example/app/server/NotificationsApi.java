// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the notification endpoints: notification/list (the signed-in user's notifications, newest first,
// as NotificationListOperation reads them), notification/check (one of them read) and
// notification/check_all (all of them read).
package example.app.server;

import java.util.ArrayList;
import java.util.List;

final class NotificationsApi {

    private NotificationsApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "notification/list", call -> list(s, call));
        app.route("POST", "notification/check", call -> check(s, call));
        app.route("GET", "notification/check_all", call -> checkAll(s, call));
    }

    private static Object list(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        List<Object> answer = new ArrayList<>();
        for (int i = s.notifications.size() - 1; i >= 0; i--) {
            Store.Notification n = s.notifications.get(i);
            if (n.userId != user.id) continue;
            answer.add(Json.obj("id", n.id, "type", n.type, "title", n.title, "message", n.message, "avatar", null,
                    "date", n.date, "action_uri_1", n.actionUri, "web_uri", n.webUri, "read", n.read));
        }
        return answer;
    }

    // POST notification/check: id, one of the user's notifications (404 for any other).
    private static Object check(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        String id = call.require("id");
        for (Store.Notification n : s.notifications) {
            if (n.userId == user.id && String.valueOf(n.id).equals(id)) {
                n.read = true;
                return Json.obj("id", n.id, "read", true, "unread", s.unreadCount(user.id));
            }
        }
        throw ApiError.message(404, "Notification not found");
    }

    private static Object checkAll(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        for (Store.Notification n : s.notifications) {
            if (n.userId == user.id) n.read = true;
        }
        return Json.obj("unread", 0);
    }
}
