/*
 * Fetches the forms available to one child and stores them. The response object is keyed by
 * period. Each period is saved if new, and each of its entities becomes a Form with a cover image
 * address, access flags and its period. A FormResult for that form and child is then found or
 * created and filled with the progress counters. Nothing is deleted, so forms missing from the
 * response stay stored.
 */
package com.gartavio.android.api.operation.forms;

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
import com.gartavio.android.data.dao.FormResultDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.form.Form;
import com.gartavio.android.data.model.form.FormPeriod;
import com.gartavio.android.data.model.form.FormResult;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormsListOperation extends ApiAuthorizedOperation {

    @Override
    @NonNull
    public String getApiMethod() {
        return "profiles/list";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @Override
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params =  super.getHttpParams(context, request);

        // child_id is sent as given; resultsProcessing parses the same string with
        // Integer.valueOf. That call throws an unchecked NumberFormatException for non-numeric
        // text, which the catch below does not handle.
        params.put("child_id", request.getString("child_id"));

        return params;
    }


    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException {
        try {
            BaseDaoImpl formPeriodDao = HelperFactory.getHelper().getFormPeriodDao();
            BaseDaoImpl formDao = HelperFactory.getHelper().getFormDao();
            FormResultDAO formResultDao = HelperFactory.getHelper().getFormResultDao();

            // Children carrying only the id acts as the reference stored on each FormResult.
            Children children = new Children();
            children.setId(Integer.valueOf(request.getString("child_id")));

            JSONObject root = new JSONObject(networkResult.body);
            // names() returns null for an empty object, so an empty response stores no
            // periods.
            JSONArray names = root.names();

            for (int i = 0; names != null && i < names.length(); i++) {
                String pKey = names.getString(i);
                JSONObject jsPeriod = root.getJSONObject(pKey);

                // add periodic groups for childrens
                FormPeriod period = new FormPeriod();
                period.setId(jsPeriod.getInt("id"));
                period.setPeriodName(jsPeriod.getString("name"));
                // createIfNotExists leaves an existing period row untouched, so a period renamed
                // on the server keeps its stored name, unlike forms, which use createOrUpdate.
                formPeriodDao.createIfNotExists(period);

                JSONArray jsPeriodEntities = jsPeriod.getJSONArray("entities");
                for (int j = 0; j < jsPeriodEntities.length(); j++) {
                    JSONObject jsPeriodEntity = jsPeriodEntities.getJSONObject(j);

                    // add profile by child
                    Form form = new Form();
                    form.setId(jsPeriodEntity.getInt("id"));
                    form.setProfileName(jsPeriodEntity.getString("name"));

                    // getBoolean throws a JSONException when "cover_image" is missing, failing the
                    // whole response. False stores an empty string instead of an address.
                    if (jsPeriodEntity.getBoolean("cover_image") == false) {
                        form.setCoverImage("");
                    } else {
                        // build profile's cover image
                        String density = DisplayUtils.getDensityName(context);
                        String coverImageUrl = String.format(LanguageUtils.getDefaultLocale(), "%s%s%s/%d%s",
                                "https://app.example/",
                                "media/profiles/",
                                density,
                                form.getId(),
                                ".jpg");
                        form.setCoverImage(coverImageUrl);
                    }

                    form.setOrder(jsPeriodEntity.getInt("order"));
                    // Missing flags default to false and missing counters to 0 through the opt
                    // getters.
                    form.setIsPremium(jsPeriodEntity.optBoolean("is_premium"));
                    form.setAllowRead(jsPeriodEntity.optBoolean("allow_read"));
                    form.setAllowWrite(jsPeriodEntity.optBoolean("allow_write"));
                    form.setPeriod(period);
                    formDao.createOrUpdate(form);

                    // add or update child's profile result
                    FormResult formResult = formResultDao.findExistOrCreate(form, children);
                    formResult.setChildren(children);
                    formResult.setForm(form);
                    formResult.setProgress(jsPeriodEntity.optInt("progress"));
                    // progress_total goes to count and progress_step to countComplete, while
                    // progress is kept as sent.
                    formResult.setCount(jsPeriodEntity.optInt("progress_total"));
                    formResult.setCountComplete(jsPeriodEntity.optInt("progress_step"));
                    formResultDao.createOrUpdate(formResult);
                }
            }
        } catch (JSONException | SQLException ex) {
            throw new InvalidResponseException(ex.getMessage());
        }

        return null;
    }
}
