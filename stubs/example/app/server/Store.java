// Stands in for the app's server (https://app.example/api/<version>/<method>, which can't be had here):
// its in-memory data: users, access/refresh tokens with expiry, social identities, e-mail sign-in
// tokens, e-mail activation hashes, push devices, an outbox of the mails it would have sent,
// children with their relatives, posts (statuses), their comments, uploaded photos, the users'
// notifications and the tasks posts are written for.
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

    public static final class Child {
        public final int id;
        public String name, gender, birthdate;
        public int ownerId;
        public final Map<Integer, Integer> relatives = new LinkedHashMap<>();   // user id -> kinship id

        Child(int id) {
            this.id = id;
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

    public static final class Photo {
        public final int id;
        public final String slug;
        public final int userId;
        public final byte[] data;
        public int width, height;

        Photo(int id, String slug, int userId, byte[] data) {
            this.id = id;
            this.slug = slug;
            this.userId = userId;
            this.data = data;
        }
    }

    // A task of the catalogue, as a post written for it carries it.
    public static final class Task {
        public final int id;
        public String title, difficulty = "easy", categoryName;
        public int categoryId;

        public Task(int id, String title, int categoryId, String categoryName) {
            this.id = id;
            this.title = title;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }
    }

    // What happened to a user's post (comment_new, like_new), for notification/list.
    public static final class Notification {
        public final int id, userId, actorId;
        public final String type, postUuid, date;
        public boolean read;

        Notification(int id, int userId, int actorId, String type, String postUuid, String date) {
            this.id = id;
            this.userId = userId;
            this.actorId = actorId;
            this.type = type;
            this.postUuid = postUuid;
            this.date = date;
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
    public final Map<Integer, Child> children = new LinkedHashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();             // uuid -> post
    public final Map<String, Comment> comments = new LinkedHashMap<>();       // uuid -> comment
    public final Map<String, Photo> photos = new LinkedHashMap<>();           // slug -> photo
    public final List<Notification> notifications = new ArrayList<>();
    public final Map<Integer, Task> tasks = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextChildId = 1;
    private int nextMilestoneId = 1;
    private int nextPostSeq = 1;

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

    // A child created by owner, who becomes its first relative with the given kinship.
    public Child createChild(User owner, String name, String gender, String birthdate, int kinshipId) {
        Child child = new Child(nextChildId++);
        child.name = name;
        child.gender = gender;
        child.birthdate = birthdate;
        child.ownerId = owner.id;
        child.relatives.put(owner.id, kinshipId);
        children.put(child.id, child);
        owner.childIds.add(child.id);
        return child;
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

    // Tells the post's author that someone else acted on it.
    public void notifyAuthor(Post post, User actor, String type, String date) {
        if (post.authorId != actor.id) {
            notifications.add(new Notification(notifications.size() + 1, post.authorId, actor.id, type, post.uuid, date));
        }
    }

    public Photo addPhoto(User user, byte[] data) {
        Photo photo = new Photo(photos.size() + 1, "p" + newSecret().substring(0, 16), user.id, data);
        photos.put(photo.slug, photo);
        return photo;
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
}
