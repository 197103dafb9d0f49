/*
 * Synchronizes the local badge tables with the server's badge list for one user. The request's id
 * value is sent as the id parameter, and each element of the JSON array reply upserts a badge and
 * that user's badge row. removeStaleBadges then deletes stored badges whose ids did not appear in
 * the reply. Any parsing or database error becomes InvalidResponseException, and a successful call
 * returns a null bundle.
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

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BadgeListOperation extends ApiAuthorizedOperation {

    @Override
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        final HashMap<String, String> httpParams = super.getHttpParams(context, request);
        httpParams.put("id", request.getIntAsString("id"));
        return httpParams;
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull Context context,
                                       @NonNull Request request,
                                       @NonNull HttpOperation.NetworkResult result) throws OperationException {
        Bundle bundle = null;

        String density = DisplayUtils.getDensityName(context);
        final int userId = request.getInt("id");

        try {
            final UserBadgeDAO dao = HelperFactory.getHelper()
                    .getUserBadgeDAO();

            final BadgeDAO badgeDAO = HelperFactory.getHelper()
                    .getBadgeDao();

            // Captured before the loop so the comparison uses the badge ids that existed before
            // this response was written.
            final List<Integer> storedIdList = badgeDAO.getBadgeIdList();
            final List<Integer> responseIdList = new ArrayList<>();

            final JSONArray jsonArray = new JSONArray(result.body);
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);

                final int id = jsonObject.getInt("id");
                responseIdList.add(id);

                final Badge badge = new Badge();
                badge.setId(id);
                badge.setName(jsonObject.getString("name"));

                // Cover URLs are built from the screen density and badge id; for density xhdpi and
                // id 7 the small one ends in media/badges/xhdpi/small/7.png and the big one in
                // media/badges/xhdpi/big/7.png.
                badge.setCoverSmall(String.format(LanguageUtils.getDefaultLocale(),
                        "%s%s%s/%s/%d%s",
                        "https://app.example/", "media/badges/", density, "small", badge.getId(), ".png"));

                badge.setCoverBig(String.format(LanguageUtils.getDefaultLocale(),
                        "%s%s%s/%s/%d%s",
                        "https://app.example/", "media/badges/", density, "big", badge.getId(), ".png"));
                badgeDAO.createOrUpdate(badge);

                final UserBadge userBadge = dao.findExistOrCreate(userId, id);
                userBadge.setBadge(badge);
                userBadge.setUserId(userId);
                userBadge.setAssigned(jsonObject.getBoolean("assigned"));
                // A missing or null level is stored as 1.
                userBadge.setLevel(jsonObject.isNull("level") ? 1 : jsonObject.getInt("level"));
                dao.createOrUpdate(userBadge);
            }

            // Runs only after every element has been processed, so a failure part way through the
            // array skips the cleanup.
            removeStaleBadges(storedIdList, responseIdList);
        } catch (Exception e) {
            // Catches everything, including SQL errors, so callers see a single response-failure
            // type carrying the original message.
            throw new InvalidResponseException(e.getMessage());
        }

        return bundle;
    }

    /**
     * The loop variable id is a list index, not a badge id. Example: stored [1,2,3] with reply
     * [1,3] deletes the user badge rows for badge 2 first, then badge 2 itself. contains is a
     * linear search, so cost grows with the product of both list sizes.
     */
    public final void removeStaleBadges(List<Integer> storedIdList, List<Integer> cloudIdList) throws SQLException{
        final UserBadgeDAO userBadgeDao = HelperFactory.getHelper()
                .getUserBadgeDAO();
        final BadgeDAO badgeDao = HelperFactory.getHelper()
                .getBadgeDao();

        for(int id = 0; id < storedIdList.size(); ++id){

            final int badgeId = storedIdList.get(id);
            // check stored badge id is still present
            final boolean existsInCloud = cloudIdList.contains(badgeId);
            if(!existsInCloud){
                // delete user badges
                userBadgeDao.deleteByBadgeId(badgeId);
                // delete the badge itself
                badgeDao.deleteById(badgeId);
            }
        }

    }

    @Override
    @NonNull
    public String getApiMethod() {
        return "badges/list";
    }

    @Override
    public String getHttpMethod() {
        return HttpMethod.GET;
    }
}
