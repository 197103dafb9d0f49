/*
 * Describes one question of a Form as an ORMLite row: its label, image, answer type, options text
 * and two sort keys. The link to the form lives in the profile_id column, the same column name
 * FormAnswer uses for its link to a question. stringToType converts incoming type names into the
 * Type enum before they are stored.
 */
package com.gartavio.android.data.model.form;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Locale;

@DatabaseTable
public class FormQuestion {
    public static final String FIELD_PROFILE_ID = "profile_id";
    public static final String FIELD_STEP_ORDER = "step_order";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_ORDER = "order";

    /**
     * UNKNOWN is the fallback for any type name that stringToType does not recognise.
     */
    public enum Type {
        CHAR,
        TEXT,
        INT,
        CHECKBOX,
        RADIO,
        DATE,
        PHOTO,
        FLOAT,
        UNKNOWN,
    }

    @DatabaseField(id = true, columnName = FIELD_ID)
    private Integer id;

    @DatabaseField(columnName = FIELD_PROFILE_ID, foreign = true)
    private Form form;

    @DatabaseField
    private String name;

    @DatabaseField
    private String coverImage;

    /**
     * ORMLite stores the enum by its constant name.
     */
    @DatabaseField
    private Type type;

    @DatabaseField
    private String options;

    /**
     * Primitive ints default to 0 when never set, so questions without an order all tie at 0.
     */
    @DatabaseField(columnName = FIELD_ORDER)
    private int order;

    @DatabaseField(columnName = FIELD_STEP_ORDER)
    private int stepOrder;

    /**
     * Compares the argument with each constant's lowercase name in turn. The match is
     * case-sensitive, so "radio" gives RADIO while "Radio" gives UNKNOWN, and a null argument
     * throws NullPointerException.
     */
    public static Type stringToType(String type) {
        if (type.equals(Type.CHAR.toString().toLowerCase())) {
            return Type.CHAR;
        }
        else if (type.equals(Type.TEXT.toString().toLowerCase())) {
            return Type.TEXT;
        }
        else if (type.equals(Type.INT.toString().toLowerCase(Locale.ROOT))) {
            return Type.INT;
        }
        else if (type.equals(Type.CHECKBOX.toString().toLowerCase())) {
            return Type.CHECKBOX;
        }
        else if (type.equals(Type.RADIO.toString().toLowerCase(Locale.ROOT))) {
            return Type.RADIO;
        }
        else if (type.equals(Type.DATE.toString().toLowerCase())) {
            return Type.DATE;
        }
        else if (type.equals(Type.PHOTO.toString().toLowerCase())) {
            return Type.PHOTO;
        }
        else if (type.equals(Type.FLOAT.toString().toLowerCase())) {
            return Type.FLOAT;
        }
        else {
            return Type.UNKNOWN;
        }
    }

    public String getCoverImage() {
        return coverImage;
    }

    public Form getForm() {
        return form;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOptions() {
        return options;
    }

    public int getOrder() {
        return order;
    }

    /**
     * The int field is boxed on return, and setStepOrder unboxes its argument, so passing null
     * there throws NullPointerException.
     */
    public Integer getStepOrder() {
        return stepOrder;
    }

    public Type getType() {
        return type;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setForm(Form form) {
        this.form = form;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStepOrder(Integer stepOrder) {
        this.stepOrder = stepOrder;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
