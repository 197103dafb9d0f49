/*
 * Changes the kinship of a relative link with an authorized POST and mirrors the change locally.
 * The reply supplies the relative id. The stored row with that id is loaded, or a new Relative is
 * used when none exists, and its kinship is set from the kinship_id sent in the request before the
 * row is upserted.
 */
package com.gartavio.android.api.operation.relatives;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.RelativeDAO;
import com.gartavio.android.data.model.Kinship;
import com.gartavio.android.data.model.Relative;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RelativesUpdateOperation extends ApiAuthorizedOperation {

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(final Context context, final Request request) {
        final HashMap<String, String> map = super.getHttpParams(context, request);
        map.put("id", request.getString("id"));
        map.put("kinship_id", request.getString("kinship_id"));
        return map;
    }

    @Override
    @Nullable
    public Bundle resultsProcessing(@NonNull final Context context, @NonNull final Request request, @NonNull final HttpOperation.NetworkResult networkResult) throws OperationException {
        try{
            final JSONObject relResponse = new JSONObject(networkResult.body);
            final RelativeDAO relativeDAO = HelperFactory.getHelper().getRelativeDAO();
            // If the reply has no integer id, a JSONException is thrown and nothing is written.
            final Relative stored = relativeDAO.queryForId(relResponse.getInt("id"));
            // When no row exists, the new Relative gets only its id and kinship, so its other
            // fields stay at their defaults.
            final Relative relative = stored != null ? stored : new Relative();

            relative.setId(relResponse.getInt("id"));

            final Kinship kinship = new Kinship();
            // The kinship carries only its id, and its name is not looked up. A non-numeric
            // kinship_id throws NumberFormatException, which is not caught here.
            kinship.setId(Integer.valueOf(request.getString("kinship_id"))); //from request
            // Only the id and kinship are set; any other fields of a stored row keep their
            // values.
            relative.setKinship(kinship);

            relativeDAO.createOrUpdate(relative);

        }
        catch(JSONException | SQLException ex){
            // Parse and database errors are only logged; callers get null either way.
            ex.printStackTrace();
        }
        return null;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "relatives/update";
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }
}
