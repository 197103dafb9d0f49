/*
 * Stores one answer value for a FormQuestion, optionally tied to a Children record, as an ORMLite
 * row. Two keys coexist: a local generated id and a separately assigned id kept in the _id column.
 */
package com.gartavio.android.data.model.form;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.Children;

@DatabaseTable
public class FormAnswer {
    public static final String FIELD_QUESTION_ID = "profile_id";
    public static final String FIELD_CHILD_ID = "child_id";
    public static final String FIELD_ID = "_id";

    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * getId and setId work on this column rather than the generated key, and the unique constraint
     * rejects a second answer with the same value.
     */
    @DatabaseField(columnName = FIELD_ID, unique = true)
    private Integer siteId;

    /**
     * Stored in the profile_id column; every answer needs a question, and loading an answer also
     * loads that question's fields.
     */
    @DatabaseField(columnName = FIELD_QUESTION_ID, foreign = true, canBeNull = false, foreignAutoRefresh = true)
    private FormQuestion question;

    @DatabaseField(columnName = FIELD_CHILD_ID, foreign = true)
    private Children children;

    @DatabaseField
    private String value;

    public Children getChildren() {
        return children;
    }

    public Integer getId() {
        return siteId;
    }

    public Integer getInternalId() {
        return id;
    }

    public FormQuestion getQuestion() {
        return question;
    }

    public String getValue() {
        return value;
    }

    public void setChildren(Children children) {
        this.children = children;
    }

    public void setId(Integer id) {
        this.siteId = id;
    }

    public void setQuestion(FormQuestion question) {
        this.question = question;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
