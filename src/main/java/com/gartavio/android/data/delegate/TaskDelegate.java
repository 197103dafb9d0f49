/*
 * Saves a JSON array of tasks for one child. For each task it stores the main group and the other
 * categories, links each of them to the task, and merges and saves the task result, optionally
 * adding a cache row ordered by virtual_id. The constructor fetches the DAOs from HelperFactory
 * and only prints a failure. initTransaction must precede a batch of parseTasks calls and
 * endTransaction must follow it, since endTransaction commits only on the connection
 * initTransaction opened.
 */
package com.gartavio.android.data.delegate;

import androidx.annotation.Nullable;

import com.j256.ormlite.support.DatabaseConnection;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.task.TaskCacheDAO;
import com.gartavio.android.data.dao.task.TaskCategoryDAO;
import com.gartavio.android.data.dao.task.TaskCategoryRelativeDAO;
import com.gartavio.android.data.dao.task.TaskDAO;
import com.gartavio.android.data.dao.task.TaskResultDAO;
import com.gartavio.android.data.mapper.TaskMapper;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCache;
import com.gartavio.android.data.model.task.TaskCategory;
import com.gartavio.android.data.model.task.TaskCategoryRelative;
import com.gartavio.android.data.model.task.TaskResult;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDelegate {

    /**
     * Set by initTransaction; endTransaction does nothing while it is null.
     */
    public DatabaseConnection connection = null;

    public TaskCategoryDAO taskCategoryDao;
    public TaskDAO taskDao;
    public TaskResultDAO taskResultDao;
    public TaskCategoryRelativeDAO taskCategoryRelativeDao;
    public TaskCacheDAO taskCacheDao;

    public TaskDelegate() {
        try {
            taskCategoryDao = HelperFactory.getHelper().getTaskCategoryDao();
            taskDao = HelperFactory.getHelper().getTaskDao();
            taskCategoryRelativeDao = HelperFactory.getHelper().getTaskCategoryRelativeDao();
            taskResultDao = HelperFactory.getHelper().getTaskResultDao();
            taskCacheDao = HelperFactory.getHelper().getTaskCacheDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * A null array is a no-op. One Children holding only childId is shared by every result in the
     * array. createIfNotExists leaves existing link rows in place, so repeated imports do not
     * rewrite them.
     */
    public void parseTasks(JSONArray taskArray, int childId, @Nullable String cacheTag) throws JSONException, SQLException {

        if (taskArray == null) {
            return;
        }

        Children child = new Children(childId);

        for (int i = 0; i < taskArray.length(); i++) {
            JSONObject taskJson = taskArray.getJSONObject(i);

            TaskResult taskResult = TaskMapper.taskResult(taskJson);
            Task task = taskResult.getTask();
            TaskCategory taskMainGroup = task.getTaskMainGroup();
            taskCategoryDao.createOrUpdate(taskMainGroup);
            taskDao.createOrUpdate(task);
            TaskCategoryRelative taskCategoryRelative =
                    new TaskCategoryRelative(taskMainGroup, task);
            taskCategoryRelativeDao.createIfNotExists(taskCategoryRelative);

            // categories is required for each task, and a missing key throws JSONException and
            // stops the loop midway.
            JSONArray taskCategPrent = taskJson.getJSONArray("categories");
            for (int t = 0; t < taskCategPrent.length(); t++) {
                TaskCategory categ = TaskMapper.taskCategory(taskCategPrent.getJSONObject(t));
                taskCategoryDao.createOrUpdate(categ);
                TaskCategoryRelative taskCategoryRelative2 = new TaskCategoryRelative(categ, task);
                taskCategoryRelativeDao.createIfNotExists(taskCategoryRelative2);
            }

            taskResult.setChildren(child);

            TaskResult merged = taskResultDao.mergeTaskResult(taskResult);
            taskResultDao.createOrUpdate(merged);

            // The cache row points at the merged result that was saved. Its order is virtual_id,
            // which becomes 0 when the key is absent.
            if (cacheTag != null) {
                TaskCache taskCache = new TaskCache();
                taskCache.setCacheTag(cacheTag);
                taskCache.setTaskResult(merged);
                taskCache.setOrder(taskJson.optInt("virtual_id"));
                taskCacheDao.createOrUpdate(taskCache);
            }
        }
    }

    /**
     * A null tag leaves the cache as it is.
     */
    public void clearCache(@Nullable String cacheTag) {
        if (cacheTag != null) {
            taskCacheDao.removeByTag(cacheTag);
        }
    }

    /**
     * If commit throws, the error is printed and releasing the connection and restoring autocommit
     * are skipped.
     */
    public void endTransaction() {
        if (connection != null) {
            try {
                taskResultDao.commit(connection);
                taskResultDao.endThreadConnection(connection);
                taskResultDao.setAutoCommit(true);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike PostDelegate, a failure here reaches the caller, and connection stays unset when
     * startThreadConnection throws.
     */
    public void initTransaction() throws SQLException {
        connection = taskResultDao.startThreadConnection();
        taskResultDao.setAutoCommit(false);
    }

}
