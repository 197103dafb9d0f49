/*
 * Stores a kinship entry as a caller-assigned _id and a name; Relative references it as an
 * auto-refreshed foreign field.
 */
package com.gartavio.android.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Kinship {
    /**
     * The id is not generated, so it must be set before the row is created.
     */
    @DatabaseField(columnName = "_id", id = true, unique = true)
    private Integer id;

    @DatabaseField
    private String kinshipName;

    public Integer getId() {
        return id;
    }

    public String getKinshipName() {
        return kinshipName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKinshipName(String kinshipName) {
        this.kinshipName = kinshipName;
    }
}
