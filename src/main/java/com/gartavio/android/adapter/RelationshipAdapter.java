/*
 * Spinner adapter for relationship choices. It shows each item's name resource in a single text
 * view, both in the closed spinner and in its drop-down, and can look up an item's position by its
 * id.
 */
package com.gartavio.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gartavio.android.data.model.misc.RelationshipItem;

import java.util.List;

public class RelationshipAdapter extends ArrayAdapter<RelationshipItem> {
    private int dropDownResId;
    private int resId;
    private List<RelationshipItem> items;
    private LayoutInflater inflater;

    public RelationshipAdapter(Context context, int resId, List<RelationshipItem> items) {
        super(context, resId, items);

        this.items = items;
        this.dropDownResId = resId;
        this.resId = resId;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reuses the recycled view when one is given. The chosen layout's root must be a TextView,
     * because the view is cast to one directly.
     */
    private View createView(int position, View convertView, ViewGroup parent, int resId) {
        View view = convertView;
        if (view == null)
            view = inflater.inflate(resId, parent, false);

        TextView textView = (TextView) view;
        RelationshipItem item = getItem(position);

        // nameResId is a string resource id, so the text is resolved from resources rather than
        // stored on the item.
        textView.setText(item.nameResId);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, dropDownResId);
    }

    public int getPositionById(int idRelation){
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).id == idRelation) return index;
        }
        // An id that is not in the list yields position 0, which selects the first item. For
        // example, an unknown id of 99 returns 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, resId);
    }

    @Override
    public void setDropDownViewResource(int resId) {
        this.dropDownResId = resId;
    }

}
