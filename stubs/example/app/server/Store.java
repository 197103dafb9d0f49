// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// its in-memory data: users, access/refresh tokens with expiry, social identities, e-mail sign-in
// tokens, e-mail activation hashes, push devices, an outbox of the mails it would have sent, the
// users' notifications (also sent as pushes), children with their relatives, invite codes and
// measurements, badges, uploaded photos, the forms ("profiles") with children's answers, the store
// purchase tokens registered by users, users' answers to offers, and the task catalogue:
// categories, tasks, courses with their quests, each child's task states and the users' dashboards,
// and posts (statuses) with their comments.
// AppServer runs every handler while holding this object's lock.
package example.app.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Store {

    public static final String SITE = "https://app.example/";

    public static final class User {
        public final int id;
        public String email;
        public boolean emailVerified;
        public String firstname = "";
        public String lastname;
        public String gender = "";
        public String photoSlug;
        public String backgroundSlug;
        public String rateShare = "always_ask";
        public String accountStatus = "free";
        public String locale;
        public String measurement;
        public final Set<String> networks = new LinkedHashSet<>();
        public final Set<String> purchases = new LinkedHashSet<>();
        public final Set<Integer> childIds = new LinkedHashSet<>();      // children the user may read
        public String city, country, website, about;
        public final Map<Integer, Integer> badges = new LinkedHashMap<>(); // badge earned -> its level

        User(int id) {
            this.id = id;
        }

        public String alias() {
            return "id" + id;
        }

        public String username() {
            String name = (firstname + " " + (lastname == null ? "" : lastname)).trim();
            return name.isEmpty() ? "User " + id : name;
        }
    }

    public static final class Token {
        public final String value;
        public final int userId;
        public long expiresAt;

        Token(String value, int userId, long expiresAt) {
            this.value = value;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    // A sign-in link sent by oauth2/email: the token stands for the address it was sent to.
    public static final class EmailToken {
        public final String token;
        public final String email;
        public final long expiresAt;

        EmailToken(String token, String email, long expiresAt) {
            this.token = token;
            this.email = email;
            this.expiresAt = expiresAt;
        }
    }

    // An activation hash mailed to a user's (new) address.
    public static final class Activation {
        public final String hash;
        public final int userId;
        public final String email;

        Activation(String hash, int userId, String email) {
            this.hash = hash;
            this.userId = userId;
            this.email = email;
        }
    }

    // A child; the users who see it (its relatives) are keyed to their kinship with it.
    public static final class Device {
        public int userId;
        public String deviceId, registerId, platform, model, systemVersion, appVersion, locale, timezone, localtime;
    }

    // A notification for a user: notification/list lists it, push(...) gives its push message.
    public static final class Notification {
        public final int id, userId;
        public final String type, title, message, actionUri, webUri, date;
        public boolean read;
        public String badge;                                                  // a badge notice's badge, as JSON

        Notification(int id, int userId, String type, String title, String message, String actionUri,
                     String webUri, String date) {
            this.id = id;
            this.userId = userId;
            this.type = type;
            this.title = title;
            this.message = message;
            this.actionUri = actionUri;
            this.webUri = webUri;
            this.date = date;
        }
    }

    // A file sent to photos/upload; its size is known when the JDK reads it as an image.
    public static final class Photo {
        public final int id;
        public final String slug;
        public final int userId;
        public final String fileName, contentType;
        public final byte[] data;
        public int width, height;

        Photo(int id, String slug, int userId, String fileName, String contentType, byte[] data) {
            this.id = id;
            this.slug = slug;
            this.userId = userId;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    // A post (status) on a child's timeline: type "post" (text and photos) or "milestone" (event 2
    // height, 3 weight, with a value in the units the app sent).
    public static final class Post {
        public final String uuid;
        public final int seq, authorId, childId;
        public String type = "post", content = "", published;
        public boolean isPublic;
        public int taskId;
        public final List<String> media = new ArrayList<>();                  // photo slugs
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> abuses = new LinkedHashSet<>();
        public int milestoneId, event;
        public double value;

        Post(int seq, String uuid, int authorId, int childId) {
            this.seq = seq;
            this.uuid = uuid;
            this.authorId = authorId;
            this.childId = childId;
        }
    }

    public static final class Comment {
        public final String uuid, postUuid, created;
        public final int authorId;
        public String content;

        Comment(String uuid, String postUuid, int authorId, String created) {
            this.uuid = uuid;
            this.postUuid = postUuid;
            this.authorId = authorId;
            this.created = created;
        }
    }

    // A form ("profile" on the server) of a period; premium forms are locked for free accounts.
    public static final class Form {
        public final int id, periodId;
        public String periodName, name;
        public int order;
        public boolean premium, cover;
        public final List<Question> questions = new ArrayList<>();

        Form(int id, int periodId) {
            this.id = id;
            this.periodId = periodId;
        }
    }

    // A question of a form, in a step: type char, text, int, float, date, radio, checkbox or photo;
    // radio and checkbox have options [{"id":..,"content":..}].
    public static final class Question {
        public final int id, formId;
        public int step, order;
        public String type, name;
        public boolean photo;
        public List<Map<String, Object>> options;

        Question(int id, int formId) {
            this.id = id;
            this.formId = formId;
        }
    }

    // A child's answer to a question; a photo answer holds the photo's slug.
    public static final class Answer {
        public final int id, questionId, childId;
        public String value;

        Answer(int id, int questionId, int childId) {
            this.id = id;
            this.questionId = questionId;
            this.childId = childId;
        }
    }

    public static final class Mail {
        public final String to, subject, link;

        Mail(String to, String subject, String link) {
            this.to = to;
            this.subject = subject;
            this.link = link;
        }
    }

    // Lifetimes, in milliseconds; tests may change them (e.g. a short access token lifetime).
    public long accessTtlMillis = Long.getLong("appserver.accessTtl", 3600) * 1000;
    public long refreshTtlMillis = Long.getLong("appserver.refreshTtl", 30L * 24 * 3600) * 1000;
    public long emailTokenTtlMillis = Long.getLong("appserver.emailTokenTtl", 24 * 3600) * 1000;
    public boolean log = Boolean.getBoolean("appserver.log");

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Token> accessTokens = new LinkedHashMap<>();
    public final Map<String, Token> refreshTokens = new LinkedHashMap<>();
    public final Map<String, Integer> socialIds = new LinkedHashMap<>();      // "network:token" -> user id
    public final Map<String, EmailToken> emailTokens = new LinkedHashMap<>();
    public final Map<String, Activation> activations = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();         // device_id (or register_id) -> device
    public final List<Mail> outbox = new ArrayList<>();
    public final List<Notification> notifications = new ArrayList<>();
    public final Map<String, Photo> photos = new LinkedHashMap<>();           // slug -> photo
    public final Map<String, Post> posts = new LinkedHashMap<>();             // uuid -> post
    public final Map<String, Comment> comments = new LinkedHashMap<>();       // uuid -> comment
    private int nextMilestoneId = 1;
    private int nextPostSeq = 1;
    public final Map<Integer, Form> forms = new LinkedHashMap<>();
    public final Map<Integer, Question> questions = new LinkedHashMap<>();
    public final Map<String, Answer> answers = new LinkedHashMap<>();        // "child id:question id" -> answer
    public final Map<String, Integer> purchaseTokens = new LinkedHashMap<>(); // store purchase token -> user id
    public final Map<String, Integer> offerFeedback = new LinkedHashMap<>();  // "user:offer" -> answer

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextFormId = 1;
    private int nextQuestionId = 1;
    private int nextAnswerId = 1;

    public String newSecret() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public User createUser() {
        User user = new User(nextUserId++);
        users.put(user.id, user);
        return user;
    }

    public Post createPost(String uuid, User author, Child child) {
        Post post = new Post(nextPostSeq++, uuid, author.id, child.id);
        posts.put(uuid, post);
        return post;
    }

    public Comment addComment(String uuid, Post post, User author, String content, String created) {
        Comment comment = new Comment(uuid, post.uuid, author.id, created);
        comment.content = content;
        comments.put(uuid, comment);
        return comment;
    }

    public int newMilestoneId() {
        return nextMilestoneId++;
    }

    // Tells the post's author that someone else acted on it (comment_new, like_new). The notice
    // has no app link: the app keys a post's pushes by the UUID of the site link's post segment.
    public void notifyAuthor(Post post, User actor, String type) {
        if (post.authorId != actor.id) {
            String what = "comment_new".equals(type) ? " commented on your post" : " liked your post";
            addNotification(post.authorId, type, actor.username(), actor.username() + what,
                    null, SITE + "post/" + post.uuid);
        }
    }

    public Photo newPhoto(User owner, String fileName, String contentType, byte[] data) {
        Photo photo = new Photo(photos.size() + 1, newSecret(), owner.id, fileName, contentType, data);
        photos.put(photo.slug, photo);
        return photo;
    }

    public Form createForm(int periodId, String periodName, String name, boolean premium) {
        Form form = new Form(nextFormId++, periodId);
        form.periodName = periodName;
        form.name = name;
        form.premium = premium;
        form.order = forms.size() + 1;
        forms.put(form.id, form);
        return form;
    }

    // A question at the end of the form's step; options given as alternating id, content.
    public Question addQuestion(Form form, int step, String type, String name, Object... options) {
        Question q = new Question(nextQuestionId++, form.id);
        q.step = step;
        q.order = form.questions.size() + 1;
        q.type = type;
        q.name = name;
        if (options.length > 0) {
            q.options = new ArrayList<>();
            for (int i = 0; i < options.length; i += 2) q.options.add(Json.obj("id", options[i], "content", options[i + 1]));
        }
        form.questions.add(q);
        questions.put(q.id, q);
        return q;
    }

    public Answer answer(int childId, int questionId) {
        return answers.get(childId + ":" + questionId);
    }

    public Answer putAnswer(int childId, int questionId, String value) {
        Answer answer = answers.computeIfAbsent(childId + ":" + questionId, k -> new Answer(nextAnswerId++, questionId, childId));
        answer.value = value;
        return answer;
    }

    public boolean isPremium(User user) {
        return !user.purchases.isEmpty() || "premium".equals(user.accountStatus);
    }

    // A new child of the owner, who is its relative with the given kinship.
    public Child createChild(User owner, int kinshipId) {
        return createChild(owner, null, null, null, kinshipId);
    }

    public User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    public static String socialKey(String network, String token) {
        return network + ":" + token;
    }

    // The user of a live access token, or null.
    public User userByAccessToken(String token) {
        Token t = token == null ? null : accessTokens.get(token);
        if (t == null) return null;
        if (t.expiresAt <= now()) {
            accessTokens.remove(token);
            return null;
        }
        return users.get(t.userId);
    }

    // A new access token that lives accessTtlMillis.
    public Token newAccessToken(int userId) {
        Token token = new Token(newSecret(), userId, now() + accessTtlMillis);
        accessTokens.put(token.value, token);
        return token;
    }

    public Token newRefreshToken(int userId) {
        Token token = new Token(newSecret(), userId, now() + refreshTtlMillis);
        refreshTokens.put(token.value, token);
        return token;
    }

    // Makes every access token of the user (all users when userId < 0) expired.
    public void expireAccessTokens(int userId) {
        for (Token t : accessTokens.values()) {
            if (userId < 0 || t.userId == userId) t.expiresAt = 0;
        }
    }

    public EmailToken newEmailToken(String email) {
        EmailToken token = new EmailToken(newSecret(), email, now() + emailTokenTtlMillis);
        emailTokens.put(token.token, token);
        return token;
    }

    public Activation newActivation(User user) {
        Activation activation = new Activation(newSecret(), user.id, user.email);
        activations.put(activation.hash, activation);
        return activation;
    }

    /**
     * Only adds the mail to outbox, and prints it when log is set. Nothing is delivered, whereas
     * the server this stands in for sends the mail.
     */
    public void sendMail(String to, String subject, String link) {
        outbox.add(new Mail(to, subject, link));
        if (log) System.out.println("[appserver] mail to " + to + ": " + subject + " " + link);
    }

    // The last mail sent to an address, or null.
    public Mail lastMail(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equalsIgnoreCase(to)) return outbox.get(i);
        }
        return null;
    }

    // A new unread notification for the user; actionUri (an app link) may be null, webUri may not.
    public synchronized Notification addNotification(int userId, String type, String title, String message,
                                                     String actionUri, String webUri) {
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
        Notification n = new Notification(notifications.size() + 1, userId, type, title, message, actionUri, webUri, date);
        notifications.add(n);
        return n;
    }

    // The user earns the badge at the level (a level above 1 makes a multilevel notice).
    public synchronized Notification award(User user, Badge badge, int level) {
        user.badges.put(badge.id, level);
        Notification n = addNotification(user.id, level > 1 ? "badge_new_multilevel" : "badge_new", badge.name,
                "You have a new badge: " + badge.name, null, SITE + "badge/" + badge.id);
        n.badge = Json.write(Json.obj("id", badge.id, "title", badge.name, "level", level));
        return n;
    }

    public synchronized int unreadCount(int userId) {
        int count = 0;
        for (Notification n : notifications) {
            if (n.userId == userId && !n.read) count++;
        }
        return count;
    }

    // The push message (FCM data) the server sends for a notification, with the user's unread count.
    public synchronized Map<String, String> push(Notification n) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(n.id));
        data.put("type", n.type);
        data.put("title", n.title);
        data.put("message", n.message);
        data.put("date", n.date);
        data.put("action_uri_1", String.valueOf(n.actionUri));   // FCM data carries a missing one as "null"
        data.put("web_uri", n.webUri);
        data.put("unreaded", String.valueOf(unreadCount(n.userId)));
        if (n.badge != null) data.put("badge", n.badge);
        return data;
    }

    // Where an uploaded photo is served; a later photos handler stores the files under their slug.
    public static String photoUrl(String slug, String variant) {
        return SITE + "photos/" + slug + "/" + variant + ".jpg";
    }

    // A child. Measurements are kept by the seconds since birth they were taken at (the key of
    // statuses/milestones); the birth values apart.
    public static final class Child {
        public final int id;
        public final int ownerId;
        public String name, birthdate, gender, photoSlug;
        public int hair, eye;
        public Float birthHeight, birthWeight;
        public Long deleteAt;                                                 // when a pending deletion happens, or null
        public final TreeMap<Long, Float> heights = new TreeMap<>(), weights = new TreeMap<>();
        public final Map<Integer, Relative> relatives = new LinkedHashMap<>(); // user id -> relation

        Child(int id, int ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    // A user's relation to a child: "accepted", or "sent" while the owner has to confirm it.
    public static final class Relative {
        public final int id, userId, childId;
        public int kinshipId;
        public String status = "accepted";

        Relative(int id, int userId, int childId, int kinshipId) {
            this.id = id;
            this.userId = userId;
            this.childId = childId;
            this.kinshipId = kinshipId;
        }
    }

    // The six-digit code relatives join a child with; usesLeft counts down with each use.
    public static final class InviteCode {
        public final String code;
        public final int childId;
        public boolean autoConfirm = true;
        public int usesLeft = 10;
        public long expiresAt;

        InviteCode(String code, int childId, long expiresAt) {
            this.code = code;
            this.childId = childId;
            this.expiresAt = expiresAt;
        }
    }

    public static final class Badge {
        public final int id;
        public final String name, howToGet;

        public Badge(int id, String name, String howToGet) {
            this.id = id;
            this.name = name;
            this.howToGet = howToGet;
        }
    }

    public long inviteCodeTtlMillis = 7L * 24 * 3600 * 1000;
    public final Map<Integer, Child> children = new LinkedHashMap<>();
    public final Map<Integer, Relative> relatives = new LinkedHashMap<>();   // relation id -> relation
    public final Map<String, InviteCode> inviteCodes = new LinkedHashMap<>(); // code -> invite code
    public final Map<Integer, Badge> badges = new LinkedHashMap<>();
    private int nextChildId = 1, nextRelativeId = 1;

    public Child createChild(User owner, String name, String birthdate, String gender, int kinshipId) {
        Child child = new Child(nextChildId++, owner.id);
        child.name = name;
        child.birthdate = birthdate;
        child.gender = gender;
        children.put(child.id, child);
        relate(owner, child, kinshipId, true);
        return child;
    }

    // A new relation of the user to the child, accepted or waiting for the owner's confirmation.
    public Relative relate(User user, Child child, int kinshipId, boolean accepted) {
        Relative relative = new Relative(nextRelativeId++, user.id, child.id, kinshipId);
        child.relatives.put(user.id, relative);
        relatives.put(relative.id, relative);
        if (accepted) accept(relative);
        else relative.status = "sent";
        return relative;
    }

    public void accept(Relative relative) {
        relative.status = "accepted";
        users.get(relative.userId).childIds.add(relative.childId);
    }

    // Removes the children whose deletion date has come, with their relations and codes.
    public void purgeDeletedChildren() {
        for (Child child : new ArrayList<>(children.values())) {
            if (child.deleteAt == null || child.deleteAt > now()) continue;
            for (Relative relative : new ArrayList<>(child.relatives.values())) unrelate(relative);
            children.remove(child.id);
            inviteCodes.values().removeIf(code -> code.childId == child.id);
        }
    }

    public void unrelate(Relative relative) {
        children.get(relative.childId).relatives.remove(relative.userId);
        relatives.remove(relative.id);
        users.get(relative.userId).childIds.remove(relative.childId);
    }

    // A fresh code for the child, replacing the one it had.
    public InviteCode newInviteCode(Child child) {
        inviteCodes.values().removeIf(c -> c.childId == child.id);
        String code;
        do {
            code = String.format("%06d", random.nextInt(1_000_000));
        } while (inviteCodes.containsKey(code));
        InviteCode inviteCode = new InviteCode(code, child.id, now() + inviteCodeTtlMillis);
        inviteCodes.put(code, inviteCode);
        return inviteCode;
    }

    // ---- Tasks and courses ----

    public static final class TaskCategory {
        public final int id;
        public final String name;

        TaskCategory(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    // A task of the catalogue. Premium and Montessori tasks can be read only with a purchase.
    public static final class Task {
        public final int id;
        public final String title;
        public final int categoryId;
        public final List<Integer> otherCategoryIds = new ArrayList<>();
        public String difficulty = "low", confirmation = "auto", target = "user_child";
        public int priority;
        public boolean premium, montessori;
        public final List<String[]> contents = new ArrayList<>();             // {type, value}

        Task(int id, String title, int categoryId) {
            this.id = id;
            this.title = title;
            this.categoryId = categoryId;
        }
    }

    // A child's state of a task: when it was completed and favoured (null when not).
    public static final class TaskState {
        public String completed, favorite;
    }

    // A quest of a course: meta is the JSON text the app reads (splat: comics, video, hints; task: task_id).
    public static final class Quest {
        public final int id;
        public final String title, type;
        public String description = "", bgColor = "#5AC8FA", meta = "{}";
        public long availableTime = 86400, blockedTime;

        public Quest(int id, String title, String type) {
            this.id = id;
            this.title = title;
            this.type = type;
        }
    }

    // A course ("ordinary" or "splat") sold as product; without it only its first freeTasks tasks can be read.
    public static final class Course {
        public final int id;
        public final String title, type, product;
        public String description = "";
        public int freeTasks;
        public final List<Integer> taskIds = new ArrayList<>();
        public final List<Quest> quests = new ArrayList<>();

        Course(int id, String title, String type, String product) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.product = product;
        }
    }

    // A task recommended to a user for one of the children on the dashboard.
    public static final class DashboardItem {
        public final int id, userId, childId, taskId;
        public boolean ignored;
        public long postponedUntil;

        DashboardItem(int id, int userId, int childId, int taskId) {
            this.id = id;
            this.userId = userId;
            this.childId = childId;
            this.taskId = taskId;
        }
    }

    public final Map<Integer, TaskCategory> taskCategories = new LinkedHashMap<>();
    public final Map<Integer, Task> tasks = new LinkedHashMap<>();
    public final Map<Integer, Course> courses = new LinkedHashMap<>();
    public final Map<String, TaskState> taskStates = new LinkedHashMap<>();    // "child:task" -> state
    public final Set<String> dislikes = new LinkedHashSet<>();                 // "user:task"
    public final Set<String> blacklist = new LinkedHashSet<>();                // "user:task" or "user:task:child"
    public final List<DashboardItem> dashboard = new ArrayList<>();
    private int nextDashboardId = 1;

    public TaskCategory addTaskCategory(int id, String name) {
        TaskCategory category = new TaskCategory(id, name);
        taskCategories.put(id, category);
        return category;
    }

    public Task addTask(int id, String title, int categoryId) {
        Task task = new Task(id, title, categoryId);
        tasks.put(id, task);
        return task;
    }

    public Course addCourse(int id, String title, String type, String product) {
        Course course = new Course(id, title, type, product);
        courses.put(id, course);
        return course;
    }

    public TaskState taskState(int childId, int taskId) {
        return taskStates.computeIfAbsent(childId + ":" + taskId, k -> new TaskState());
    }

    public DashboardItem addDashboardItem(int userId, int childId, int taskId) {
        DashboardItem item = new DashboardItem(nextDashboardId++, userId, childId, taskId);
        dashboard.add(item);
        return item;
    }
}
