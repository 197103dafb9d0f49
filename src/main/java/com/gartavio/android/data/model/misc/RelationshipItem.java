package com.gartavio.android.data.model.misc;

import androidx.annotation.StringRes;

import com.gartavio.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A kinship the user can choose for a child. The ids are the server's kinship ids, the same ones
 * RelationshipUtils names and genders.
 */
public class RelationshipItem {
    /**
     * Family friend: someone who only follows the child's feed.
     */
    private static final int READER_ID = 7;

    /**
     * The server kinship id, not the position in the list.
     */
    public final int id;

    @StringRes
    public final int nameResId;

    /**
     * Private, so items come only from all() with the server's ids.
     */
    private RelationshipItem(int id, @StringRes int nameResId) {
        this.id = id;
        this.nameResId = nameResId;
    }

    /**
     * Every kinship, family first and the reader last. A new list each call, since adapters may
     * change the list they are given.
     */
    public static List<RelationshipItem> all() {
        // List position does not equal id: 7 is moved to the end, so look items up by id.
        List<RelationshipItem> items = new ArrayList<>();
        items.add(new RelationshipItem(1, R.string.relationship_utils_mother));
        items.add(new RelationshipItem(2, R.string.relationship_utils_father));
        items.add(new RelationshipItem(3, R.string.relationship_utils_grandmother));
        items.add(new RelationshipItem(4, R.string.relationship_utils_grandfather));
        items.add(new RelationshipItem(5, R.string.relationship_utils_aunt));
        items.add(new RelationshipItem(6, R.string.relationship_utils_uncle));
        items.add(new RelationshipItem(8, R.string.relationship_utils_sister));
        items.add(new RelationshipItem(9, R.string.relationship_utils_brother));
        items.add(new RelationshipItem(10, R.string.relationship_utils_nanny));
        items.add(new RelationshipItem(11, R.string.relationship_utils_godmother));
        items.add(new RelationshipItem(12, R.string.relationship_utils_godfather));
        items.add(new RelationshipItem(READER_ID, R.string.relationship_utils_family_friend));
        return items;
    }

    /**
     * The kinships a child's creator can have: all of them except the reader.
     */
    public static List<RelationshipItem> withoutReader() {
        List<RelationshipItem> items = new ArrayList<>();
        for (RelationshipItem item : all()) {
            // Filters by id, so it works wherever READER_ID sits in all().
            if (item.id != READER_ID) {
                items.add(item);
            }
        }
        return items;
    }
}
