package com.gartavio.android.data.model.misc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A child's details as entered in the wizard or on the profile, passed between wizard steps as a
 * Parcelable. Each setter records the API key of its field, and has(key) reports it, so that
 * ApiRequest.childrenUpdate sends only the fields that were set.
 */
public class ChildData implements Parcelable {
    /**
     * Names are sent to the API as they are.
     */
    public enum Gender {
        /**
         * Lower-case names are the API values and cross the Parcel by name(), so renaming breaks
         * both.
         */
        boy,
        girl
    }

    /**
     * These strings are the API field names; has() must be called with exactly them.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_BIRTHDATE = "birthdate";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_KINSHIP = "kinship_id";
    private static final String KEY_NEWBORN_LENGTH = "newborn_length";
    private static final String KEY_NEWBORN_WEIGHT = "newborn_weight";
    private static final String KEY_CURRENT_HEIGHT = "current_height";
    private static final String KEY_CURRENT_WEIGHT = "current_weight";

    /**
     * Rebuilds through the private constructor, which reads fields in writeToParcel's order.
     */
    public static final Creator<ChildData> CREATOR = new Creator<ChildData>() {
        @Override
        public ChildData createFromParcel(Parcel in) {
            return new ChildData(in);
        }

        @Override
        public ChildData[] newArray(int size) {
            return new ChildData[size];
        }
    };

    /**
     * Null until the server has created the child.
     */
    private Integer childId;
    private String name;

    /**
     * ISO short date, yyyy-MM-dd.
     */
    private String birthDate;

    /**
     * Boy until chosen, as the wizard's gender gallery starts on its first item, the boy.
     */
    private Gender gender = Gender.boy;
    /**
     * 0 until chosen, which matches no RelationshipItem id.
     */
    private int relationshipId;

    /**
     * 1-based ids of the server's colour lists (R.array.hair_colors / eye_colors); 0 means unset.
     * Only the child settings screen sets them.
     */
    private int hairColorId;
    private int eyeColorId;
    /**
     * Measurements stay 0 until set; has() tells an entered 0 from an unset one.
     */
    private float newbornLength;
    private float newbornWeight;
    private float todayHeight;
    private float todayWeight;

    /**
     * API keys of the fields set through a setter.
     */
    private final Set<String> setKeys = new HashSet<>();

    public ChildData() {
    }

    private ChildData(Parcel in) {
        // readValue keeps a null childId null, which readInt could not.
        childId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        birthDate = in.readString();
        String genderName = in.readString();
        // Null survives the round trip; an unknown name makes valueOf throw
        // IllegalArgumentException.
        gender = genderName == null ? null : Gender.valueOf(genderName);
        relationshipId = in.readInt();
        hairColorId = in.readInt();
        eyeColorId = in.readInt();
        newbornLength = in.readFloat();
        newbornWeight = in.readFloat();
        todayHeight = in.readFloat();
        todayWeight = in.readFloat();
        ArrayList<String> keys = new ArrayList<>();
        // The set travels as a list; its HashSet order does not matter once read back into a set.
        in.readStringList(keys);
        setKeys.addAll(keys);
    }

    /**
     * Field order must match the ChildData(Parcel) constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(childId);
        dest.writeString(name);
        dest.writeString(birthDate);
        dest.writeString(gender == null ? null : gender.name());
        dest.writeInt(relationshipId);
        dest.writeInt(hairColorId);
        dest.writeInt(eyeColorId);
        dest.writeFloat(newbornLength);
        dest.writeFloat(newbornWeight);
        dest.writeFloat(todayHeight);
        dest.writeFloat(todayWeight);
        dest.writeStringList(new ArrayList<>(setKeys));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    /**
     * Whether the field sent under this API key was set, e.g. has("current_height") after
     * setTodayHeight.
     */
    public boolean has(String key) {
        return setKeys.contains(key);
    }

    public Integer getChildId() {
        return childId;
    }

    /**
     * Records no key, so has() never reports the id as a set field.
     */
    public void setChildId(Integer childId) {
        this.childId = childId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        setKeys.add(KEY_NAME);
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
        setKeys.add(KEY_BIRTHDATE);
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        // Marks gender as set even when the value equals the boy default.
        this.gender = gender;
        setKeys.add(KEY_GENDER);
    }

    /**
     * False for a girl and for a null gender.
     */
    public boolean isBoy() {
        return gender == Gender.boy;
    }

    public int getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(int relationshipId) {
        this.relationshipId = relationshipId;
        setKeys.add(KEY_KINSHIP);
    }

    public int getHairColorId() {
        return hairColorId;
    }

    public void setHairColorId(int hairColorId) {
        this.hairColorId = hairColorId;
        // These two keys are written inline; has() must be called with the same strings.
        setKeys.add("hair_color");
    }

    public int getEyeColorId() {
        return eyeColorId;
    }

    public void setEyeColorId(int eyeColorId) {
        this.eyeColorId = eyeColorId;
        setKeys.add("eye_color");
    }

    public float getNewbornLength() {
        return newbornLength;
    }

    public void setNewbornLength(float newbornLength) {
        this.newbornLength = newbornLength;
        setKeys.add(KEY_NEWBORN_LENGTH);
    }

    public float getNewbornWeight() {
        return newbornWeight;
    }

    public void setNewbornWeight(float newbornWeight) {
        this.newbornWeight = newbornWeight;
        setKeys.add(KEY_NEWBORN_WEIGHT);
    }

    public float getTodayHeight() {
        return todayHeight;
    }

    public void setTodayHeight(float todayHeight) {
        this.todayHeight = todayHeight;
        setKeys.add(KEY_CURRENT_HEIGHT);
    }

    public float getTodayWeight() {
        return todayWeight;
    }

    public void setTodayWeight(float todayWeight) {
        this.todayWeight = todayWeight;
        setKeys.add(KEY_CURRENT_WEIGHT);
    }
}
