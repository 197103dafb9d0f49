/*
 * Holds one numeric measurement for a child: an event id telling which kind, a key and a float
 * value, with the FIELD_ constants naming columns for queries.
 */
package com.gartavio.android.data.model;

import com.j256.ormlite.field.DatabaseField;

public class Statistic {
    public static final String FIELD_CHILD_ID = "child_id";
    public static final String FIELD_EVENT_ID = "event_id";
    public static final String FIELD_KEY = "key";

    /**
     * Values for eventId; compare them with equals, since both sides are boxed Integers.
     */
    public static final Integer EVENT_GROWTH = 2;
    public static final Integer EVENT_WEIGHT = 3;

    @DatabaseField(columnName = FIELD_CHILD_ID)
    private Integer childId;

    @DatabaseField(columnName = FIELD_EVENT_ID)
    private Integer eventId;

    /**
     * The primary key is set by the caller, not generated.
     */
    @DatabaseField(columnName = "_id", id = true, unique = true)
    private Integer id;

    @DatabaseField(columnName = FIELD_KEY)
    private Integer key;

    /**
     * A boxed Float, so a row with no stored value reads back as null, and unboxing it throws.
     */
    @DatabaseField
    private Float value;

    public Integer getChildId() {
        return childId;
    }

    public Integer getEventId() {
        return eventId;
    }

    public Integer getId() {
        return id;
    }

    public Integer getKey() {
        return key;
    }

    public Float getValue() {
        return value;
    }

    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
