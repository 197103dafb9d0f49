package com.gartavio.android.extras;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Extension of adapter class that is backed by a dataset provided by a {@link android.database.Cursor}
 */
@Deprecated
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends GartavioRecyclerAdapter<VH> {
    private boolean dataValid;
    private int idColumnIndex;
    private Cursor cursor;
    private DataSetObserver changeObserver;

    /**
     * The context argument is not stored. A null cursor leaves the adapter empty with an id column
     * of -1.
     */
    public CursorRecyclerAdapter(Context context, Cursor c) {
        cursor = c;
        dataValid = c != null;
        idColumnIndex = dataValid ? c.getColumnIndex("_id") : -1;
        changeObserver = new CursorObserver();
        if (cursor != null) {
            cursor.registerDataSetObserver(changeObserver);
        }
    }

    /**
     * Stable ids are always forced on regardless of the argument, since item ids come from the
     * cursor's "_id" column.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }


    /**
     * Change the underlying cursor to a new cursor. If there is an existing cursor it will be
     * closed.
     *
     * @param cursor The new cursor to be used
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }


    /**
     * Swap in a new Cursor, returning the old Cursor.  The returned old Cursor
     * is <em>not</em> closed.
     *
     * @param newCursor The new cursor to be used.
     * @return Returns the previously set Cursor, or null if there was not one.
     * If the given new Cursor is the same instance is the previously set
     * Cursor, null is also returned.
     */
    public Cursor swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return null;
        }
        Cursor oldCursor = cursor;
        if (oldCursor != null && changeObserver != null) {
            oldCursor.unregisterDataSetObserver(changeObserver);
        }
        cursor = newCursor;
        if (cursor != null) {
            // Unlike the constructor, a new cursor without an "_id" column throws here.
            if (changeObserver != null) newCursor.registerDataSetObserver(changeObserver);
            idColumnIndex = newCursor.getColumnIndexOrThrow("_id");
            dataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            idColumnIndex = -1;
            dataValid = false;
            // notify the observers about the lack of a data set
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    /**
     * Observes the cursor and refreshes the adapter when its data changes
     */
    private class CursorObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            dataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            dataValid = false;
            notifyDataSetChanged();
        }
    }

    /**
     * return cursor for this adapter
     * @return cursor
     */
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public int getItemCount() {
        if (dataValid && cursor != null) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            return cursor;
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (dataValid && cursor != null && cursor.moveToPosition(position)) {
            // Returns 0 for any position the cursor cannot reach, so such rows share one id.
            return cursor.getLong(idColumnIndex);
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // RecyclerView should not bind while getItemCount reports 0, so an invalid cursor here
        // means the state changed between count and bind.
        if (!dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        // Exceptions from subclass binding are only printed, leaving the holder partly bound
        // rather than crashing.
        try {
            onBindViewHolder(holder, cursor, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor, int position);

}
