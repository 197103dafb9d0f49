/*
 * Binds rows of an OrmLite prepared query to RecyclerView holders by mapping the cursor's current
 * row into a T object. It starts with no cursor, so it stays empty until a cursor from that query
 * is handed to the inherited swapCursor or changeCursor.
 */
package com.gartavio.android.extras;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

@Deprecated
public abstract class OrmliteRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends CursorRecyclerAdapter<VH> {

    private PreparedQuery<T> query;

    public OrmliteRecyclerAdapter(Context context, PreparedQuery<T> query) {
        super(context, null);
        this.query = query;
    }

    @Nullable
    public T getItemObject(int position) {
        // getItem has already moved the cursor to the position, so mapRow reads that row; a
        // SQLException yields null.
        Cursor cursor = (Cursor) getItem(position);
        if (cursor == null) {
            return null;
        }
        try {
            return query.mapRow(new AndroidDatabaseResults(cursor, null));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * When mapping fails, the typed bind is skipped and the holder keeps whatever it showed
     * before.
     */
    @Override
    public void onBindViewHolder(VH holder, Cursor cursor, int position) {
        try {
            onBindViewHolder(holder, query.mapRow(new AndroidDatabaseResults(cursor, null)), position);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public abstract void onBindViewHolder(VH holder, T object, int position);
}
