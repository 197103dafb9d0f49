// Stand-in for the ORMLite "android extras" add-on (not served by any registry here): a BaseDaoImpl
// that also hands out loaders running a prepared query in the background (raw cursor or object list).
package com.j256.ormlite.android.extras;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.j256.ormlite.android.AndroidCompiledStatement;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.util.List;

public abstract class AndroidBaseDaoImpl<T, ID> extends BaseDaoImpl<T, ID> {

    protected AndroidBaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    // Framework (android.content) loader delivering the query's raw cursor.
    @SuppressWarnings("deprecation")
    public android.content.Loader<Cursor> getSQLCursorLoader(Context context, final PreparedQuery<T> query) throws SQLException {
        return new android.content.CursorLoader(context) {
            // This and the androidx loader below skip CursorLoader's own loadInBackground, which
            // registers a content observer on the cursor, so neither reloads by itself when the
            // data changes.
            @Override
            public Cursor loadInBackground() {
                return queryCursor(query);
            }
        };
    }

    // androidx loader delivering the query's raw cursor.
    public Loader<Cursor> getSupportSQLCursorLoader(Context context, final PreparedQuery<T> query) throws SQLException {
        return new androidx.loader.content.CursorLoader(context) {
            @Override
            public Cursor loadInBackground() {
                return queryCursor(query);
            }
        };
    }

    // androidx loader delivering the mapped objects; null when the query fails.
    public Loader<List<T>> getResultSetSupportLoader(Context context, PreparedQuery<T> query) throws SQLException {
        return new ResultSetLoader<>(this, context, query);
    }

    // Runs the query on a read-only connection and returns its cursor, filled before it is handed over.
    private Cursor queryCursor(PreparedQuery<T> query) {
        ConnectionSource source = getConnectionSource();
        try {
            DatabaseConnection connection = source.getReadOnlyConnection();
            try {
                AndroidCompiledStatement statement = (AndroidCompiledStatement)
                        query.compile(connection, StatementBuilder.StatementType.SELECT);
                Cursor cursor = statement.getCursor();
                cursor.getCount();
                return cursor;
            } finally {
                source.releaseConnection(connection);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Could not run query", e);
        }
    }

    // Static: LoaderManager refuses loaders that are non-static member classes.
    static class ResultSetLoader<T> extends AsyncTaskLoader<List<T>> {
        final BaseDaoImpl<T, ?> dao;
        final PreparedQuery<T> query;
        List<T> result;

        ResultSetLoader(BaseDaoImpl<T, ?> dao, Context context, PreparedQuery<T> query) {
            super(context);
            this.dao = dao;
            this.query = query;
        }

        @Override
        public List<T> loadInBackground() {
            try {
                return dao.query(query);
            } catch (SQLException e) {
                return null;
            }
        }

        @Override
        public void deliverResult(List<T> data) {
            if (isReset()) {
                return;
            }
            result = data;
            if (isStarted()) {
                super.deliverResult(data);
            }
        }

        @Override
        protected void onStartLoading() {
            if (result != null) {
                deliverResult(result);
            }
            if (takeContentChanged() || result == null) {
                forceLoad();
            }
        }

        @Override
        protected void onStopLoading() {
            cancelLoad();
        }

        @Override
        protected void onReset() {
            super.onReset();
            onStopLoading();
            result = null;
        }
    }
}
