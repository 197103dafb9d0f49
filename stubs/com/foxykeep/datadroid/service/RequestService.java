// Stand-in for DataDroid (not served by any registry here): a Service that runs each Request's Operation
// on a background thread pool and sends the result Bundle (or the error) back through the ResultReceiver
// that RequestManager put in the start Intent.
package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RequestService extends Service {

    // Glue shared with RequestManager: Intent extras and ResultReceiver codes.
    public static final String EXTRA_REQUEST = "com.foxykeep.datadroid.extra.REQUEST";
    public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extra.RECEIVER";
    public static final String EXTRA_STATUS_CODE = "com.foxykeep.datadroid.extra.STATUS_CODE";
    public static final int RESULT_OK = 0;
    public static final int RESULT_CONNECTION_ERROR = 1;
    public static final int RESULT_DATA_ERROR = 2;
    public static final int RESULT_CUSTOM_ERROR = 3;

    private static final String TAG = "RequestService";

    public interface Operation {
        /**
         * DataDroid's Operation also declares DataException, which this stub leaves out, so here a
         * data failure comes back as RESULT_DATA_ERROR only when it is thrown as an unchecked
         * exception.
         */
        Bundle execute(Context context, Request request) throws ConnectionException, CustomRequestException;
    }

    private ExecutorService executor;
    private int running;
    private int lastStartId;

    public abstract Operation getOperationForType(int requestType);

    // Bundle handed to onRequestCustomError; null by default.
    public Bundle onCustomRequestException(Request request, CustomRequestException exception) {
        return null;
    }

    public int getMaximumNumberOfThreads() {
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public int onStartCommand(Intent intent, int flags, int startId) {
        Request request = null;
        ResultReceiver receiver = null;
        ExecutorService pool;
        if (intent != null) {
            intent.setExtrasClassLoader(Request.class.getClassLoader());
            request = intent.getParcelableExtra(EXTRA_REQUEST);
            receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        }
        synchronized (this) {
            lastStartId = startId;
            if (request == null) {
                stopIfIdle();
                return START_NOT_STICKY;
            }
            if (executor == null) {
                executor = Executors.newFixedThreadPool(Math.max(1, getMaximumNumberOfThreads()), r -> {
                    Thread thread = new Thread(r, "RequestService");
                    thread.setDaemon(true);
                    return thread;
                });
            }
            running++;
            pool = executor;
        }
        final Request req = request;
        final ResultReceiver rec = receiver;
        pool.execute(() -> {
            try {
                process(req, rec);
            } finally {
                synchronized (RequestService.this) {
                    running--;
                    stopIfIdle();
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
        }
        super.onDestroy();
    }

    private void process(Request request, ResultReceiver receiver) {
        int code;
        Bundle data;
        try {
            try {
                Operation operation = getOperationForType(request.getRequestType());
                if (operation == null) {
                    throw new IllegalStateException("No operation for request type " + request.getRequestType());
                }
                data = operation.execute(this, request);
                code = RESULT_OK;
            } catch (ConnectionException e) {
                Log.w(TAG, "Connection error, request type " + request.getRequestType(), e);
                data = new Bundle();
                data.putInt(EXTRA_STATUS_CODE, e.getStatusCode());
                code = RESULT_CONNECTION_ERROR;
            } catch (CustomRequestException e) {
                Log.w(TAG, "Custom error, request type " + request.getRequestType(), e);
                data = onCustomRequestException(request, e);
                code = RESULT_CUSTOM_ERROR;
            }
        } catch (RuntimeException e) {
            // Unchecked failures (bad data, missing keys, parse errors) become data errors.
            Log.e(TAG, "Data error, request type " + request.getRequestType(), e);
            data = null;
            code = RESULT_DATA_ERROR;
        }
        if (receiver != null) {
            receiver.send(code, data);
        }
    }

    private synchronized void stopIfIdle() {
        if (running == 0) {
            // Only stops if no newer start came in meanwhile.
            stopSelf(lastStartId);
        }
    }
}
