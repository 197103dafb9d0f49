/*
 * Maps one post to the posts table through ORMLite annotations, with columns for text, counters
 * and permission flags, and links to the child, user, form, task, milestone and video rows it
 * belongs to. Form, child, user and task references are read from their own tables whenever a post
 * is loaded. Milestone and video hold only their ids until refreshed. Photos load eagerly with the
 * post and comments load lazily. Beyond plain accessors the class derives one value, a shareable
 * link built from a fixed prefix and the UUID, so the id must be set before that link is
 * requested.
 */
package com.gartavio.android.data.model.post;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Comment;
import com.gartavio.android.data.model.Photo;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.Video;
import com.gartavio.android.data.model.form.Form;
import com.gartavio.android.data.model.milestone.Milestone;
import com.gartavio.android.data.model.task.Task;

import java.util.UUID;

/**
 * The table name is fixed here; fields without a columnName use their Java field names as column
 * names, so renaming such a field renames its column.
 */
@DatabaseTable(tableName = "posts")
public class Post {

    /**
     * Base of the shareable link; getPostLink appends the UUID text directly, so the prefix has to
     * end with its own separator.
     */
    private static final String POST_LINK_PREFIX = "https://app.example/post/";

    /**
     * The annotations below take their column names from these constants, so editing one renames
     * the column in the schema and existing databases will no longer match it.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_PUBLISHED = "published";
    public static final String FIELD_CHILDREN = "children_id";
    public static final String FIELD_FORM = "form_id";
    public static final String FIELD_TASK = "task_id";

    @DatabaseField(columnName = FIELD_FORM, foreign = true, foreignAutoRefresh = true)
    private Form form;

    /**
     * Every post must belong to a child row; ORMLite rejects creating a post whose children
     * reference is null.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_CHILDREN, foreign = true, foreignAutoRefresh = true)
    private Children children;

    /**
     * The UUID is the primary key and is supplied by the caller rather than generated by the
     * database, so setId must run before the row is created.
     */
    @DatabaseField(columnName = FIELD_ID, id = true, unique = true)
    private UUID id;

    /**
     * Kept as the raw string it arrives as; no date parsing happens here.
     */
    @DatabaseField(columnName = FIELD_PUBLISHED, dataType = DataType.STRING)
    private String published;

    /**
     * Explicitly allowed to be null, so consumers must handle a post without text.
     */
    @DatabaseField(canBeNull = true, dataType = DataType.STRING)
    private String content;

    /**
     * Boxed so that a missing count is stored as null rather than zero.
     */
    @DatabaseField(dataType = DataType.INTEGER_OBJ)
    private Integer nlike;

    @DatabaseField(dataType = DataType.INTEGER_OBJ)
    private Integer ncomm; //count comments

    /**
     * Boxed Booleans here and in the permission flags below allow a null third state, so callers
     * must check for null before unboxing.
     */
    @DatabaseField
    private Boolean userLiked;

    @DatabaseField
    private Boolean allowDelete;

    @DatabaseField
    private Boolean allowComplain;

    @DatabaseField
    private Boolean allowWrite;

    @DatabaseField
    private Boolean isPublic;

    /**
     * Complex relationships
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private User user;

    /**
     * Auto-refreshed, so reading a post also runs a query for its task row, which adds a query for
     * every loaded post.
     */
    @DatabaseField(columnName = FIELD_TASK, foreign = true, foreignAutoRefresh = true)
    private Task task;

    /**
     * Without foreignAutoRefresh, only the milestone id is filled in when a post is read; its
     * other fields need an explicit refresh.
     */
    @DatabaseField(foreign = true)
    private Milestone milestone;

    /**
     * Like milestone, only the video id is populated on load.
     */
    @DatabaseField(foreign = true)
    private Video video;

    /**
     * Eager, so photos are read together with the post, whereas the comments collection below is
     * lazy and queries the database each time it is iterated.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<Photo> photos;

    @ForeignCollectionField()
    private ForeignCollection<Comment> comments;

    @DatabaseField
    private Boolean allowShare;

    /**
     * Current post mode
     */
    @DatabaseField
    private Mode postMode;

    /**
     * ORMLite fills this collection when it loads the post; on an instance created with new and
     * never loaded, it stays null.
     */
    public ForeignCollection<Photo> getPhotos() {
        return photos;
    }

    /**
     * Lazy collection: each iteration runs a query, so iterators should be closed or fully
     * consumed to release the database cursor.
     */
    public ForeignCollection<Comment> getComments() {
        return comments;
    }

    public Form getForm() {
        return form;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public Integer getNcomm() {
        return ncomm;
    }

    public void setNcomm(Integer ncomm) {
        this.ncomm = ncomm;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Children getChildren() {
        return children;
    }

    public void setChildren(Children children) {
        this.children = children;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public Milestone getMilestone() {
        return milestone;
    }

    public void setMilestone(Milestone milestone) {
        this.milestone = milestone;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setUserLiked(Boolean userLiked) {
        this.userLiked = userLiked;
    }

    public Integer getNlike() {
        return nlike;
    }

    public void setNlike(Integer nlike) {
        this.nlike = nlike;
    }

    public Boolean getUserLiked() {
        return userLiked;
    }

    public Boolean getAllowDelete() {
        return allowDelete;
    }

    public void setAllowDelete(Boolean allowDelete) {
        this.allowDelete = allowDelete;
    }

    public Boolean getAllowComplain() {
        return allowComplain;
    }

    public void setAllowComplain(Boolean allowComplain) {
        this.allowComplain = allowComplain;
    }

    public Boolean getAllowWrite() {
        return allowWrite;
    }

    public void setAllowWrite(Boolean allowWrite) {
        this.allowWrite = allowWrite;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public Boolean getAllowShare() {
        return allowShare;
    }

    public void setAllowShare(Boolean allowShare) {
        this.allowShare = allowShare;
    }

    public Mode getPostMode() {
        return postMode;
    }

    public void setPostMode(Mode mode) {
        this.postMode = mode;
    }

    /**
     * Concatenates the prefix with the UUID's standard hyphenated 36-character text; a post with
     * no id throws NullPointerException here.
     */
    public String getPostLink() {
        return POST_LINK_PREFIX + id.toString();
    }

    /**
     * The postMode field is stored through ORMLite's default enum handling, by constant name, so
     * renaming a constant breaks matching of rows stored under the old name.
     */
    public enum Mode {
        RESULT, TEXT, PHOTO, VIDEO, MILESTONE_HEIGHT, MILESTONE_WEIGHT, MILESTONE_NEWBORN
    }
}
