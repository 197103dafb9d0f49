// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// its in-memory data: users, access/refresh tokens with expiry, social identities, e-mail sign-in
// tokens, e-mail activation hashes, push devices, an outbox of the mails it would have sent, and the
// task catalogue: categories, tasks, courses with their quests, each child's task states and the
// users' dashboards.
// AppServer runs every handler while holding this object's lock.
package example.app.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        public final Set<Integer> childIds = new LinkedHashSet<>();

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

    public static final class Device {
        public int userId;
        public String deviceId, registerId, platform, model, systemVersion, appVersion, locale, timezone, localtime;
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

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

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

    // Where an uploaded photo is served; a later photos handler stores the files under their slug.
    public static String photoUrl(String slug, String variant) {
        return SITE + "photos/" + slug + "/" + variant + ".jpg";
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
