/*
 * Stores a task category's id and name, and builds the address of its large icon image.
 */
package com.gartavio.android.data.model.task;

import androidx.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.gartavio.android.utils.LanguageUtils;

@DatabaseTable
public class TaskCategory {

    public final static String FIELD_ID = "_id";
    public static final String FIELD_NAME = "name";

    @DatabaseField(columnName = FIELD_ID, id = true)
    private Integer id;

    @DatabaseField(canBeNull = false, columnName = FIELD_NAME)
    private String name;

    public TaskCategory() {
    }

    @NonNull
    public String getIconUrl(@NonNull String icon) {
        // Joins the fixed base, "media/tasks2/", the given icon segment, "/big/", the id and
        // ".png". With icon "blue" and id 12, the path ends in "media/tasks2/blue/big/12.png". A
        // null id prints "null" in its place.
        return String.format(LanguageUtils.getDefaultLocale(), "%s%s%s/%s%d%s", "https://app.example/", "media/tasks2/", icon, "big/", id, ".png");
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

}
