/*
 * Favorite-task list, built on BaseTaskListFragment in the same way as the completed list. It
 * supplies loader id 15, favorites requests, empty text and a query, and turns off completed
 * marking, the period selector and locking of unavailable tasks. The query joins the last selected
 * child's task results with their tasks and with cache rows under that child's favorites tag.
 * Child changes from the event bus call selectChildren only between onResume and onPause.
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

public class TaskFavoritesFragment extends BaseTaskListFragment {

    @Override
    public int getLoaderId() {
        return 15;
    }

    @NonNull
    @Override
    public Request getRequest(int childId, int period) {
        return ApiRequest.taskListFavorites(childId, period);
    }

    @NonNull
    @Override
    public Request getRequest(int childId) {
        // This overload has no period, since this list turns the period selector off.
        return ApiRequest.taskListFavorites(childId);
    }

    @Override
    public String getEmptyString() {
        return getString(R.string.task_list_empty_favourites);
    }

    @Override
    @NonNull
    public QueryBuilder<TaskResult, Integer> getQuery() {
        // The child is read from preferences on each call, so the query follows the currently
        // selected child.
        Integer childId = mPreferenceManager.getLastChildId();
        try {
            // таблица в кэше
            String tag = TaskCache.tagFavorites(childId);
            QueryBuilder<TaskCache, Integer> tcQb = mTaskCacheDao.tagQb(tag);
            // таблица заданий
            QueryBuilder<Task, Integer> taskQb = mTaskDao.getTaskQb();
            // таблица результатов
            QueryBuilder<TaskResult, Integer> resultQb = mTaskResultDao.getTaskResultQb(childId);
            // объединяем все таблицы
            resultQb.join(taskQb);
            // The join with the tag query limits results to tasks cached as favorites for this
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
        return false;
    }

    @Override
    public boolean showPeriod() {
        return false;
    }

    @Override
    public boolean lockUnavailableTask() {
        // Tasks in this list are not locked even when they are unavailable.
        return false;
    }

    @Override
    public int getAnalyticsScreenName() {
        return R.string.screen_name_task_favorites;
    }

    @Subscribe
    public void onChildSelect(ChildChangedEvent event) {
        selectChildren(event.childId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts only while resumed, so a child change made while paused is not
        // received here.
        EventBusProvider.get().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusProvider.get().unregister(this);
    }
}
