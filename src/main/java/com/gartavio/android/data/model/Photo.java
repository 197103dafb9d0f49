/*
 * Stores one photo of a post: a caller-assigned id, the serialized image, its position among the
 * post's photos, the owning post and a slug.
 */
package com.gartavio.android.data.model;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.misc.Image;
import com.gartavio.android.data.model.post.Post;

@DatabaseTable
public class Photo {
    public static final String FIELD_PHOTO_ORDER = "photo_order";
    public static final String FIELD_POST = "post_id";

    @DatabaseField(columnName = "_id", id = true, unique = true)
    private int id;

    /**
     * Saved as a Java-serialized blob, so Image must be Serializable, and changes to its class can
     * affect reading rows already stored.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Image image;

    /**
     * The named column lets queries sort a post's photos; the boxed type allows a missing order to
     * read back as null.
     */
    @DatabaseField(columnName = FIELD_PHOTO_ORDER)
    private Integer order;

    /**
     * A foreign field without auto refresh, so a loaded photo holds a Post with only its id set.
     */
    @DatabaseField(foreign = true)
    private Post post;

    @DatabaseField
    private String slug;

    public int getId() {
        return id;
    }

    public @NonNull Image getImage() {
        return image;
    }

    public Integer getOrder() {
        return order;
    }

    public Post getPost() {
        return post;
    }

    public String getSlug() {
        return slug;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(@NonNull Image image) {
        this.image = image;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
