/*
 * Exposes an Android Cursor row by row to a flex adapter, with rows keyed by the cursor's _id
 * column. setData swaps cursors and moves a DataSetObserver from the old cursor to the new one.
 * Both the swap and the observer's callbacks set the cursorValid flag and call
 * notifyDataSetChanged on the shared observable. Every read first checks cursorValid and a
 * non-null cursor, so an invalidated or absent cursor looks like an empty list.
 */
package com.gartavio.android.extras.flexrecycler.datasource;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.provider.BaseColumns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.FlexDataSource;

public class CursorDataSource implements FlexDataSource<Cursor, Cursor> {

    @Nullable
    public Cursor cursor;
    @NonNull
    public FlexAdapterObservable observable;
    /**
     * Column of _id in the current cursor, or -1 when there is no cursor; getItemId reads it.
     */
    public int idColumnIndex;
    public boolean cursorValid;

    @NonNull
    public DataSetObserver changeObserver = new CursorChangeObserver();

    public CursorDataSource(@NonNull FlexAdapterObservable observable) {
        this.observable = observable;
    }

    @Override
    public int getCount() {
        return cursorValid && cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {

        if (cursorValid && cursor != null) {
            // moveToPosition returns false for an out-of-range position, which then yields id 0
            // instead of an exception.
            if (cursor.moveToPosition(position)) {
                return cursor.getLong(idColumnIndex);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Nullable
    @Override
    public Cursor getItem(int position) {
        if (cursorValid && cursor != null) {
            if (cursor.moveToPosition(position)) {
                // Returns the one shared cursor, moved to this row. A caller must read it before
                // the next getItem or getItemId call moves it again.
                return cursor;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void setData(@Nullable Cursor data) {

        // Setting the same cursor again does nothing, which also avoids registering the observer
        // on it twice.
        if (data == cursor) return;

        if (cursor != null) {
            cursor.unregisterDataSetObserver(changeObserver);
        }

        cursor = data;

        if (cursor != null) {
            cursor.registerDataSetObserver(changeObserver);
            // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _id
            // column.
            idColumnIndex = cursor.getColumnIndexOrThrow(BaseColumns._ID);
            cursorValid = true;
            observable.notifyDataSetChanged();
        } else {
            idColumnIndex = -1;
            cursorValid = false;
            observable.notifyDataSetChanged();
        }
    }

    /**
     * Follows the cursor's own notifications. A content change marks it valid and a deactivate or
     * close marks it invalid; either way the adapter is told to refresh.
     */
    public class CursorChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            cursorValid = true;
            observable.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            cursorValid = false;
            observable.notifyDataSetChanged();
        }
    }
}
