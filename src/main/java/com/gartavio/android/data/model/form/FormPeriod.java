/*
 * Maps a named period that groups forms, keyed by an id set by the caller in the _id column.
 */
package com.gartavio.android.data.model.form;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FormPeriod {

    public static final String FIELD_ID = "_id";

    @DatabaseField(id = true, columnName = FIELD_ID, unique = true)
    private Integer id;

    @DatabaseField
    private String periodName;

    /**
     * ORMLite fills this with each Form whose period_id points at this period; it is set when the
     * period is read from the database, not stored as a column of its own.
     */
    @ForeignCollectionField
    private ForeignCollection<Form> entities;

    public ForeignCollection<Form> getEntities() {
        return entities;
    }

    public Integer getId() {
        return id;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setEntities(ForeignCollection<Form> entities) {
        this.entities = entities;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }
}
