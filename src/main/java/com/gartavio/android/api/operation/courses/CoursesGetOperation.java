/*
 * Loads one page of a child's tasks for a course from courses/get and stores them inside a
 * TaskDelegate transaction. A "since_id" of 0 marks the first fetch, which clears the course's
 * task cache and, when the response carries a "quest", also rewrites the course record and its
 * quest list. Parsing of the "entities" array is handed to TaskDelegate.parseTasks under a cache
 * tag built from the course id. The returned Bundle carries "hidden_tasks_count", and the
 * transaction is ended in finally whether or not processing succeeds.
 */
package com.gartavio.android.api.operation.courses;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.course.QuestDAO;
import com.gartavio.android.data.dao.course.QuestResultDAO;
import com.gartavio.android.data.delegate.TaskDelegate;
import com.gartavio.android.data.mapper.CourseMapper;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.data.model.course.Quest;
import com.gartavio.android.data.model.task.TaskCache;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursesGetOperation extends ApiAuthorizedOperation
{

    @NonNull
    @Override
    public String getApiMethod ()
    {
        return "courses/get";
    }

    @NonNull
    @Override
    public String getApiVersion ()
    {
        return "1.6";
    }

    @Override
    public String getHttpMethod ()
    {
        return "GET";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request)
    {
        HashMap<String, String> params = super.getHttpParams(context, request);

        // since_id is sent only when it is above 1. Only 0 counts as a first fetch in
        // resultsProcessing, so a since_id of 1 requests from the start without a since_id yet
        // keeps the existing cache.
        if (request.getInt("since_id") > 1)
        {
            params.put("since_id", request.getIntAsString("since_id"));
        }

        params.put("child_id", request.getIntAsString("child_id"));
        params.put("course_id", request.getIntAsString("course_id"));

        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing (@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException
    {
        Bundle resultData = null;
        int childId = request.getInt("child_id");
        int courseId = request.getInt("course_id");
        String courseCacheTag = TaskCache.tagCourse(courseId);
        TaskDelegate delegate = new TaskDelegate();

        try
        {
            // The transaction is opened before any write, and the finally block closes it even
            // when parsing throws.
            delegate.initTransaction();

            boolean firstFetch = request.getInt("since_id") == 0;

            if (firstFetch)
            {
                delegate.clearCache(courseCacheTag);
            }

            JSONObject json = new JSONObject(result.body);
            JSONArray array = json.getJSONArray("entities");

            delegate.parseTasks(array, childId, courseCacheTag);

            // Quest data is handled only on the first page; later pages ignore any "quest" in the
            // response.
            if (firstFetch && !json.isNull("quest"))
            {
                BaseDaoImpl<Course, Integer> courseDao = HelperFactory.getHelper().getCourseDao();
                Course course = CourseMapper.course(json, 0);

                // When CourseMapper.course returns null, a stub Course holding only the request's
                // course id is saved instead, so the quests still have a course to reference.
                if (course == null)
                {
                    course = new Course();
                    course.setId(courseId);
                }

                courseDao.createOrUpdate(course);

                Children children = new Children();
                children.setId(childId);

                QuestDAO questDAO = HelperFactory.getHelper().getQuestDao();
                QuestResultDAO questResultDao = HelperFactory.getHelper().getQuestResultDao();

                // Deleting the course's quests before inserting the new ones keeps quests the
                // server no longer returns from staying in the local table.
                questDAO.deleteByCourse(courseId);

                array = json.getJSONObject("quest").getJSONArray("elements");

                for (int i = 0; i < array.length(); i++)
                {
                    // Elements that the mapper turns into null are skipped, and the loop index i
                    // is passed along with each element.
                    Quest quest = CourseMapper.quest(array.getJSONObject(i), course, i);

                    if (quest != null)
                    {
                        questDAO.createOrUpdate(quest);
                        questResultDao.createIfNotExists(quest, children);
                    }
                }
            }

            // optInt falls back to 0 when the key is missing or is not a number, so the Bundle
            // always holds a value.
            int hiddenTasksCount = json.optInt("hidden_tasks_count", 0);
            resultData = new Bundle();
            resultData.putInt("hidden_tasks_count", hiddenTasksCount);
        }
        catch (JSONException | SQLException e)
        {
            throw new InvalidResponseException(e.getMessage());
        }
        finally
        {
            delegate.endTransaction();
        }

        return resultData;
    }

}
