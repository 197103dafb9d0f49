/*
 * Turns server JSON into Children rows saved through ChildrenDAO and keeps the stored children in
 * line with the list the server returns. prepareChild and createChildFromJson handle one full
 * child record. prepareChildren walks an object of children and saves each through
 * saveChildFromJson. It then deletes stored children, and their posts, that the server no longer
 * lists, and records in PreferenceManager which child to show and that child's gender.
 * applyMeasurements and readMeasurement fill in weight and height for both save paths, while
 * prepareInvitedChildren saves a reduced record and returns null on any parse or database error.
 */
package com.gartavio.android.data.delegate;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.post.PostDAO;
import com.gartavio.android.data.model.Children;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildrenDelegate {

    /**
     * Prepare Children object from remote server response
     *
     * @param response String of JSON object
     * @return Children object
     */
    public Children prepareChild(String response) throws JSONException, SQLException, ForbiddenException {
        JSONObject jsonObject = new JSONObject(response);
        ChildrenDAO childrenDAO = HelperFactory.getHelper().getChildrenDao();
        return createChildFromJson(jsonObject, childrenDAO);
    }

    /**
     * Rejects an invited child with ForbiddenException before reading any other field, so nothing
     * is saved for it. Every key read with get* is required and throws JSONException when missing;
     * only avatar and owner are optional.
     */
    public final Children createChildFromJson(JSONObject jsonObject, ChildrenDAO childrenDAO) throws JSONException, SQLException, ForbiddenException {

        Children child = new Children();

        // isNull is true both for a missing key and for a JSON null, so an absent flag counts as
        // not invited; Boolean.valueOf yields true only for the text "true", ignoring case.
        if (!jsonObject.isNull("is_invited") && Boolean.valueOf(jsonObject.getString("is_invited"))) {
            throw new ForbiddenException();
        }

        child.setName(jsonObject.getString("name"));
        child.setId(jsonObject.getInt("id"));

        if (!jsonObject.isNull("avatar")) {
            JSONObject avatarsJSON = jsonObject.getJSONObject("avatar");
            child.setAvatarSmall(avatarsJSON.getString("60"));
            child.setAvatarMiddle(avatarsJSON.getString("90"));
            child.setAvatarBig(avatarsJSON.getString("260"));
        }

        child.setBirthdate(jsonObject.getString("birthdate"));
        child.setGender(jsonObject.getString("gender"));
        // hair and eye are nested objects of which only the id is kept, while blood keeps its
        // name.
        child.setHair(jsonObject.getJSONObject("hair").getInt("id"));
        child.setEye(jsonObject.getJSONObject("eye").getInt("id"));
        child.setBlood(jsonObject.getJSONObject("blood").getString("name"));
        child.setChild_relative(jsonObject.getString("child_relative"));
        child.setUserKinshipId(jsonObject.getInt("user_relative_kinship_id"));
        // Each allow_* flag is read as text and parsed with Boolean.valueOf, so any value other
        // than "true" in some letter case becomes false.
        child.setAllowWrite(Boolean.valueOf(jsonObject.getString("allow_write")));
        child.setAllowInvite(Boolean.valueOf(jsonObject.getString("allow_invite")));
        child.setAllowDelete(Boolean.valueOf(jsonObject.getString("allow_delete")));
        child.setAllowPost(Boolean.valueOf(jsonObject.getString("allow_post")));
        child.setDeletedDate(jsonObject.getString("deleted_at"));

        // This checks only that the key is present, so an owner given as JSON null reaches
        // getJSONObject and throws JSONException.
        if (jsonObject.has("owner")) {
            child.setOwnerId(jsonObject.getJSONObject("owner").getInt("id"));
        }

        applyMeasurements(jsonObject, child);

        // createOrUpdate inserts a new row or overwrites the row with the same id, so importing
        // the same child again replaces its stored fields.
        childrenDAO.createOrUpdate(child);

        return child;
    }

    /**
     * Save children to DB from response
     *
     * @param response is string that endpoint response
     */
    public boolean prepareChildren(String response, Context context) throws JSONException, SQLException {

        // Returns true when at least one stored child was removed because the server no longer
        // lists it. The stored id list is read before any deletion, so it reflects the state
        // before this sync.
        ChildrenDAO childrenDAO = HelperFactory.getHelper().getChildrenDao();
        JSONObject jsonObject = new JSONObject(response);
        // names() is null for an empty object, which then has no children to loop over.
        JSONArray names = jsonObject.names();
        // Stays 0 when the response has no last_child_id key.
        Integer last_child_id = 0;

        ArrayList<Integer> serverChildrenIdList = new ArrayList<>();
        ArrayList<Integer> bdChildrenIdList = childrenDAO.getChildrenIdList();
        boolean hasChildrenDeleted = false;

        // Every key except last_child_id must map to a child object. Invited children are neither
        // saved nor added to the server list, so a stored child the server now marks as invited is
        // deleted below.
        for (int i = 0; names != null && names.length() > i; i++) {
            if (names.getString(i).equals("last_child_id")) {
                last_child_id = jsonObject.getInt(names.getString(i));
            } else {
                JSONObject childJson = jsonObject.getJSONObject(names.getString(i));
                // Here is_invited is required, unlike in createChildFromJson, so a child without
                // the key throws JSONException and aborts the whole sync.
                boolean isInvited = Boolean.valueOf(childJson.getString("is_invited"));
                if (!isInvited) {
                    serverChildrenIdList.add(childJson.getInt("id"));
                    saveChildFromJson(childJson, childrenDAO);
                }
            }
        }

        // Falls back to the ids stored before the sync when the server listed no usable child. For
        // example, with server ids [5, 7] and last_child_id 7 the result is 7, and with
        // last_child_id 9 it is 7, the last element in the order given by names().
        int checkedChildId = pickChildId(
                serverChildrenIdList.isEmpty() ? bdChildrenIdList : serverChildrenIdList,
                last_child_id
        );

        PostDAO postDAO = HelperFactory.getHelper().getPostDao();
        // Each pre-sync id missing from the server list loses both its child row and its posts.
        // When the server listed none, every stored child is removed here.
        for (int id = 0; id < bdChildrenIdList.size(); id++) {
            if (!serverChildrenIdList.contains(bdChildrenIdList.get(id))) {
                childrenDAO.deleteById(bdChildrenIdList.get(id));
                postDAO.deletePostsByChildId(bdChildrenIdList.get(id));
                hasChildrenDeleted = true;
            }
        }

        serverChildrenIdList.clear();
        bdChildrenIdList.clear();

        PreferenceManager pref = PreferenceManager.getInstance(context);
        // Keeps the child chosen earlier if it still exists. A null result, as the check below
        // treats it, replaces the saved choice with checkedChildId.
        Children children = childrenDAO.getChildren(pref.getLastChildId());

        if (children == null) {
            pref.setLastChildId(checkedChildId);
            children = childrenDAO.getChildren(checkedChildId);
        }

        // The gender preference is updated only when a child row was found under one of the two
        // ids.
        if (children != null) {
            pref.setLastChildGender(children.getGender());
        }

        return hasChildrenDeleted;
    }

    /**
     * Saving children to the database
     *
     * @param jsonObject JSON response
     * @param childrenDAO instance of children DAO
     * @throws JSONException
     * @throws SQLException
     */
    public final void saveChildFromJson(JSONObject jsonObject, ChildrenDAO childrenDAO) throws JSONException, SQLException {

        // Unlike createChildFromJson, an invited child is skipped silently. This path also reads
        // allow_read and is_mine, but not hair, eye, blood, kinship or owner.
        boolean isInvited = Boolean.valueOf(jsonObject.getString("is_invited"));
        if (isInvited) {
            return;
        }

        Children child = new Children();
        child.setName(jsonObject.getString("name"));
        child.setId(jsonObject.getInt("id"));

        if (!jsonObject.isNull("avatar")) {
            JSONObject avatarsJSON = jsonObject.getJSONObject("avatar");
            child.setAvatarSmall(avatarsJSON.getString("60"));
            child.setAvatarMiddle(avatarsJSON.getString("90"));
            child.setAvatarBig(avatarsJSON.getString("260"));
        }

        child.setGender(jsonObject.getString("gender"));
        child.setAllowWrite(Boolean.valueOf(jsonObject.getString("allow_write")));
        child.setAllowInvite(Boolean.valueOf(jsonObject.getString("allow_invite")));
        child.setAllowRead(Boolean.valueOf(jsonObject.getString("allow_read")));
        child.setAllowDelete(Boolean.valueOf(jsonObject.getString("allow_delete")));
        child.setAllowPost(Boolean.valueOf(jsonObject.getString("allow_post")));
        child.setIsMine(Boolean.valueOf(jsonObject.getString("is_mine")));
        child.setBirthdate(jsonObject.getString("birthdate"));
        child.setDeletedDate(jsonObject.getString("deleted_at"));
        child.setChild_relative(jsonObject.getString("child_relative"));

        applyMeasurements(jsonObject, child);

        childrenDAO.createOrUpdate(child);
    }

    /**
     * The weight and height objects are required, while their birth and current entries are
     * optional. An absent entry leaves that field of the child untouched. For example,
     * {"weight":{"birth":{"value":3.4}},"height":{}} sets only the birth weight, to 3.4.
     */
    public final void applyMeasurements(JSONObject jsonObject, Children child) throws JSONException {
        JSONObject weightJSON = jsonObject.getJSONObject("weight");
        JSONObject birthWeightJson = weightJSON.optJSONObject("birth");
        if (birthWeightJson != null) {
            child.setBirthWeight(readMeasurement(birthWeightJson));
        }
        JSONObject currWeightJson = weightJSON.optJSONObject("current");
        if (currWeightJson != null) {
            child.setCurrentWeight(readMeasurement(currWeightJson));
        }

        JSONObject heightJSON = jsonObject.getJSONObject("height");
        JSONObject birthHeightJson = heightJSON.optJSONObject("birth");
        if (birthHeightJson != null) {
            child.setBirthHeight(readMeasurement(birthHeightJson));
        }
        JSONObject currHeightJson = heightJSON.optJSONObject("current");
        if (currHeightJson != null) {
            child.setCurrentHeight(readMeasurement(currHeightJson));
        }
    }

    /**
     * optDouble returns the 0.0 fallback when value is missing or not numeric, so a bad
     * measurement is stored as 0 rather than failing.
     */
    public final float readMeasurement(@NonNull JSONObject measurementJson) {
        return (float) measurementJson.optDouble("value", 0.0);
    }

    /**
     * Pick correct child id for app to use
     *
     * @param availableIds list of all available child ids
     * @param lastChildId default child id (from API)
     * @return correct child id
     */
    public final int pickChildId(@NonNull ArrayList<Integer> availableIds, int lastChildId) {
        // With available ids [3, 8, 12], a last id of 8 gives 8 and a last id of 5 gives 12, the
        // final element. An empty list gives 0.
        if (!availableIds.isEmpty()) {
            return availableIds.contains(lastChildId) ? lastChildId : availableIds.get(availableIds.size() - 1);
        }
        return 0;
    }

    /**
     * Prepare shared (invited) children from remote server response
     *
     * @param jsonObject JSON object that endpoint response
     */
    @Nullable
    public Children prepareInvitedChildren(JSONObject jsonObject) {
        // Sets only id, avatar, name, gender and birthdate. Any JSON or database failure is
        // printed and turned into a null return.
        Children children = null;

        try {
            ChildrenDAO childrenDAO = HelperFactory.getHelper().getChildrenDao();
            children = new Children();
            children.setId(jsonObject.getInt("id"));

            if (!jsonObject.isNull("avatar")) {
                JSONObject avatarsJSON = jsonObject.getJSONObject("avatar");
                children.setAvatarSmall(avatarsJSON.getString("60"));
                children.setAvatarMiddle(avatarsJSON.getString("90"));
                children.setAvatarBig(avatarsJSON.getString("260"));
            }

            children.setName(jsonObject.getString("name"));
            children.setGender(jsonObject.getString("gender"));
            children.setBirthdate(jsonObject.getString("birthdate"));

            childrenDAO.createOrUpdate(children);
        } catch (SQLException | JSONException e) {
            e.printStackTrace();
            // Needed because children is already assigned before the failing call, and the caller
            // must get null rather than a half-filled object.
            children = null;
        }

        return children;
    }

}
