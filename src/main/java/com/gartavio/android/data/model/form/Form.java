/*
 * Maps one row of the Form table through ORMLite: each form has an id set by the caller, belongs
 * to one FormPeriod through the period_id column, and carries a display name, a cover image, a
 * sort order and three flags. The public field constants let queries name the same columns the
 * annotations declare, so changing a constant changes the stored column name. FormQuestion and
 * FormResult point back to a form through their profile_id columns.
 */
package com.gartavio.android.data.model.form;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Form {
    public static final String FIELD_PERIOD_ID = "period_id";
    public static final String FIELD_ORDER = "order";
    public static final String FIELD_ID = "_id";

    /**
     * The id is not generated, so it must be set before the row is created, and a second form with
     * the same id collides with the first.
     */
    @DatabaseField(id = true, columnName = FIELD_ID, unique = true)
    private Integer id;

    /**
     * Only the period's id is stored here, and since auto-refresh is off, a loaded form's period
     * carries just that id until it is refreshed.
     */
    @DatabaseField(columnName = FIELD_PERIOD_ID, foreign = true)
    private FormPeriod period;

    @DatabaseField
    private String profileName;

    @DatabaseField
    private String coverImage;

    @DatabaseField(columnName = FIELD_ORDER)
    private Integer order;

    @DatabaseField
    private boolean allowWrite;

    @DatabaseField
    private boolean allowRead;

    @DatabaseField
    private boolean isPremium;

    public String getCoverImage() {
        return coverImage;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrder() {
        return order;
    }

    public FormPeriod getPeriod() {
        return period;
    }

    public String getProfileName() {
        return profileName;
    }

    public boolean isAllowRead() {
        return allowRead;
    }

    public boolean isAllowWrite() {
        return allowWrite;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setAllowRead(boolean allowRead) {
        this.allowRead = allowRead;
    }

    public void setAllowWrite(boolean allowWrite) {
        this.allowWrite = allowWrite;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsPremium(boolean premium) {
        isPremium = premium;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPeriod(FormPeriod period) {
        this.period = period;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }
}
