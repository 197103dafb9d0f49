package com.gartavio.android.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for a video attached to a post (the post's "tube" object), keyed by the server
 * id.
 */
@DatabaseTable
public class Video {
    public static final String FIELD_ID = "_id";

    /**
     * The id is 0 until setId is called, so unset videos share one key.
     */
    @DatabaseField(columnName = FIELD_ID, id = true, unique = true)
    private int id;

    /**
     * Link opened to play the video.
     */
    @DatabaseField
    private String uri;

    /**
     * Preview image link, kept apart from the playback uri.
     */
    @DatabaseField
    private String previewUri;

    @DatabaseField
    private String title;

    @DatabaseField
    private String descr;

    /**
     * Video id on the hosting service (YouTube).
     */
    @DatabaseField
    private String tubeId;

    public void setId(int id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPreviewUri() {
        return previewUri;
    }

    public void setPreviewUri(String previewUri) {
        this.previewUri = previewUri;
    }

    /**
     * Title and descr are only written here; the class has no getters for them.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getTubeId() {
        return tubeId;
    }

    public void setTubeId(String tubeId) {
        this.tubeId = tubeId;
    }
}
