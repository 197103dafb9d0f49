// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the task endpoints: tasks/categories, tasks/category, tasks/list, tasks/show, tasks/complete,
// tasks/favorite, tasks/unfavorite, tasks/feedback. Answers have the shapes TaskMapper and the task
// operations read; a task is shown for one of the user's children, with that child's state.
package example.app.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class TasksApi {

    static final int PAGE = 20;
    // tasks/feedback: the answer of "Don't like".
    static final int FEEDBACK_DISLIKE = 1;

    private TasksApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "tasks/categories", call -> categories(s, call));
        app.route("GET", "tasks/category", call -> category(s, call));
        app.route("GET", "tasks/list", call -> list(s, call));
        app.route("GET", "tasks/show", call -> show(s, call));
        app.route("POST", "tasks/complete", call -> complete(s, call));
        app.route("POST", "tasks/favorite", call -> favorite(s, call, true));
        app.route("POST", "tasks/unfavorite", call -> favorite(s, call, false));
        app.route("POST", "tasks/feedback", call -> feedback(s, call));
    }

    static int number(Call call, String name) throws ApiError {
        try {
            return Integer.parseInt(call.require(name));
        } catch (NumberFormatException e) {
            throw ApiError.invalid(name, "integer");
        }
    }

    // The child_id of the call, which must be one of the user's children.
    static int child(Store.User user, Call call) throws ApiError {
        int childId = number(call, "child_id");
        if (!user.childIds.contains(childId)) throw ApiError.message(403, "No access to child " + childId);
        return childId;
    }

    static Store.Task task(Store s, int id) throws ApiError {
        Store.Task task = s.tasks.get(id);
        if (task == null) throw ApiError.message(404, "Task not found");
        return task;
    }

    // Premium and Montessori tasks need a purchase, and so do the tasks of a course past its free ones.
    static boolean readable(Store s, Store.User user, Store.Task task) {
        if ((task.premium || task.montessori) && user.purchases.isEmpty()) return false;
        for (Store.Course c : s.courses.values()) {
            if (c.taskIds.indexOf(task.id) >= c.freeTasks && !CoursesApi.granted(user, c)) return false;
        }
        return true;
    }

    static Map<String, Object> categoryJson(Store s, int id) {
        Store.TaskCategory c = s.taskCategories.get(id);
        return Json.obj("id", id, "name", c == null ? "" : c.name);
    }

    // A task with the child's state, as TaskMapper.taskResult reads it; virtual_id orders it in its list.
    static Map<String, Object> taskJson(Store s, Store.User user, int childId, Store.Task t, boolean allowRead, int virtualId) {
        List<Object> tags = new ArrayList<>();
        if (t.premium) tags.add(Json.obj("title", "premium"));
        if (t.montessori) tags.add(Json.obj("title", "Montessori"));
        List<Object> categories = new ArrayList<>();
        for (int id : t.otherCategoryIds) categories.add(categoryJson(s, id));
        int done = 0;
        for (Map.Entry<String, Store.TaskState> e : s.taskStates.entrySet()) {
            if (e.getKey().endsWith(":" + t.id) && e.getValue().completed != null) done++;
        }
        Store.TaskState state = s.taskStates.get(childId + ":" + t.id);
        return Json.obj("id", t.id, "title", t.title, "tags", tags, "priority", t.priority,
                "confirmation", t.confirmation, "difficulty", t.difficulty, "target", t.target,
                "user_disliked", s.dislikes.contains(user.id + ":" + t.id), "done_count", done,
                "cover", null, "icon", null, "period", null,
                "category", categoryJson(s, t.categoryId), "categories", categories,
                "completed", state == null ? null : state.completed,
                "favorites", state == null ? null : state.favorite,
                "allow_read", allowRead, "post_uuid", null, "virtual_id", virtualId);
    }

    // One page of tasks from since_id (the number of tasks the app holds; 0 and 1 mean the start).
    static Map<String, Object> page(Store s, Store.User user, int childId, Call call, Iterable<Store.Task> source,
                                    Predicate<Store.Task> filter) throws ApiError {
        int since = call.text("since_id") == null ? 0 : number(call, "since_id");
        if (since == 1) since = 0;
        List<Object> entities = new ArrayList<>();
        int index = 0;
        for (Store.Task t : source) {
            if (!filter.test(t)) continue;
            if (index >= since && entities.size() < PAGE) {
                entities.add(taskJson(s, user, childId, t, readable(s, user, t), index));
            }
            index++;
        }
        return Json.obj("entities", entities);
    }

    // GET tasks/categories: {"entities":[{"id","name"}]}.
    private static Object categories(Store s, Call call) throws ApiError {
        AccountApi.authorize(s, call);
        List<Object> entities = new ArrayList<>();
        for (Store.TaskCategory c : s.taskCategories.values()) entities.add(Json.obj("id", c.id, "name", c.name));
        return Json.obj("entities", entities);
    }

    // GET tasks/category: child_id, category_id, since_id, difficulty (low|medium|high; none: all).
    private static Object category(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int childId = child(user, call);
        int categoryId = number(call, "category_id");
        if (!s.taskCategories.containsKey(categoryId)) throw ApiError.message(404, "Category not found");
        String difficulty = call.text("difficulty");
        return page(s, user, childId, call, s.tasks.values(), t -> (t.categoryId == categoryId || t.otherCategoryIds.contains(categoryId))
                && (difficulty == null || difficulty.equals(t.difficulty)));
    }

    // GET tasks/list: child_id, since_id, and status=completed or favorites=true.
    private static Object list(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int childId = child(user, call);
        boolean completed = "completed".equals(call.text("status"));
        if (!completed && !"true".equals(call.text("favorites"))) throw ApiError.invalid("status", "required");
        return page(s, user, childId, call, s.tasks.values(), t -> {
            Store.TaskState state = s.taskStates.get(childId + ":" + t.id);
            return state != null && (completed ? state.completed : state.favorite) != null;
        });
    }

    // GET tasks/show: id, child_id. The task with its content blocks; a locked task comes without them.
    private static Object show(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int childId = child(user, call);
        Store.Task t = task(s, number(call, "id"));
        boolean readable = readable(s, user, t);
        Map<String, Object> json = taskJson(s, user, childId, t, readable, 0);
        if (readable) {
            List<Object> contents = new ArrayList<>();
            for (String[] c : t.contents) contents.add(Json.obj("type", c[0], "value", c[1]));
            json.put("contents", contents);
        }
        return json;
    }

    // POST tasks/complete: id, child_id.
    private static Object complete(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int childId = child(user, call);
        Store.Task t = task(s, number(call, "id"));
        if (!readable(s, user, t)) throw ApiError.message(403, "The task is locked");
        Store.TaskState state = s.taskState(childId, t.id);
        if (state.completed == null) state.completed = Instant.now().toString();
        return Json.obj("id", t.id, "child_id", childId, "completed", state.completed);
    }

    // POST tasks/favorite and tasks/unfavorite: id, child_id.
    private static Object favorite(Store s, Call call, boolean favorite) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int childId = child(user, call);
        Store.Task t = task(s, number(call, "id"));
        Store.TaskState state = s.taskState(childId, t.id);
        if (!favorite) state.favorite = null;
        else if (state.favorite == null) state.favorite = Instant.now().toString();
        return Json.obj("id", t.id, "child_id", childId, "favorites", state.favorite);
    }

    // POST tasks/feedback: id, feedback_id (1: the user does not like the task).
    private static Object feedback(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Task t = task(s, number(call, "id"));
        int feedback = number(call, "feedback_id");
        if (feedback != FEEDBACK_DISLIKE) throw ApiError.invalid("feedback_id", "in");
        s.dislikes.add(user.id + ":" + t.id);
        return Json.obj("id", t.id, "user_disliked", true);
    }
}
