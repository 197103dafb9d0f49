package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.exceptions.InvalidResponseException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.delegate.PostDelegate;
import com.gartavio.android.data.model.post.Post;
import com.gartavio.android.data.model.post.PostCache;

import java.sql.SQLException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads one page of a post feed (news or a child's timeline) and stores it under the feed's cache
 * tag; the lists read the posts back from there. A first load (is_pull false) replaces the
 * cached feed, a pull (is_pull true, paged by max_uuid) appends after the last cached post.
 */
public abstract class StatusesBaseOperation extends ApiAuthorizedOperation {

    @Override
    public String getHttpMethod() {
        return "GET";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        // Feeds use API version 1.4 regardless of the base operation.
        return "1.4";
    }

    @NonNull
    @Override
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        boolean isPull = request.getBoolean("is_pull");
        // Sent even when false.
        params.put("is_pull", String.valueOf(isPull));
        // max_uuid is the last post already shown; the server returns the posts after it.
        if (isPull && request.getString("max_uuid") != null) {
            params.put("max_uuid", request.getString("max_uuid"));
        }
        return params;
    }

    /**
     * The reply is a JSON array of posts, each as statuses/show gives one. The result bundle gives
     * the number of posts stored ("post_count") and the uuid of the last one ("post_uuid_last",
     * only when there is one).
     */
    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult result) throws OperationException {
        String cacheTag = getCacheTag(request);
        PostDelegate delegate = new PostDelegate();
        Bundle bundle = new Bundle();
        int count = 0;

        try {
            // endTransaction runs in finally, after both success and failure.
            delegate.initTransaction();
            if (!request.getBoolean("is_pull")) {
                delegate.clearCache(cacheTag);
            }

            JSONArray posts = new JSONArray(result.body);
            // Orders continue after the last cached post. Example: last order 20 and three posts
            // give 21, 22, 23. A skipped post still uses up its number, because order is raised
            // before preparePost.
            int order = delegate.postCacheDao.getLastOrder(cacheTag);
            for (int i = 0; i < posts.length(); i++) {
                Post post = delegate.preparePost(context, posts.getJSONObject(i), cacheTag, ++order);
                // Posts of unknown types are skipped by the delegate.
                if (post != null) {
                    count++;
                    // Overwritten on each stored post, so it ends as the last one. It is absent
                    // when none were stored.
                    bundle.putString("post_uuid_last", post.getId().toString());
                }
            }
        } catch (JSONException | SQLException e) {
            // Parse and database errors both surface as InvalidResponseException, and no bundle is
            // returned.
            throw new InvalidResponseException(e.getMessage());
        } finally {
            delegate.endTransaction();
        }

        bundle.putInt("post_count", count);
        return bundle;
    }

    @NonNull
    private static String getCacheTag(@NonNull Request request) {
        // Any other request type is treated as a timeline.
        if (request.getRequestType() == ApiRequest.REST_STATUSES_NEWS) {
            return PostCache.tagNews();
        }
        // A missing or non-numeric id throws NumberFormatException, which is not turned into an
        // OperationException.
        return PostCache.tagTimeline(Integer.parseInt(request.getString("id")));
    }
}
