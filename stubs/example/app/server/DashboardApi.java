// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the assistant's endpoints: dashboard/show, dashboard/blacklist and dashboard/postpone. Each of the
// user's children gets up to PER_CHILD recommended tasks, by priority, leaving out those blacklisted;
// completed ones stay (marked), postponed ones come back a day later.
package example.app.server;

import java.util.ArrayList;
import java.util.List;

final class DashboardApi {

    static final int PER_CHILD = 3;
    static final long POSTPONE_MILLIS = 24 * 3600 * 1000L;

    private DashboardApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "dashboard/show", call -> show(s, call));
        app.route("POST", "dashboard/blacklist", call -> blacklist(s, call));
        app.route("POST", "dashboard/postpone", call -> postpone(s, call));
    }

    static boolean blocked(Store s, Store.User user, int childId, int taskId) {
        return s.blacklist.contains(user.id + ":" + taskId) || s.blacklist.contains(user.id + ":" + taskId + ":" + childId);
    }

    // GET dashboard/show: {"elements":[{"id","type":"task_for_child","child":{"id"},"task":{...},flags}]}.
    private static Object show(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        List<Object> elements = new ArrayList<>();
        for (int childId : user.childIds) {
            List<Store.DashboardItem> items = new ArrayList<>();
            for (Store.DashboardItem item : s.dashboard) {
                if (item.userId == user.id && item.childId == childId && !item.ignored) items.add(item);
            }
            List<Store.Task> candidates = new ArrayList<>(s.tasks.values());
            candidates.sort((a, b) -> b.priority - a.priority);
            for (Store.Task t : candidates) {
                if (items.size() >= PER_CHILD) break;
                boolean listed = false;
                for (Store.DashboardItem item : s.dashboard) {
                    listed |= item.userId == user.id && item.childId == childId && item.taskId == t.id;
                }
                Store.TaskState state = s.taskStates.get(childId + ":" + t.id);
                if (!listed && !blocked(s, user, childId, t.id) && (state == null || state.completed == null)) {
                    items.add(s.addDashboardItem(user.id, childId, t.id));
                }
            }
            for (Store.DashboardItem item : items) {
                Store.Task t = s.tasks.get(item.taskId);
                if (t == null) continue;
                Store.TaskState state = s.taskStates.get(childId + ":" + t.id);
                elements.add(Json.obj("id", item.id, "type", "task_for_child", "child", Json.obj("id", childId),
                        "task", TasksApi.taskJson(s, user, childId, t, TasksApi.readable(s, user, t), 0),
                        "completed", state != null && state.completed != null, "ignorable", true, "ignored", false,
                        "postponable", true, "postponed", item.postponedUntil > Store.now()));
            }
        }
        return Json.obj("elements", elements);
    }

    static Store.DashboardItem item(Store s, Store.User user, Call call) throws ApiError {
        int id = TasksApi.number(call, "id");
        for (Store.DashboardItem item : s.dashboard) {
            if (item.id == id && item.userId == user.id) return item;
        }
        throw ApiError.message(404, "Dashboard element not found");
    }

    // POST dashboard/blacklist: id, subject (task: never recommend the task again; child: not for this child).
    private static Object blacklist(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.DashboardItem item = item(s, user, call);
        String subject = call.require("subject");
        if (subject.equals("task")) s.blacklist.add(user.id + ":" + item.taskId);
        else if (subject.equals("child")) s.blacklist.add(user.id + ":" + item.taskId + ":" + item.childId);
        else throw ApiError.invalid("subject", "in");
        item.ignored = true;
        return Json.obj("id", item.id, "ignored", true);
    }

    // POST dashboard/postpone: id.
    private static Object postpone(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.DashboardItem item = item(s, user, call);
        item.postponedUntil = Store.now() + POSTPONE_MILLIS;
        return Json.obj("id", item.id, "postponed", true);
    }
}
