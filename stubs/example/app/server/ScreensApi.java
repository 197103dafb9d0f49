// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// screens/sales, the personal Gold offer for one of the user's children: the catalogue's tasks,
// locked premium ones first, in the shape TaskMapper reads, and the benefits Gold opens.
package example.app.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ScreensApi {

    static final int SALES_TASKS = 5;

    private ScreensApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "screens/sales", call -> sales(s, call));
    }

    static Object taskJson(Store s, Store.Task t, boolean allowRead) {
        List<Object> tags = new ArrayList<>();
        if (t.premium) tags.add(Json.obj("title", "premium"));
        if (t.montessori) tags.add(Json.obj("title", "Montessori"));
        Store.TaskCategory c = s.taskCategories.get(t.categoryId);
        return Json.obj("id", t.id, "title", t.title, "tags", tags, "priority", t.priority, "difficulty", t.difficulty,
                "category", Json.obj("id", t.categoryId, "name", c == null ? "" : c.name), "categories", new ArrayList<>(),
                "completed", null, "favorites", null, "allow_read", allowRead);
    }

    // GET screens/sales: child_id, one of the user's children (else 403).
    // {"tasks":[...at most SALES_TASKS, locked first, then by priority], "benefits":[text...]}.
    private static Object sales(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int childId;
        try {
            childId = Integer.parseInt(call.require("child_id"));
        } catch (NumberFormatException e) {
            throw ApiError.invalid("child_id", "integer");
        }
        if (!user.childIds.contains(childId)) throw ApiError.message(403, "No access to child " + childId);
        boolean gold = !user.purchases.isEmpty();
        List<Store.Task> offered = new ArrayList<>(s.tasks.values());
        offered.sort(Comparator.comparing((Store.Task t) -> gold || !(t.premium || t.montessori))
                .thenComparing(t -> -t.priority));
        List<Object> tasks = new ArrayList<>();
        int premium = 0, montessori = 0;
        for (Store.Task t : offered) {
            if (tasks.size() < SALES_TASKS) tasks.add(taskJson(s, t, gold || !(t.premium || t.montessori)));
            if (t.premium) premium++;
            if (t.montessori) montessori++;
        }
        List<Object> benefits = new ArrayList<>();
        if (premium > 0) benefits.add(premium + " premium tasks");
        if (montessori > 0) benefits.add(montessori + " Montessori tasks");
        benefits.add("Stickers and several photos in one post");
        return Json.obj("tasks", tasks, "benefits", benefits);
    }
}
