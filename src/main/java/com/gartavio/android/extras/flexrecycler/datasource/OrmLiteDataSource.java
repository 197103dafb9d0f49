/*
 * Wraps a CursorDataSource and turns each cursor row into an entity of type T with the OrmLite
 * prepared query's row mapper. Count, ids and cursor swapping are passed straight through to the
 * delegate.
 */
package com.gartavio.android.extras.flexrecycler.datasource;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.FlexDataSource;

import java.sql.SQLException;

public class OrmLiteDataSource<T> implements FlexDataSource<Cursor, T> {

    @NonNull
    public CursorDataSource cursorDataSource;
    @NonNull
    public PreparedQuery<T> query;

    public OrmLiteDataSource(@NonNull FlexAdapterObservable observable, @NonNull PreparedQuery<T> query) {
        cursorDataSource = new CursorDataSource(observable);
        this.query = query;
    }

    @Override
    public int getCount() {
        return cursorDataSource.getCount();
    }

    @Nullable
    @Override
    public T getItem(int position) {

        // The delegate returns the cursor already moved to this position. It returns null when the
        // cursor is absent or invalid, or when the position is out of range.
        Cursor cursor = cursorDataSource.getItem(position);

        if (cursor == null) {
            return null;
        }

        try {
            // No object cache is passed to the results wrapper, so the row is mapped from the
            // cursor on each call. A SQLException is printed and the item is reported as null.
            return query.mapRow(new AndroidDatabaseResults(cursor, null));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return cursorDataSource.getItemId(position);
    }

    @Override
    public void setData(@Nullable Cursor data) {
        cursorDataSource.setData(data);
    }
}
