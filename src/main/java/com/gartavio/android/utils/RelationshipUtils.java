/*
 * Turns numeric family-role codes into text. setRelationship builds a sentence from the creator
 * name, an "added you" phrase and the role name, and getGenderByRelationship maps the same codes
 * to gender strings.
 */
package com.gartavio.android.utils;

import android.content.Context;

import com.gartavio.android.R;

public class RelationshipUtils {

    public static String setRelationship(int relationship, Context context, String nameOfCreator) {
        String who = context.getString(R.string.relationship_utils_added_you);
        // Capitalises only the first character and throws if the resource string is empty. The
        // capitalised form is used only when there is no creator name.
        String str = who.substring(0, 1).toUpperCase() + who.substring(1);

        // The literal string "null" is treated like a missing name.
        if (nameOfCreator == null || "null".equals(nameOfCreator)) {
            str = String.format("%s", str);
        } else {
            // With a name, the phrase is taken again uncapitalised, giving the name, then the
            // phrase, then the role.
            str = String.format("%s %s", nameOfCreator, context.getString(R.string.relationship_utils_added_you));
        }

        String familyType;
        switch (relationship) {
            case 1:
                familyType = context.getString(R.string.relationship_utils_mother);
                break;
            case 2:
                familyType = context.getString(R.string.relationship_utils_father);
                break;
            case 3:
                familyType = context.getString(R.string.relationship_utils_grandmother);
                break;
            case 4:
                familyType = context.getString(R.string.relationship_utils_grandfather);
                break;
            case 5:
                familyType = context.getString(R.string.relationship_utils_aunt);
                break;
            case 6:
                familyType = context.getString(R.string.relationship_utils_uncle);
                break;
            case 8:
                familyType = context.getString(R.string.relationship_utils_sister);
                break;
            case 9:
                familyType = context.getString(R.string.relationship_utils_brother);
                break;
            case 10:
                familyType = context.getString(R.string.relationship_utils_nanny);
                break;
            case 11:
                familyType = context.getString(R.string.relationship_utils_godmother);
                break;
            case 12:
                familyType = context.getString(R.string.relationship_utils_godfather);
                break;
            default:
                // Code 7 and any unlisted code, e.g. 0 or 13, read as family friend.
                familyType = context.getString(R.string.relationship_utils_family_friend);
                break;
        }
        // The role is lowercased with the default locale before being appended after a space.
        str = String.format("%s %s", str, familyType.toLowerCase());

        return str;
    }

    /**
     * Unlisted codes fall to "male" through the default label. Codes 7 and 10 give "secret", so
     * code 10 pairs with the nanny text above, while code 7 there reads as family friend.
     */
    public static String getGenderByRelationship(int relationship) {
        switch (relationship) {
            case 2:
            case 4:
            case 6:
            case 9:
            case 12:
            default:
                return "male";
            case 1:
            case 3:
            case 5:
            case 8:
            case 11:
                return "female";
            case 7:
            case 10:
                return "secret";
        }
    }

}
