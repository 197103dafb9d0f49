/*
 * Callbacks keyed by integer id for editing, deleting or selecting relationships.
 */
package com.gartavio.android.interfaces;

public interface IOnRelativeItemSelect {
    void onEditRelationship(int id, int type);
    void onDeleteRelationship(int id);
    void onItemSelected(int id);
}
