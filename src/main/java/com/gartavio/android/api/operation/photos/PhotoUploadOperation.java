/*
 * Uploads one local photo file as an authorized multipart POST (API version 1.3) and returns the
 * slug the server assigns to it. getFileList reads the file path and upload id from the request
 * and records the file length. execute stores the Context, and executeHttpRequest then attaches a
 * listener that adds up sent bytes and posts UploadProgressEvents on the event bus. The token goes
 * in a Bearer Authorization header and the form parameters are cleared, so the body carries only
 * the file. The progress counters are instance fields shared by these methods.
 */
package com.gartavio.android.api.operation.photos;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.listener.OnProgressChangedListener;
import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.api.operation.ApiAuthorizedOperation;
import com.gartavio.android.api.operation.HttpOperation;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.upload.UploadProgressEvent;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadOperation extends ApiAuthorizedOperation {

    /**
     * Set by execute and read by getHttpHeaderList for the token; the progress listener posts
     * nothing while it is still null.
     */
    private Context context;
    /**
     * Stays 0 until getFileList copies upload_id from the request; 0 and -1 both turn progress
     * reporting off.
     */
    private int uploadId = 0;
    private long fileSize = 0;
    private long bytesSent = 0;

    /**
     * Each chunk is added to bytesSent, so every event carries a running total: chunks of 4096 and
     * 1024 bytes against a 10000-byte file report 5120 of 10000.
     */
    protected OnProgressChangedListener progressListener = new OnProgressChangedListener(){
        @Override
        public void onSentBytes(long bytesAmount) {
            bytesSent += bytesAmount;
            if (context!=null)
                EventBusProvider.get().post(new UploadProgressEvent(uploadId, fileSize, bytesSent));
        }
    };

    @Nullable
    @Override
    public String accessTokenFromConnection(@NonNull HttpOperation.HttpConnection connection) {
        HashMap<String, String> headerList = connection.getHeaderList();
        if (!headerList.containsKey("Authorization")) return null;
        String tokenString = headerList.get("Authorization");
        String[] tokenStringParts = tokenString.split(" ");
        return tokenStringParts.length > 1 ? tokenStringParts[1] : null;
    }

    @Override
    public Bundle execute(Context context, Request request) throws OperationException {
        this.context = context;
        return super.execute(context, request);
    }

    @NonNull
    @Override
    public HttpOperation.NetworkResult executeHttpRequest(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.HttpConnection connection) throws HttpException {
        // Progress is only wired up once getFileList has stored a real upload id; 0 is also the
        // field's starting value.
        if (uploadId != 0 && uploadId != -1)
            connection.setProgressListener(progressListener);
        return  super.executeHttpRequest(context, request, connection);
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public String getContentType() {
        return "multipart/form-data";
    }

    @NonNull
    public HashMap<String, String> getFileList(Context context, Request request){
        // qqfile is both the request key that holds the local file path and the multipart field
        // name the file is sent under.
        String fileName = request.getString("qqfile");
        uploadId = request.getInt("upload_id");
        // File.length returns 0 for a missing file, so the reported total is 0 in that case.
        fileSize = getFileLength(fileName);
        HashMap<String, String> result  = new HashMap<String, String>();
        result.put("qqfile", fileName);
        return result;
    }

    @NonNull
    @Override
    public String getApiMethod() {
        return "photos/upload";
    }

    @NonNull
    @Override
    public String getApiVersion() {
        return "1.3";
    }

    /**
     * Runs a synchronous upload on this instance; it returns null when the reply had no parsable
     * photo_slug, because resultsProcessing then gives an empty Bundle.
     */
    public String uploadAndGetPhotoSlug(Context context, String photoName) throws OperationException {
        Request apiRequest = ApiRequest.photoUpload(photoName);
        Bundle results = this.execute(context, apiRequest);
        return results.getString("photo_slug");
    }

    @Override
    public void updateAuthParam(@NonNull HttpOperation.HttpConnection connection, @NonNull String accessToken) {
        HashMap<String, String> headerList = connection.getHeaderList();
        headerList.put("Authorization", "Bearer " + accessToken);
        connection.setHeaderList(headerList);
    }

    @NonNull
    @Override
    public HashMap<String,String> getHttpHeaderList(){
        HashMap<String, String> headerList = new HashMap<String, String>();
        // Relies on execute having stored the Context first.
        headerList.put("Authorization", "Bearer " + getAccessToken(context));
        return headerList;
    }

    @Override
    @NonNull
    public HashMap<String, String> getHttpParams(Context context, Request request) {
        HashMap<String, String> params = super.getHttpParams(context, request);
        // The base parameters are dropped on purpose, because authorization travels in the header
        // rather than in the multipart form.
        params.clear();

        return params;
    }

    @Nullable
    @Override
    public Bundle resultsProcessing(@NonNull Context context, @NonNull Request request, @NonNull HttpOperation.NetworkResult networkResult) throws OperationException {
        Bundle result = new Bundle();
        try {
            // A body that is not JSON or has no photo_slug leaves the Bundle empty instead of
            // failing the upload.
            JSONObject resultJson = new JSONObject(networkResult.body);
            String photoSlug = resultJson.getString("photo_slug");

            result.putString("photo_slug", photoSlug);
        } catch (JSONException e) {
            // Do nothing
        }
        return result;
    }

    private long getFileLength(String filePath) {
        File fl = new File(filePath);
        long fileSize = fl.length();
        if (!fl.exists()){
            fl = new File(filePath);
            fileSize = fl.length();
        }
        return fileSize;
    }
}
