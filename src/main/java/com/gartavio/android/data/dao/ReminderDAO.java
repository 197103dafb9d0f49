/*
 * Reads and creates reminder rows for children through ORMLite query builders on the Reminder
 * table. A reminder is identified by the combination of child, type and evening flag. The list and
 * count lookups catch SQLException and fall back to an empty list or false. The find-or-create
 * path (getReminder → findByChildTypeAndEvening → createReminder) lets the exception reach the
 * caller.
 */
package com.gartavio.android.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.reminder.Reminder;
import com.gartavio.android.data.model.reminder.ReminderData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ReminderDAO extends AndroidBaseDaoImpl<Reminder, Integer> {

    public ReminderDAO(ConnectionSource connectionSource, Class<Reminder> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    @NonNull
    public List<Reminder> getActiveReminder() {
        QueryBuilder<Reminder, Integer> queryBuilder = queryBuilder();
        try {
            Where<Reminder, Integer> where = queryBuilder.where();
            where.eq("isActive", true);

            return where.query();

        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Find-or-create keyed on child id, type and evening flag. reminderData and hour are used only
     * when no row exists, so an existing reminder keeps its stored values.
     */
    public Reminder getReminder(@NonNull Children child, int type, boolean isEvening,
                                @NonNull ReminderData reminderData, int hour) throws SQLException {
        Reminder reminder = findByChildTypeAndEvening(child.getId(), type, isEvening);
        if (reminder == null) {
            reminder = createReminder(child, type, isEvening, reminderData, hour);
        }
        return reminder;
    }

    /**
     * Returns every reminder of the child, active or not, or an empty list on SQLException.
     */
    public List<Reminder> getRemindersByChild(int childId) {
        QueryBuilder<Reminder, Integer> queryBuilder = queryBuilder();
        try {
            Where<Reminder, Integer> where = queryBuilder.where();
            where.eq("child_id", childId);
            return where.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * countOf issues a SELECT COUNT, so no rows are loaded. The result is false both when nothing
     * matches and when the query fails.
     */
    public boolean hasActiveRemindersByChild(int childId) {
        QueryBuilder<Reminder, Integer> queryBuilder = queryBuilder();
        try {
            Where<Reminder, Integer> where = queryBuilder.where();
            where.eq("isActive", true)
                    .and()
                    .eq("child_id", childId);

            return where.countOf() > 0;

        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fills a new Reminder from the arguments and inserts it with create. The same instance is
     * returned, so the caller holds the object that was stored.
     */
    public final Reminder createReminder(@NonNull Children child, int type, boolean isEvening,
                                         @NonNull ReminderData reminderData, int hour) throws SQLException {
        Reminder reminder = new Reminder();
        reminder.setChild(child);
        reminder.setType(type);
        reminder.setEvening(isEvening);
        reminder.setReminderData(reminderData);
        reminder.setHour(hour);
        create(reminder);
        return reminder;
    }

    /**
     * queryForFirst yields null when nothing matches. If several rows share the same triple,
     * whichever one the database returns first wins.
     */
    @Nullable
    public final Reminder findByChildTypeAndEvening(int childId, int type, boolean isEvening) throws SQLException {
        QueryBuilder<Reminder, Integer> queryBuilder = queryBuilder();
        Where<Reminder, Integer> where = queryBuilder.where();
        where.eq("child_id", childId)
                .and()
                .eq("type", type)
                .and()
                .eq("isEvening", isEvening);

        return where.queryForFirst();
    }
}
