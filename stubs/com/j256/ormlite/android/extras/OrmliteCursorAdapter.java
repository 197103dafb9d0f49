// Stand-in for the ORMLite "android extras" add-on (not served by any registry here): a CursorAdapter
// over a prepared query's cursor that maps each row to its object with the query's row mapper.
package com.j256.ormlite.android.extras;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

public abstract class OrmliteCursorAdapter<T> extends CursorAdapter {

    private final PreparedQuery<T> preparedQuery;

    public OrmliteCursorAdapter(Context context, Cursor cursor, PreparedQuery<T> preparedQuery) {
        super(context, cursor, 0);
        this.preparedQuery = preparedQuery;
    }

    // Object of the row at position, or null when there is no such row.
    public T getObjItem(int position) {
        Cursor cursor = getCursor();
        if (cursor == null || !cursor.moveToPosition(position)) {
            return null;
        }
        return mapRow(cursor);
    }

    // Maps the row the cursor currently points at.
    private T mapRow(Cursor cursor) {
        try {
            return preparedQuery.mapRow(new AndroidDatabaseResults(cursor, null));
        } catch (SQLException e) {
            throw new IllegalStateException("Could not map row " + cursor.getPosition(), e);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newView(context, mapRow(cursor), parent);
    }

    // Subclasses that override newView(Context, Cursor, ViewGroup) need not implement this one.
    public View newView(Context context, T object, ViewGroup parent) {
        throw new UnsupportedOperationException("newView not implemented");
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindView(view, context, mapRow(cursor));
    }

    public abstract void bindView(View view, Context context, T object);
}
