/*
 * Sends one answer to a form question and then stores the server's copy locally. For PHOTO
 * questions, getHttpParams first uploads the photo and sends the returned slug instead of the
 * local value. After the POST succeeds, resultsProcessing finds the local FormAnswer by the
 * request's id and child id. It then overwrites that answer's value and id with those from the
 * response body.
 */
package com.gartavio.android.api.operation.forms;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.api.operation.photos.PhotoUploadOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.FormAnswerDAO;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.data.model.form.FormQuestion;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FormsAnswerOperation extends ApiAuthorizedOperation {

    @Override
    @NonNull
    public String getApiMethod() {
        return "profiles/answer";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    @NonNull
    public String getApiVersion() {
        return "1.4";
    }

    @Override
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params =  super.getHttpParams(context, request);

        String value = request.getString("value");
        // valueOf needs the exact enum constant name, and any other string throws
        // IllegalArgumentException.
        FormQuestion.Type qType = FormQuestion.Type.valueOf(request.getString("type"));
        if (qType == FormQuestion.Type.PHOTO) {
            try {
                PhotoUploadOperation uploadOperation = new PhotoUploadOperation();
                // If the upload fails, the request is aborted so that the original value (the
                // local photo reference) is never sent.
                String res = uploadOperation.uploadAndGetPhotoSlug(context, value);
                value = res;
            } catch (OperationException e) {
                // getHttpParams declares no checked exceptions, so the upload's OperationException
                // is wrapped in an unchecked one.
                throw new IllegalStateException("Photo upload failed", e);
            }
        }

        // Both ids are sent as strings; they are read back as ints in resultsProcessing.
        params.put("id", request.getIntAsString("id"));
        params.put("child_id", request.getIntAsString("child_id"));
        params.put("value", value);

        return params;
    }


    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException {
        // These ids must match the ones sent, since they locate the stored answer.
        Integer answerId = request.getInt("id");
        Integer childId = request.getInt("child_id");

        try {
            FormAnswerDAO formAnswerDao = HelperFactory.getHelper().getFormAnswerDao();
            FormAnswer answer = formAnswerDao.find(answerId, childId);

            // If no answer is stored for this pair, the server reply is not parsed or saved.
            if (answer != null) {
                // update existing answer for formQuestion
                JSONObject root = new JSONObject(networkResult.body);
                String value = root.getString("value");

                answer.setValue(value);
                // The stored answer takes the id from the response, so it may no longer equal the
                // id used to find it.
                answer.setId(root.getInt("id"));
                formAnswerDao.update(answer);
            }

        } catch (SQLException | JSONException ex) {
            // Database and JSON failures, including a body without "value" or "id", become
            // InvalidResponseException.
            throw new InvalidResponseException(ex.getMessage());
        }

        return null;
    }
}
