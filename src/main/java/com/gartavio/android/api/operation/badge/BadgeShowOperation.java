/*
 * Fetches one badge for one user and stores it locally. The badge_id and user_id request values go
 * out as the id and user_id parameters. The JSON object reply upserts the Badge row, then loads or
 * creates the matching UserBadge, fills in assigned, level and content, and saves it. Parsing and
 * database errors become InvalidResponseException, and success returns a null bundle.
 */
package com.gartavio.android.api.operation.badge;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.BadgeDAO;
import com.gartavio.android.data.dao.UserBadgeDAO;
import com.gartavio.android.data.model.badge.Badge;
import com.gartavio.android.data.model.badge.UserBadge;
import com.gartavio.android.utils.DisplayUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class BadgeShowOperation extends ApiAuthorizedOperation {

    @Override
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        final HashMap<String, String> httpParams = super.getHttpParams(context, request);
        // The id parameter carries the request's badge_id here, whereas the list operation sends a
        // user id under the same name.
        httpParams.put("id", String.valueOf(request.getInt("badge_id")));
        httpParams.put("user_id", String.valueOf(request.getInt("user_id")));
        return httpParams;
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull Context context,
                                       @NonNull Request request,
                                       @NonNull HttpOperation.NetworkResult result) throws OperationException {

        Bundle bundle = null;

        String density = DisplayUtils.getDensityName(context);
        final int userId = request.getInt("user_id");

        try {
            final BadgeDAO badgesDAO = HelperFactory.getHelper().getBadgeDao();

            final JSONObject jsonObject = new JSONObject(result.body);

            final int id = jsonObject.getInt("id");

            final Badge badge = new Badge();
            badge.setId(id);
            badge.setName(jsonObject.getString("name"));

            // Same URL pattern as the list operation, so both write identical cover paths for a
            // given density and badge id, e.g. media/badges/hdpi/big/12.png.
            badge.setCoverSmall(String.format(LanguageUtils.getDefaultLocale(),
                    "%s%s%s/%s/%d%s",
                    "https://app.example/", "media/badges/", density, "small", badge.getId(), ".png"));

            badge.setCoverBig(String.format(LanguageUtils.getDefaultLocale(),
                    "%s%s%s/%s/%d%s",
                    "https://app.example/", "media/badges/", density, "big", badge.getId(), ".png"));
            badgesDAO.createOrUpdate(badge);


            // fill user badges
            final UserBadgeDAO dao = HelperFactory.getHelper()
                    .getUserBadgeDAO();
            final UserBadge userBadge = dao.findExistOrCreate(userId, id);
            userBadge.setBadge(badge);
            userBadge.setUserId(userId);
            userBadge.setAssigned(jsonObject.getBoolean("assigned"));
            // A missing or null level is stored as 1, matching the list operation.
            userBadge.setLevel(jsonObject.isNull("level") ? 1 : jsonObject.getInt("level"));

            // Content is written only when the reply has a non-null value; otherwise whatever
            // content the loaded user badge already holds is saved unchanged.
            if (!jsonObject.isNull("content")) {
                userBadge.setContent(jsonObject.getString("content"));
            }
            dao.createOrUpdate(userBadge);
        } catch (Exception e) {
            // Any failure, including a missing id, name or assigned field, is reported as an
            // invalid response with the original message.
            throw new InvalidResponseException(e.getMessage());
        }

        return bundle;
    }

    @Override
    @NonNull
    public String getApiMethod() {
        return "badges/show";
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET;
    }
}
