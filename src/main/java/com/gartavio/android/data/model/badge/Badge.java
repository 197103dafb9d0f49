package com.gartavio.android.data.model.badge;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite entity for a badge from the catalogue; UserBadge links it to the users who hold it.
 */
@DatabaseTable
public class Badge {
    public static final String FIELD_ID = "_id";

    /**
     * The server id; BadgeDAO deletes by this column.
     */
    @DatabaseField(columnName = FIELD_ID, id = true, unique = true)
    private int id;

    @DatabaseField
    private String name;

    /**
     * Cover image URLs for the screen density, built by the badge operations.
     */
    @DatabaseField
    private String coverSmall;

    /**
     * Stored like coverSmall, but no getter in this class reads it.
     */
    @DatabaseField
    private String coverBig;

    public int getId() {
        return id;
    }

    /**
     * Until this is called the id is 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverSmall() {
        return coverSmall;
    }

    public void setCoverSmall(String coverSmall) {
        this.coverSmall = coverSmall;
    }

    public void setCoverBig(String coverBig) {
        this.coverBig = coverBig;
    }
}
