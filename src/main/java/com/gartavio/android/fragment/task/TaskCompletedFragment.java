/*
 * Completed-task list: it gives BaseTaskListFragment its loader id, server requests, empty text
 * and local query, and turns on completed marking and the period selector. The query selects the
 * last selected child's task results, joined with their tasks and with cache rows under that
 * child's completed tag. Child changes posted on the event bus reach selectChildren only while the
 * fragment is resumed, because registration is tied to onResume and onPause.
 */
package com.gartavio.android.fragment.task;

import androidx.annotation.NonNull;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.stmt.QueryBuilder;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.ChildChangedEvent;
import com.gartavio.android.data.model.task.Task;
import com.gartavio.android.data.model.task.TaskCache;
import com.gartavio.android.data.model.task.TaskResult;

import java.sql.SQLException;

import org.greenrobot.eventbus.Subscribe;

public class TaskCompletedFragment extends BaseTaskListFragment {

    @Override
    public int getLoaderId() {
        return 12;
    }

    @NonNull
    @Override
    public Request getRequest(int childId, int period) {
        // One overload carries a period and the other does not.
        return ApiRequest.taskListCompleted(childId, period);
    }

    @NonNull
    @Override
    public Request getRequest(int childId) {
        return ApiRequest.taskListCompleted(childId);
    }

    @Override
    public String getEmptyString() {
        return getString(R.string.task_list_empty_completed);
    }

    @Override
    @NonNull
    public QueryBuilder<TaskResult, Integer> getQuery() {
        // The child is read from preferences on each call, so the query follows the currently
        // selected child.
        Integer childId = mPreferenceManager.getLastChildId();
        try {
            // таблица в кэше
            String tag = TaskCache.tagCompleted(childId);
            QueryBuilder<TaskCache, Integer> tcQb = mTaskCacheDao.tagQb(tag);
            // таблица заданий
            QueryBuilder<Task, Integer> taskQb = mTaskDao.getTaskQb();
            // таблица результатов
            QueryBuilder<TaskResult, Integer> resultQb = mTaskResultDao.getTaskResultQb(childId);
            // объединяем все таблицы
            resultQb.join(taskQb);
            // The join with the tag query limits results to tasks cached as completed for this
            // child.
            resultQb.join(tcQb);

            return resultQb;

        } catch (SQLException e) {
            // Database errors are rethrown unchecked, since the method promises a non-null
            // builder.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean markCompleted() {
        return true;
    }

    @Override
    public boolean showPeriod() {
        return true;
    }

    @Override
    public int getAnalyticsScreenName() {
        return R.string.screen_name_task_completed;
    }

    @Subscribe
    public void onChildSelect(ChildChangedEvent event) {
        selectChildren(event.childId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means child changes made while paused are
        // not received.
        EventBusProvider.get().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusProvider.get().unregister(this);
    }
}
