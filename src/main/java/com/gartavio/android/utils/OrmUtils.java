/*
 * Reloads an object through its ORMLite foreign collection and returns the same reference, or null
 * after printing the stack trace if the refresh throws SQLException.
 */
package com.gartavio.android.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.ForeignCollection;

import java.sql.SQLException;

public final class OrmUtils {

    @Nullable
    public static <T> T refreshForeignObject(@NonNull ForeignCollection<T> collection, T object) {
        try {
            collection.refresh(object);
        } catch (SQLException exception) {
            exception.printStackTrace();
            object = null;
        }
        return object;
    }
}
