/*
 * Tracks each child's progress per quest in QuestResult rows keyed by "child_id" and "quest_id".
 * createIfNotExists makes the row on first use, and setQuestCompletedByQuestAndChild marks it
 * done. markUncompleted resets a whole course by writing NULL to completed.
 * getLastCompletedQuestOrder finds the furthest quest whose completed is not NULL. Both raw-SQL
 * methods reach the course through a join or subquery on Quest.
 */
package com.gartavio.android.data.dao.course;

import androidx.annotation.NonNull;

import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.course.QuestResult;

import java.sql.SQLException;

public class QuestResultDAO extends AndroidBaseDaoImpl<QuestResult, Integer> {

    public QuestResultDAO(ConnectionSource connectionSource, Class<QuestResult> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * RawRowMapper callback for the raw query. Column 0 holds the result id as text, e.g. "42",
     * which is parsed and reloaded with queryForId, so each raw row costs one extra query.
     * columnNames is not read.
     */
    private QuestResult getResultById(String[] columnNames, String[] resultColumns) throws SQLException {
        int id = Integer.parseInt(resultColumns[0]);
        return queryForId(id);
    }

    /**
     * Lookup and insert are two separate statements. A newly made row starts with completed set to
     * false.
     */
    @NonNull
    public QuestResult createIfNotExists(@NonNull Quest quest, @NonNull Children children) throws SQLException {
        QueryBuilder<QuestResult, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().eq("child_id", children.getId())
                .and().eq("quest_id", quest.getId());
        QuestResult questResult = queryBuilder.queryForFirst();
        if (questResult == null) {
            questResult = new QuestResult();
            questResult.setChild(children);
            questResult.setQuest(quest);
            questResult.setCompleted(false);

            create(questResult);
        }
        return questResult;
    }

    /**
     * Placeholders are filled in order, courseId then childId. The join keeps only results of
     * quests in that course. completed IS NOT NULL drops rows reset by markUncompleted. Sorting by
     * quest_order descending with LIMIT 1 keeps the highest: non-null results for orders 1, 2 and
     * 4 yield the result of order 4. Returns null when nothing qualifies.
     */
    public QuestResult getLastCompletedQuestOrder(int childId, int courseId) throws SQLException {
        String sql = "SELECT QuestResult._id FROM QuestResult " +
                "JOIN Quest ON QuestResult.quest_id = Quest._id WHERE Quest.course_id = ? " +
                "AND QuestResult.child_id = ? AND QuestResult.completed IS NOT NULL " +
                "ORDER BY Quest.quest_order DESC LIMIT 1";
        // The mapper receives only the id column and rebuilds the full entity from it.
        RawRowMapper<QuestResult> mapper = this::getResultById;
        GenericRawResults<QuestResult> result = queryRaw(sql, mapper, String.valueOf(courseId), String.valueOf(childId));
        return result.getFirstResult();
    }

    /**
     * Builds a query for every result of the child across all courses, left unexecuted.
     */
    public @NonNull QueryBuilder<QuestResult, Integer> getResultsByChildQb(int id) throws SQLException {
        QueryBuilder<QuestResult, Integer> queryBuilder = queryBuilder();
        queryBuilder.where().eq("child_id", id);
        return queryBuilder;
    }

    /**
     * The subquery picks every quest id of the course, so all of the child's results there get
     * completed = NULL and drop out of getLastCompletedQuestOrder. Other children's rows are left
     * unchanged.
     */
    public void markUncompleted(int childId, int courseId) throws SQLException {
        String sql = "UPDATE QuestResult SET completed = null " +
                "WHERE quest_id IN (SELECT Quest._id FROM Quest WHERE Quest.course_id = ?) " +
                "AND child_id = ?";
        updateRaw(sql, String.valueOf(courseId), String.valueOf(childId));
    }

    /**
     * Loads the matching row, sets completed and writes the whole object back with update. It
     * expects the row to exist already, such as one made by createIfNotExists.
     */
    public void setQuestCompletedByQuestAndChild(int questId, int childId) throws SQLException {
        QueryBuilder<QuestResult, Integer> queryBuilder = queryBuilder();
        QuestResult questResult = queryBuilder.where()
                .eq("quest_id", questId)
                .and()
                .eq("child_id", childId)
                .queryForFirst();
        questResult.setCompleted(true);
        update(questResult);
    }
}
