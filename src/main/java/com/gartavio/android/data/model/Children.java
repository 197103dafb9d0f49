/*
 * Stores a child profile as an ORMLite table row and passes it between Android components as a
 * Parcelable. The FIELD_ constants name database columns so queries can refer to them instead of
 * raw strings. Deletion is tracked as text in deletedDate, where the literal string null means not
 * deleted, which isNotDeleted tests. writeToParcel and the Parcel constructor must keep exactly
 * the same field order, because Parcel data carries no keys.
 */
package com.gartavio.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Children implements Parcelable {

    /**
     * Column names shared with query code; the fields that use them set columnName to the same
     * constant.
     */
    public static final String FIELD_IS_MINE = "is_mine";
    public static final String FIELD_OWNER_ID = "owner_id";
    public static final String FIELD_IS_ALLOW_POST = "is_allow_post";
    public static final String FIELD_IS_ALLOW_WRITE = "is_allow_write";
    public static final String FIELD_IS_ALLOW_INVITE = "is_allow_invite";
    public static final String FIELD_IS_UNKNOWN = "is_unknown";
    /**
     * Required by the Parcelable contract; rebuilds instances through the Parcel constructor.
     */
    public static final Creator<Children> CREATOR = new Creator<Children>() {
        @Override
        public Children createFromParcel(Parcel in) {
            return new Children(in);
        }

        @Override
        public Children[] newArray(int size) {
            return new Children[size];
        }
    };
    @DatabaseField
    private String avatarBig;
    @DatabaseField
    private String avatarMiddle;
    @DatabaseField(dataType = DataType.STRING)
    private String avatarSmall;
    @DatabaseField(columnName = FIELD_IS_ALLOW_INVITE)
    private boolean allowInvite = false;
    @DatabaseField(dataType = DataType.STRING)
    private String name;
    /**
     * Declared non-null in the table; both constructors set it to 0 so a row always has an owner
     * value.
     */
    @DatabaseField(canBeNull = false, columnName = FIELD_OWNER_ID)
    private Integer ownerId;
    /**
     * The access flags are boxed Booleans defaulting to false, whereas allowInvite and isUnknown
     * are primitives.
     */
    @DatabaseField(columnName = FIELD_IS_ALLOW_WRITE)
    private Boolean allowWrite = false;
    @DatabaseField
    private Boolean allowRead = false;
    @DatabaseField
    private Boolean allowDelete = false;
    /**
     * Required by the table and stored as text; neither constructor sets it, so it must be
     * assigned before the row is written.
     */
    @DatabaseField(canBeNull = false)
    private String birthdate;
    /**
     * Defaults to the string null rather than Java null; isNotDeleted counts both forms as not
     * deleted.
     */
    @DatabaseField(canBeNull = true)
    private String deletedDate = "null";
    @DatabaseField
    private String gender;
    @DatabaseField
    private int hair = 0;
    @DatabaseField
    private int eye = 0;
    /**
     * Left null by the int constructor but set to false by the no-argument one.
     */
    @DatabaseField(columnName = FIELD_IS_MINE)
    private Boolean isMine;
    @DatabaseField
    private String child_relative;
    @DatabaseField
    private int user_relative_kinship_id = 1;

    /**
     * Measurements are non-null columns defaulting to 0.
     */
    @DatabaseField(canBeNull = false)
    private float currentHeight = 0;

    @DatabaseField(canBeNull = false)
    private float currentWeight = 0;


    @DatabaseField(canBeNull = false)
    private float birthHeight = 0;

    @DatabaseField(canBeNull = false)
    private float birthWeight = 0;

    @DatabaseField
    private String blood;

    @DatabaseField(columnName = FIELD_IS_ALLOW_POST)
    private Boolean allowPost = false;

    /**
     * Primitive, so unlike the boxed flags it never reads back as null.
     */
    @DatabaseField(columnName = FIELD_IS_UNKNOWN)
    private boolean isUnknown = false;

    /**
     * Primary key in column _id; it is supplied by the caller rather than generated, and defaults
     * to 0.
     */
    @DatabaseField(columnName = "_id", unique = true, id = true)
    private Integer id = 0;

    /**
     * Builds a stub carrying only an id, as dashboard parsing does for its child; other fields
     * keep their defaults.
     */
    public Children(int id) {
        this.id = id;
        this.name = "";
        this.ownerId = 0;
        this.deletedDate = "null";
        this.allowInvite = false;
    }

    /**
     * ORMLite needs a no-argument constructor to build the rows it reads.
     */
    public Children() {
        this.name = "";
        this.isMine = false;
        this.ownerId = 0;
        this.deletedDate = "null";
        this.allowInvite = false;
    }

    public boolean getAllowDelete() {
        return this.allowDelete;
    }

    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public String getDeletedDate() {
        return this.deletedDate;
    }

    /**
     * Returns true for Java null or the text null; any other text, such as a date string, marks
     * the child as deleted.
     */
    public boolean isNotDeleted() {
        if (this.deletedDate == null) {
            return true;
        }

        if (this.deletedDate.equals("null")) {
            return true;
        }
        return false;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarSmall() {
        return avatarSmall;
    }

    public void setAvatarSmall(String avatar) {
        this.avatarSmall = avatar;
    }

    public String getAvatarMiddle() {
        return avatarMiddle;
    }

    public void setAvatarMiddle(String AvatarMiddle) {
        this.avatarMiddle = AvatarMiddle;
    }

    public String getAvatarBig() {
        return avatarBig;
    }

    public void setAvatarBig(String avatarBig) {
        this.avatarBig = avatarBig;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public int getHair() {
        return hair;
    }

    public void setHair(int hair) {
        this.hair = hair;
    }

    public int getEye() {
        return eye;
    }

    public void setEye(int eye) {
        this.eye = eye;
    }

    /**
     * Returns the boxed value, which stays null for objects built with the int constructor until
     * it is set.
     */
    public Boolean getIsMine() {
        return isMine;
    }

    public void setIsMine(Boolean isMine) {
        this.isMine = isMine;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getChild_relative() {
        return child_relative;
    }

    public void setChild_relative(String child_relative) {
        this.child_relative = child_relative;
    }

    public int getUserKinshipId() {
        return user_relative_kinship_id;
    }

    public void setUserKinshipId(int kinshipId) {
        this.user_relative_kinship_id = kinshipId;
    }

    public float getCurrentHeight() {
        return currentHeight;
    }

    public void setCurrentHeight(float currentHeight) {
        this.currentHeight = currentHeight;
    }

    public float getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(float currentWeight) {
        this.currentWeight = currentWeight;
    }

    public float getBirthHeight() {
        return birthHeight;
    }

    public void setBirthHeight(float birthHeight) {
        this.birthHeight = birthHeight;
    }

    public float getBirthWeight() {
        return birthWeight;
    }

    public void setBirthWeight(float birthWeight) {
        this.birthWeight = birthWeight;
    }


    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public Boolean hasAllowPost() {
        return allowPost;
    }

    public void setAllowPost(Boolean allowPost) {
        this.allowPost = allowPost;
    }

    public boolean isAllowInvite() {
        return allowInvite;
    }

    public void setAllowInvite(boolean allowInvite) {
        this.allowInvite = allowInvite;
    }

    public Boolean hasAllowWrite() {
        return allowWrite;
    }

    public void setAllowWrite(Boolean allowWrite) {
        this.allowWrite = allowWrite;
    }

    public Boolean hasAllowRead() {
        return allowRead;
    }

    public void setAllowRead(Boolean allowRead) {
        this.allowRead = allowRead;
    }

    public boolean isUnknown() {
        return isUnknown;
    }

    public void setUnknown(boolean unknown) {
        isUnknown = unknown;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boolean fields are written as text through toString or String.valueOf and read back with
     * Boolean.valueOf, which turns anything other than true, ignoring case, into false, including
     * a null string. The boxed flags and the Integer id and ownerId are unboxed here, so each must
     * be non-null when parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatarSmall);
        dest.writeString(avatarMiddle);
        dest.writeString(avatarBig);
        dest.writeString(birthdate);
        dest.writeString(gender);
        dest.writeInt(hair);
        dest.writeInt(eye);
        dest.writeString(blood);
        dest.writeString(child_relative);
        dest.writeString(allowRead.toString());
        dest.writeString(allowWrite.toString());
        dest.writeString(isMine.toString());
        dest.writeInt(user_relative_kinship_id);
        dest.writeFloat(currentHeight);
        dest.writeFloat(currentWeight);
        dest.writeFloat(birthHeight);
        dest.writeFloat(birthWeight);
        dest.writeString(deletedDate);
        dest.writeString(allowDelete.toString());
        dest.writeInt(ownerId);
        dest.writeString(allowPost.toString());
        dest.writeString(String.valueOf(allowInvite));
        dest.writeString(String.valueOf(isUnknown));
    }

    /**
     * Reads in the order writeToParcel writes; a new field must be added at the same position in
     * both, or every later value shifts.
     */
    public Children(Parcel in) {
        id = in.readInt();
        name = in.readString();
        avatarSmall = in.readString();
        avatarMiddle = in.readString();
        avatarBig = in.readString();
        birthdate = in.readString();
        gender = in.readString();
        hair = in.readInt();
        eye = in.readInt();
        blood = in.readString();
        child_relative = in.readString();
        allowRead = Boolean.valueOf(in.readString());
        allowWrite = Boolean.valueOf(in.readString());
        // isMine comes back false, never null, if the written text was not true.
        isMine = Boolean.valueOf(in.readString());
        user_relative_kinship_id = in.readInt();

        currentHeight = in.readFloat();
        currentWeight = in.readFloat();

        birthHeight = in.readFloat();
        birthWeight = in.readFloat();

        // deletedDate keeps whatever was written, so both the null text and a real Java null
        // survive and still count as not deleted.
        deletedDate = in.readString();
        allowDelete = Boolean.valueOf(in.readString());
        ownerId = in.readInt();
        allowPost = Boolean.valueOf(in.readString());
        allowInvite = Boolean.valueOf(in.readString());
        isUnknown = Boolean.valueOf(in.readString());
    }
}
