/*
 * Runs the Request objects built by ApiRequest through one shared datadroid RequestManager bound
 * to RestRequestService. get() creates the single instance on its first call and returns that same
 * instance afterwards. execute and removeListener pass straight through to the wrapped manager.
 */
package com.gartavio.android.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.gartavio.android.ApplicationController;
import com.gartavio.android.service.RestRequestService;

/**
 * Request executor
 *
 */
public class ApiRequestManager {

    public static ApiRequestManager instance;

    @NonNull
    public RequestManager requestManager;


    /**
     * Takes the application context from ApplicationController, so the shared manager holds no
     * reference to a shorter-lived caller context. The empty braces create an anonymous subclass
     * of RequestManager.
     */
    public ApiRequestManager() {
        final Context context = ApplicationController.get().getApplicationContext();
        requestManager = new RequestManager(context, RestRequestService.class) {};
    }

    @NonNull
    public static ApiRequestManager get() {

        if (instance == null) {
            instance = new ApiRequestManager();
        }

        return instance;
    }

    public final void execute(@NonNull Request request, @Nullable ApiRequestListener listener) {
        requestManager.execute(request, listener);
    }

    public final void removeListener(@NonNull ApiRequestListener listener) {
        requestManager.removeRequestListener(listener);
    }

}
