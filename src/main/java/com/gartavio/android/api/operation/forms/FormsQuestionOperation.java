/*
 * Loads the questions of one form for one child and stores them with that child's answers. The
 * response object is keyed by group, and each group holds an "entities" array of questions.
 * Questions of a known type are saved with the group's order as their step order, an optional
 * image address and options. An answer row for the question and child is then found or created,
 * filled from the entity's "answer" object when one is present, and saved.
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
import com.gartavio.android.data.dao.FormAnswerDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.form.Form;
import com.gartavio.android.data.model.form.FormAnswer;
import com.gartavio.android.data.model.form.FormQuestion;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormsQuestionOperation extends ApiAuthorizedOperation {

    @Override
    @NonNull
    public String getApiMethod() {
        return "profiles/questions";
    }

    @Override
    public String getHttpMethod() {
        return "GET";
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

        params.put("id", request.getString("id"));
        params.put("child_id", request.getString("child_id"));

        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException {

        // Density is read once, outside the loops, and reused for every question image address.
        String density = DisplayUtils.getDensityName(context);
        try {
            BaseDaoImpl formQuestionDao = HelperFactory.getHelper().getFormQuestionDao();
            FormAnswerDAO formAnswerDao = HelperFactory.getHelper().getFormAnswerDao();

            Children children = new Children();
            // Integer.valueOf throws NumberFormatException, which is not caught below, if child_id
            // or id is not numeric.
            children.setId(Integer.valueOf(request.getString("child_id")));

            Form form = new Form();
            // A Form holding only the id is enough to link each question to its form.
            form.setId(Integer.valueOf(request.getString("id")));

            JSONObject root = new JSONObject(networkResult.body);
            // names() returns null for an empty response object, which means there are no
            // question groups to store.
            JSONArray names = root.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String pKey = names.getString(i);

                JSONObject jsPeriod = root.getJSONObject(pKey);

                JSONArray jsPeriodEntities = jsPeriod.getJSONArray("entities");
                for (int j = 0; j < jsPeriodEntities.length(); j++) {
                    JSONObject jsPeriodEntity = jsPeriodEntities.getJSONObject(j);

                    // add question of the form
                    FormQuestion question = new FormQuestion();
                    // Types that map to UNKNOWN are skipped entirely, so neither a question nor an
                    // answer is stored for them.
                    question.setType(FormQuestion.stringToType(jsPeriodEntity.getString("type")));

                    if (question.getType() != FormQuestion.Type.UNKNOWN) {
                        // Step order comes from the enclosing group's "order", while the
                        // question's own order comes from the entity.
                        question.setStepOrder(jsPeriod.getInt("order"));
                        question.setForm(form);
                        question.setId(jsPeriodEntity.getInt("id"));
                        if (jsPeriodEntity.getBoolean("is_photo") == false) {
                            question.setCoverImage(null); // no image for current question
                        } else {
                            // build formQuestion's image url
                            String coverImageUrl = String.format(LanguageUtils.getDefaultLocale(), "%s%s%s/%d%s",
                                    "https://app.example/",
                                    "media/profiles/questions/",
                                    density,
                                    question.getId(),
                                    ".jpg");
                            question.setCoverImage(coverImageUrl);
                        }

                        question.setName(jsPeriodEntity.getString("name"));
                        question.setOrder(jsPeriodEntity.getInt("order"));

                        // Options are set only when the key is present and not JSON null;
                        // otherwise the setter is not called.
                        if (!jsPeriodEntity.isNull("options"))
                            question.setOptions(jsPeriodEntity.getString("options"));

                        formQuestionDao.createOrUpdate(question);

                        // add answers for this formQuestion if exist
                        FormAnswer answer = formAnswerDao.findExistOrCreate(question.getId(), children.getId());
                        answer.setChildren(children);
                        answer.setQuestion(question);

                        // Without an "answer" object, a found answer keeps its stored id and
                        // value, and a new one is saved as created.
                        JSONObject jsAnswer = jsPeriodEntity.optJSONObject("answer");
                        if (jsAnswer != null) {
                            answer.setId(jsAnswer.getInt("id"));
                            answer.setValue(jsAnswer.getString("value"));
                        }

                        formAnswerDao.createOrUpdate(answer);
                    }
                }
            }
        } catch (SQLException | JSONException ex) {
            // Parse or database errors abort the rest of the loop. Questions and answers already
            // written stay stored.
            throw new InvalidResponseException(ex.getMessage());
        }

        return null;
    }
}
