// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// notification/list, the signed-in user's notifications (comments and likes others left on their
// posts), newest first, as NotificationListOperation reads them.
package example.app.server;

import java.util.ArrayList;
import java.util.List;

final class NotificationsApi {

    private NotificationsApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "notification/list", call -> list(s, call));
    }

    private static Object list(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        List<Object> answer = new ArrayList<>();
        for (int i = s.notifications.size() - 1; i >= 0; i--) {
            Store.Notification n = s.notifications.get(i);
            if (n.userId != user.id) continue;
            Store.User actor = s.users.get(n.actorId);
            String what = n.type.equals("like_new") ? " likes your post" : " commented on your post";
            answer.add(Json.obj("id", n.id, "type", n.type, "title", actor.username(), "message", actor.username() + what,
                    "avatar", actor.photoSlug == null ? null : Store.photoUrl(actor.photoSlug, "90"),
                    "date", n.date, "web_uri", Store.SITE + "post/" + n.postUuid, "read", n.read));
        }
        return answer;
    }
}
