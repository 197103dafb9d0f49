/*
 * Wraps an ORMLite DAO so a caller can run work as one transaction: startTransaction takes a
 * thread connection and turns off auto-commit, then a commit or rollback method finishes it,
 * releasing the connection and turning auto-commit back on.
 */
package com.gartavio.android.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;

public class TransactionHolder {

    public final @NonNull Dao dao;

    /**
     * Null until startTransaction runs; while it is null, commit and rollback return without
     * touching the database.
     */
    public @Nullable DatabaseConnection connection;

    public TransactionHolder(@NonNull Dao dao) {
        this.dao = dao;
    }

    public void commitTransaction() throws SQLException {
        if (connection == null) return;
        dao.commit(connection);
        dao.endThreadConnection(connection);
        dao.setAutoCommit(connection, true);
    }

    /**
     * Swallows the SQLException and only prints its stack trace, so the caller cannot tell whether
     * the commit took effect.
     */
    public void commitTransactionWithoutException() {
        try {
            commitTransaction();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void rollbackTransaction() throws SQLException {
        if (connection == null) return;
        dao.rollBack(connection);
        dao.endThreadConnection(connection);
        dao.setAutoCommit(connection, true);
    }

    public void rollbackTransactionWithoutException() {
        try {
            rollbackTransaction();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void startTransaction() throws SQLException {
        connection = dao.startThreadConnection();
        dao.setAutoCommit(connection, false);
    }
}
