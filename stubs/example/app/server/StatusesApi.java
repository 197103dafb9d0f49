// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// the diary endpoints: statuses/timeline, statuses/news, statuses/accepted, statuses/show, statuses/update, statuses/edit,
// statuses/update_with_milestone, statuses/edit_with_milestone, statuses/changelike, statuses/delete,
// statuses/abuse, statuses/share, statuses/take_away_share, comments/status, comments/update,
// comments/edit and comments/delete. Posts are answered in the shape PostDelegate reads;
// likes and comments by others become notifications of the post's author.
package example.app.server;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StatusesApi {

    static final int PAGE = 20;
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ssZ";
    static final int WEIGHT = 3, HEIGHT = 2;
    private static final int[] WIDTHS = {320, 480, 720, 1080, 2048};
    // A YouTube link in a post's text makes it a "link" post with a video card.
    private static final Pattern TUBE = Pattern.compile("https?://(?:www\\.)?(?:youtube\\.com/watch\\?v=|youtu\\.be/)([\\w-]{11})");

    private StatusesApi() {
    }

    static void register(AppServer app) {
        Store s = app.store();
        app.route("GET", "statuses/timeline", call -> timeline(s, call));
        app.route("GET", "statuses/news", call -> news(s, call));
        app.route("GET", "statuses/accepted", call -> accepted(s, call));
        app.route("GET", "statuses/show", call -> postJson(s, readable(s, call), AccountApi.authorize(s, call)));
        app.route("POST", "statuses/update", call -> update(s, call, false));
        app.route("POST", "statuses/update_with_milestone", call -> update(s, call, true));
        app.route("POST", "statuses/edit", call -> edit(s, call, false));
        app.route("POST", "statuses/edit_with_milestone", call -> edit(s, call, true));
        app.route("POST", "statuses/changelike", call -> changeLike(s, call));
        app.route("POST", "statuses/delete", call -> delete(s, call));
        app.route("POST", "statuses/abuse", call -> abuse(s, call));
        app.route("POST", "statuses/share", call -> share(s, call, true));
        app.route("POST", "statuses/take_away_share", call -> share(s, call, false));
        app.route("GET", "comments/status", call -> comments(s, call));
        app.route("POST", "comments/update", call -> addComment(s, call));
        app.route("POST", "comments/edit", call -> editComment(s, call));
        app.route("POST", "comments/delete", call -> deleteComment(s, call));
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    static boolean isRelative(Store s, Store.User user, Store.Post post) {
        Store.Child child = s.children.get(post.childId);
        return child != null && child.relatives.containsKey(user.id);
    }

    static boolean mayDelete(Store s, Store.User user, Store.Post post) {
        Store.Child child = s.children.get(post.childId);
        return post.authorId == user.id || (child != null && child.ownerId == user.id);
    }

    // The post of the uuid parameter that the user may see: 404 when unknown, 403 when it is neither
    // shared nor of one of the user's children.
    static Store.Post readable(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Post post = s.posts.get(String.valueOf(call.text("uuid")));
        if (post == null) throw ApiError.message(404, "Status not found");
        if (!post.isPublic && !isRelative(s, user, post)) throw ApiError.message(403, "Access denied");
        return post;
    }

    static Map<String, Object> userShort(Store.User u) {
        return Json.obj("id", u.id, "username", u.username(), "uri", Store.SITE + "user/" + u.alias(),
                "gender", u.gender, "avatar", AccountApi.userJson(u).get("avatar"));
    }

    // A post as PostDelegate.preparePost reads it, for the viewing user (allow_write: may edit it);
    // a post written for a known task carries the task as TaskMapper.taskResult reads it.
    static Map<String, Object> postJson(Store s, Store.Post p, Store.User viewer) {
        List<Object> media = new ArrayList<>();
        for (int i = 0; i < p.media.size(); i++) {
            Store.Photo photo = s.photos.get(p.media.get(i));
            if (photo == null) continue;
            Map<String, Object> image = Json.obj("id", photo.id, "slug", photo.slug, "order", i,
                    "src_width", photo.width, "src_height", photo.height);
            for (int w : WIDTHS) image.put("w" + w, Store.photoUrl(photo.slug, "w" + w));
            media.add(image);
        }
        Matcher tube = TUBE.matcher(p.content);
        String type = p.type;
        Object video = null;
        if ("post".equals(type) && media.isEmpty() && tube.find()) {
            type = "link";
            video = Json.obj("id", p.seq, "link", tube.group(), "tube_id", tube.group(1), "title", tube.group(),
                    "description", "", "preview", "//app.example/tube/" + tube.group(1) + ".jpg");
        }
        Map<String, Object> json = Json.obj(
                "uuid", p.uuid,
                "post_type", type,
                "content", p.content,
                "published", p.published,
                "num_comments", commentsOf(s, p).size(),
                "num_likes", p.likes.size(),
                "user_liked", p.likes.contains(viewer.id),
                "is_public", p.isPublic,
                "allow_share", p.authorId == viewer.id,
                "allow_write", p.authorId == viewer.id,
                "allow_delete", mayDelete(s, viewer, p),
                "allow_abuse", p.authorId != viewer.id,
                "author", userShort(s.users.get(p.authorId)),
                "children", List.of(ChildrenApi.shortJson(s.children.get(p.childId))),
                "media", media);
        if (video != null) json.put("tube", video);
        Store.Task task = s.tasks.get(p.taskId);
        if (task != null) {
            Map<String, Object> category = Json.obj("id", task.categoryId, "name", s.taskCategories.get(task.categoryId).name);
            json.put("task", Json.obj("id", task.id, "title", task.title, "difficulty", task.difficulty, "tags", List.of(),
                    "category", category, "categories", List.of(category), "completed", true, "post_uuid", p.uuid));
        }
        if ("milestone".equals(p.type)) {
            json.put("milestone", Json.obj("id", p.milestoneId, "event", Json.obj("id", p.event),
                    "value", Json.obj("value", p.value, "delta", p.value - previousValue(s, p))));
        }
        return json;
    }

    // The value of the child's milestone of the same event published before this one, else this one's.
    private static double previousValue(Store s, Store.Post p) {
        Store.Post before = null;
        for (Store.Post o : s.posts.values()) {
            if (o != p && o.childId == p.childId && o.event == p.event && o.published.compareTo(p.published) < 0
                    && (before == null || o.published.compareTo(before.published) >= 0)) {
                before = o;
            }
        }
        return before == null ? p.value : before.value;
    }

    // Newest first; a pull (is_pull, max_uuid) gives the page after that post.
    private static List<Object> page(Store s, List<Store.Post> posts, Call call, Store.User viewer) {
        posts.sort((a, b) -> a.published.equals(b.published) ? b.seq - a.seq : b.published.compareTo(a.published));
        int from = 0;
        String max = call.text("max_uuid");
        if ("true".equals(call.text("is_pull")) && max != null) {
            from = posts.size();
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i).uuid.equals(max)) from = i + 1;
            }
        }
        List<Object> answer = new ArrayList<>();
        for (int i = from; i < Math.min(posts.size(), from + PAGE); i++) answer.add(postJson(s, posts.get(i), viewer));
        return answer;
    }

    // GET statuses/timeline: id (child), is_pull, max_uuid, only_photo. A JSON array of posts.
    private static Object timeline(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = ChildrenApi.child(s, call, "id");
        ChildrenApi.access(child, user);
        boolean onlyPhoto = "true".equals(call.text("only_photo"));
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (p.childId == child.id && (!onlyPhoto || !p.media.isEmpty())) posts.add(p);
        }
        return page(s, posts, call, user);
    }

    // GET statuses/news: is_pull, max_uuid. The shared posts of everyone.
    private static Object news(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (p.isPublic) posts.add(p);
        }
        return page(s, posts, call, user);
    }

    // GET statuses/accepted: task_id. The shared posts made about that task.
    private static Object accepted(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        int taskId = TasksApi.number(call, "task_id");
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post p : s.posts.values()) {
            if (p.isPublic && p.taskId == taskId) posts.add(p);
        }
        return page(s, posts, call, user);
    }

    // The media[1..n] slugs, each a photo the user uploaded.
    private static List<String> media(Store s, Call call, Store.User user) throws ApiError {
        List<String> slugs = new ArrayList<>();
        for (int n = 1; call.text("media[" + n + "]") != null; n++) {
            Store.Photo photo = s.photos.get(call.text("media[" + n + "]"));
            if (photo == null || photo.userId != user.id) throw ApiError.invalid("media", "exists");
            slugs.add(photo.slug);
        }
        return slugs;
    }

    private static double milestoneValue(Call call) throws ApiError {
        try {
            double value = Double.parseDouble(call.require("value"));
            if (value > 0) return value;
        } catch (NumberFormatException ignored) {
        }
        throw ApiError.invalid("value", "positive");
    }

    // POST statuses/update: id (child), uuid, content, published, media[n], task_id.
    // POST statuses/update_with_milestone: id (child), uuid, published, event_id (2 height, 3 weight), value, task_id.
    // The poster must be a relative allowed to post; a uuid already written by the same user is updated.
    // A post with the id of a known task completes that task for the child.
    private static Object update(Store s, Call call, boolean milestone) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Child child = ChildrenApi.child(s, call, "id");
        ChildrenApi.access(child, user);
        if (child.relatives.get(user.id).kinshipId == ChildrenApi.READER) throw ApiError.message(403, "Readers may not post");
        String uuid = call.require("uuid");
        try {
            uuid = UUID.fromString(uuid).toString();
        } catch (IllegalArgumentException e) {
            throw ApiError.invalid("uuid", "uuid");
        }
        Store.Post post = s.posts.get(uuid);
        if (post != null && (post.authorId != user.id || post.childId != child.id)) throw ApiError.invalid("uuid", "unique");
        String task = call.text("task_id");
        if (task != null && !task.matches("\\d{1,9}")) throw ApiError.invalid("task_id", "integer");
        int taskId = task == null ? 0 : Integer.parseInt(task);
        for (Store.Post p : s.posts.values()) {
            if (taskId != 0 && p.taskId == taskId && p.childId == child.id && p != post) {
                throw ApiError.message(400, "Specified task already completed!");
            }
        }
        String content = call.text("content");
        List<String> media = milestone ? List.of() : media(s, call, user);
        int event = 0;
        double value = 0;
        if (milestone) {
            String eventId = call.require("event_id");
            event = eventId.equals("2") ? HEIGHT : eventId.equals("3") ? WEIGHT : 0;
            if (event == 0) throw ApiError.invalid("event_id", "in");
            value = milestoneValue(call);
        } else if (content == null && media.isEmpty()) {
            throw ApiError.invalid("content", "required");
        }
        if (post == null) post = s.createPost(uuid, user, child);
        post.published = call.text("published") != null ? call.text("published") : now("yyyy-MM-dd HH:mm:ss");
        post.taskId = taskId;
        if (s.tasks.containsKey(taskId)) {
            Store.TaskState state = s.taskState(child.id, taskId);
            if (state.completed == null) state.completed = Instant.now().toString();
        }
        if (milestone) {
            post.type = "milestone";
            if (post.milestoneId == 0) post.milestoneId = s.newMilestoneId();
            post.event = event;
            post.value = value;
        } else {
            post.content = content == null ? "" : content;
            post.media.clear();
            post.media.addAll(media);
        }
        return postJson(s, post, user);
    }

    // POST statuses/edit: uuid, content, published, child_id, media[n] (the photos it keeps and adds).
    // POST statuses/edit_with_milestone: uuid, published, value, child_id. Only the author edits.
    private static Object edit(Store s, Call call, boolean milestone) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Post post = readable(s, call);
        if (post.authorId != user.id) throw ApiError.message(403, "Only the author may edit");
        if (milestone != "milestone".equals(post.type)) throw ApiError.invalid("uuid", "type");
        if (milestone) {
            post.value = milestoneValue(call);
        } else {
            List<String> media = media(s, call, user);
            String content = call.text("content");
            if (content == null && media.isEmpty()) throw ApiError.invalid("content", "required");
            post.content = content == null ? "" : content;
            post.media.clear();
            post.media.addAll(media);
        }
        if (call.text("published") != null) post.published = call.text("published");
        return postJson(s, post, user);
    }

    // POST statuses/changelike: uuid, like (true|false). Answer: the post.
    private static Object changeLike(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Post post = readable(s, call);
        if ("true".equals(call.text("like"))) {
            if (post.likes.add(user.id)) s.notifyAuthor(post, user, "like_new");
        } else {
            post.likes.remove(user.id);
        }
        return postJson(s, post, user);
    }

    // POST statuses/delete: uuid. The author or the child's owner; its comments go with it.
    private static Object delete(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Post post = readable(s, call);
        if (!mayDelete(s, user, post)) throw ApiError.message(403, "Access denied");
        s.posts.remove(post.uuid);
        s.comments.values().removeIf(c -> c.postUuid.equals(post.uuid));
        return Json.obj("uuid", post.uuid, "deleted", true);
    }

    // POST statuses/abuse: uuid. Someone else's post; a post is counted once per user.
    private static Object abuse(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Post post = readable(s, call);
        if (post.authorId == user.id) throw ApiError.message(403, "Own status");
        post.abuses.add(user.id);
        return Json.obj("uuid", post.uuid, "abuses", post.abuses.size());
    }

    // POST statuses/share (uuid, fromTask) shares the author's post to the news; take_away_share (uuid) withdraws it.
    private static Object share(Store s, Call call, boolean shared) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Post post = readable(s, call);
        if (post.authorId != user.id) throw ApiError.message(403, "Only the author may share");
        post.isPublic = shared;
        return postJson(s, post, user);
    }

    static List<Store.Comment> commentsOf(Store s, Store.Post post) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) {
            if (c.postUuid.equals(post.uuid)) list.add(c);
        }
        return list;
    }

    static Map<String, Object> commentJson(Store s, Store.Comment c) {
        return Json.obj("uuid", c.uuid, "content", c.content, "created", c.created, "author", userShort(s.users.get(c.authorId)));
    }

    // GET comments/status: uuid (the post). A JSON array, oldest first.
    private static Object comments(Store s, Call call) throws ApiError {
        Store.Post post = readable(s, call);
        List<Object> answer = new ArrayList<>();
        for (Store.Comment c : commentsOf(s, post)) answer.add(commentJson(s, c));
        return answer;
    }

    // POST comments/update: uuid (the post), uuid_comment (made by the app), content. Answer: the comment.
    private static Object addComment(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Post post = readable(s, call);
        String content = call.require("content");
        String uuid = call.text("uuid_comment") != null ? call.text("uuid_comment") : UUID.randomUUID().toString();
        if (s.comments.containsKey(uuid)) throw ApiError.invalid("uuid_comment", "unique");
        Store.Comment comment = s.addComment(uuid, post, user, content, now(ISO));
        s.notifyAuthor(post, user, "comment_new");
        return commentJson(s, comment);
    }

    // The comment of the uuid parameter, 404 when unknown.
    private static Store.Comment comment(Store s, Call call) throws ApiError {
        Store.Comment comment = s.comments.get(String.valueOf(call.text("uuid")));
        if (comment == null) throw ApiError.message(404, "Comment not found");
        return comment;
    }

    // POST comments/edit: uuid, content. Only its author.
    private static Object editComment(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Comment comment = comment(s, call);
        if (comment.authorId != user.id) throw ApiError.message(403, "Only the author may edit");
        comment.content = call.require("content");
        return commentJson(s, comment);
    }

    // POST comments/delete: uuid. Its author, or whoever may delete the post.
    private static Object deleteComment(Store s, Call call) throws ApiError {
        Store.User user = AccountApi.authorize(s, call);
        Store.Comment comment = comment(s, call);
        Store.Post post = s.posts.get(comment.postUuid);
        if (comment.authorId != user.id && (post == null || !mayDelete(s, user, post))) throw ApiError.message(403, "Access denied");
        s.comments.remove(comment.uuid);
        return Json.obj("uuid", comment.uuid, "deleted", true);
    }
}
