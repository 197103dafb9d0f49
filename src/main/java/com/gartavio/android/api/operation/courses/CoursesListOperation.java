/*
 * Replaces the whole local course list with the array returned by courses/list. Inside one
 * transaction held by TransactionHolder, every stored course is deleted, then each JSON element is
 * mapped through CourseMapper and saved, and elements the mapper turns into null are skipped. A
 * written flag set at the end of the try block decides in finally whether the transaction is
 * committed or rolled back.
 */
package com.gartavio.android.api.operation.courses;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.mapper.CourseMapper;
import com.gartavio.android.data.model.course.Course;
import com.gartavio.android.utils.TransactionHolder;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursesListOperation extends ApiAuthorizedOperation
{

    @NonNull
    @Override
    public String getApiMethod ()
    {
        return "courses/list";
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

    @Nullable
    @Override
    public Bundle resultsProcessing (@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException
    {
        TransactionHolder courseHolder = null;
        // written turns true only after the loop completes, so any exception thrown before that
        // point leaves it false.
        boolean written = false;

        try
        {
            BaseDaoImpl<Course, Integer> courseDao = HelperFactory.getHelper().getCourseDao();
            courseHolder = new TransactionHolder(courseDao);
            courseHolder.startTransaction();

            // A delete builder with no where clause removes every row in the course table.
            DeleteBuilder<Course, Integer> deleteBuilder = courseDao.deleteBuilder();
            deleteBuilder.delete();

            JSONArray array = new JSONArray(result.body);

            for (int i = 0; i < array.length(); i++)
            {
                JSONObject json = array.getJSONObject(i);
                // The second argument is i + 1, so the first element receives 1 and the second
                // receives 2.
                Course course = CourseMapper.course(json, i + 1);

                if (course == null)
                {
                    continue;
                }

                courseDao.createOrUpdate(course);
            }
            written = true;
        }
        catch (SQLException | JSONException e)
        {
            throw new InvalidResponseException(e.getMessage());
        }
        finally
        {
            // courseHolder is still null if getting the DAO fails, and in that case no transaction
            // was started, so there is nothing to end.
            if (courseHolder != null)
            {
                // Only a list read and written whole is committed; after an error the delete is
                // rolled back, so the stored courses stay.
                if (written)
                {
                    courseHolder.commitTransactionWithoutException();
                }
                else
                {
                    courseHolder.rollbackTransactionWithoutException();
                }
            }
        }

        return null;
    }

}
