/*
 * Keeps one child's progress on one Form as an ORMLite row with a generated _id. The count, the
 * completed count and the progress are stored as given; nothing here derives one from another.
 */
package com.gartavio.android.data.model.form;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.data.model.Children;

@DatabaseTable
public class FormResult {

    public static final String FIELD_PROFILE_ID = "profile_id";
    public static final String FIELD_CHILD_ID = "child_id";
    public static final String FIELD_PROGRESS = "progress";

    @DatabaseField(generatedId = true, columnName = "_id")
    private Integer id;

    /**
     * Together with children this field forms a unique combination, so the table holds at most one
     * result for each form and child pair, and inserting a second one fails. The form's fields are
     * loaded along with the result.
     */
    @DatabaseField(columnName = FIELD_PROFILE_ID, foreign = true, foreignAutoRefresh = true, uniqueCombo = true)
    private Form form;

    @DatabaseField(columnName = FIELD_CHILD_ID, foreign = true, uniqueCombo = true)
    private Children children;

    @DatabaseField
    private Integer count;

    @DatabaseField
    private Integer countComplete;

    /**
     * Exposed as FIELD_PROGRESS so that queries can name this column.
     */
    @DatabaseField(columnName = FIELD_PROGRESS)
    private Integer progress;

    public Children getChildren() {
        return children;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getCountComplete() {
        return countComplete;
    }

    public Form getForm() {
        return form;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setChildren(Children children) {
        this.children = children;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCountComplete(Integer countComplete) {
        this.countComplete = countComplete;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }
}
