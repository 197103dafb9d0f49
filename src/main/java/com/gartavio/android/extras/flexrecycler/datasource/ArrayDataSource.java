/*
 * Backs a flex adapter with an in-memory ArrayList, so counts and items come straight from the
 * list. Replacing the list through setData tells the shared observable to redraw everything.
 */
package com.gartavio.android.extras.flexrecycler.datasource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.extras.flexrecycler.FlexAdapterObservable;
import com.gartavio.android.extras.flexrecycler.FlexDataSource;

import java.util.ArrayList;

public class ArrayDataSource<T> implements FlexDataSource<ArrayList<T>, T> {

    @NonNull
    public FlexAdapterObservable observable;
    @NonNull
    public ArrayList<T> items;

    public ArrayDataSource(@NonNull FlexAdapterObservable observable) {
        this.observable = observable;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position.
        return 0;
    }

    @Nullable
    @Override
    public T getItem(int position) {
        // ArrayList.get throws IndexOutOfBoundsException for any position outside 0..getCount()-1.
        return items.get(position);
    }

    @Override
    public void setData(@Nullable ArrayList<T> data) {
        // A null argument becomes an empty list, so getCount and getItem never see null. A
        // non-null list is kept by reference.
        items = data == null ? new ArrayList<T>() : data;
        observable.notifyDataSetChanged();
    }
}
