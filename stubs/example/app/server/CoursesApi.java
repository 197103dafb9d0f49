// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the course endpoints: courses/list and courses/get, in the shapes CourseMapper and the course
// operations read. A course is granted when the user bought its product (or it has none).
package example.app.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CoursesApi {

    private CoursesApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "courses/list", call -> list(s, call));
        app.route("GET", "courses/get", call -> get(s, call));
    }

    static boolean granted(Store.User user, Store.Course course) {
        return course.product.isEmpty() || user.purchases.contains(course.product);
    }

    static Map<String, Object> courseJson(Store.User user, Store.Course c) {
        return Json.obj("id", c.id, "title", c.title, "description", c.description, "type", c.type,
                "tasks_count", c.taskIds.size(), "product_alias", c.product, "access_granted", granted(user, c));
    }

    // GET courses/list: a JSON array of courses.
    private static Object list(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        List<Object> courses = new ArrayList<>();
        for (Store.Course c : s.courses.values()) courses.add(courseJson(user, c));
        return courses;
    }

    // GET courses/get: child_id, course_id, since_id. The course, a page of its tasks for the child
    // (those the user does not like are left out and counted in hidden_tasks_count) and its quests.
    private static Object get(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int childId = TasksApi.child(user, call);
        Store.Course c = s.courses.get(TasksApi.number(call, "course_id"));
        if (c == null) throw ApiError.message(404, "Course not found");
        List<Store.Task> tasks = new ArrayList<>();
        int hidden = 0;
        for (int id : c.taskIds) {
            if (s.dislikes.contains(user.id + ":" + id)) hidden++;
            else if (s.tasks.containsKey(id)) tasks.add(s.tasks.get(id));
        }
        Map<String, Object> json = TasksApi.page(s, user, childId, call, tasks, t -> true);
        json.putAll(courseJson(user, c));
        json.put("hidden_tasks_count", hidden);
        List<Object> quests = new ArrayList<>();
        for (Store.Quest q : c.quests) {
            quests.add(Json.obj("id", q.id, "title", q.title, "description", q.description, "type", q.type,
                    "bg_color", q.bgColor, "available_time", q.availableTime, "blocked_time", q.blockedTime,
                    "meta", q.meta, "icon", Json.obj("w48", Store.SITE + "images/quests/" + q.id + ".png")));
        }
        json.put("quest", quests.isEmpty() ? null : Json.obj("elements", quests));
        return json;
    }
}
