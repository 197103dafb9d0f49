package com.gartavio.android.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.post.Post;

import java.util.UUID;

/**
 * ORMLite entity for one comment on a post; CommentDAO selects by post_id and orders by created.
 */
@DatabaseTable
public class Comment {
    /**
     * CommentDAO queries by these names, so renaming one also renames the column they query.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_POST = "post_id";
    public static final String FIELD_CREATED = "created";

    /**
     * The server's uuid; "_id" so the cursor adapter can read rows directly.
     */
    @DatabaseField(columnName = FIELD_ID, id = true, unique = true)
    private UUID id;

    /**
     * Only the post id is stored; Post.comments is the other side of this key.
     */
    @DatabaseField(columnName = FIELD_POST, foreign = true)
    private Post post;

    /**
     * Loaded with the comment, so the adapter can show the author's name and avatar.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private User user;

    @DatabaseField
    private String content;

    /**
     * ISO 8601 text as sent by the server, so ordering by this column is chronological.
     */
    @DatabaseField(columnName = FIELD_CREATED)
    private String created;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    /**
     * There is no getter; the post is only written, as the key for post_id.
     */
    public void setPost(Post post) {
        this.post = post;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    /**
     * Must keep the server's ISO 8601 text, or ordering by created stops being chronological.
     */
    public void setCreated(String created) {
        this.created = created;
    }
}
