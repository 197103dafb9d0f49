// Stand-in for DataDroid (not served by any registry here): starts the RequestService subclass with a Request
// and a ResultReceiver, and hands the result to the listeners registered for that request on the main thread.
package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import com.foxykeep.datadroid.service.RequestService;

import java.util.ArrayList;
import java.util.List;

public abstract class RequestManager {

    public interface RequestListener {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestConnectionError(Request request, int statusCode);

        void onRequestDataError(Request request);

        void onRequestCustomError(Request request, Bundle resultData);
    }

    private final Context context;
    private final Class<? extends RequestService> serviceClass;
    private final List<Pending> pendings = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected RequestManager(Context context, Class<? extends RequestService> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    // Safe from any thread; the listener (may be null) is called on the main thread.
    public final void execute(Request request, RequestListener listener) {
        Pending pending = new Pending(request);
        if (listener != null) {
            pending.listeners.add(listener);
        }
        synchronized (pendings) {
            pendings.add(pending);
        }
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(RequestService.EXTRA_REQUEST, request);
        intent.putExtra(RequestService.EXTRA_RECEIVER, pending.receiver);
        if (context.startService(intent) == null) {
            // Service not declared: answer with a data error rather than never.
            Log.e("RequestManager", "Service not found: " + serviceClass.getName());
            pending.receiver.send(RequestService.RESULT_DATA_ERROR, null);
        }
    }

    // The listener gets no further callbacks for any request in flight.
    public final void removeRequestListener(RequestListener listener) {
        synchronized (pendings) {
            for (Pending pending : pendings) {
                pending.listeners.remove(listener);
            }
        }
    }

    private void deliver(Pending pending, int resultCode, Bundle data) {
        List<RequestListener> listeners;
        synchronized (pendings) {
            pendings.remove(pending);
            listeners = new ArrayList<>(pending.listeners);
        }
        Request request = pending.request;
        for (RequestListener listener : listeners) {
            switch (resultCode) {
                case RequestService.RESULT_OK:
                    listener.onRequestFinished(request, data);
                    break;
                case RequestService.RESULT_CONNECTION_ERROR:
                    listener.onRequestConnectionError(request,
                            data != null ? data.getInt(RequestService.EXTRA_STATUS_CODE, -1) : -1);
                    break;
                case RequestService.RESULT_CUSTOM_ERROR:
                    listener.onRequestCustomError(request, data);
                    break;
                default:
                    listener.onRequestDataError(request);
                    break;
            }
        }
    }

    private final class Pending {
        final Request request;
        final List<RequestListener> listeners = new ArrayList<>();
        // Called on the sender's thread; the hop to the main thread is done here (Robolectric's
        // ResultReceiver ignores its Handler).
        final ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                mainHandler.post(() -> deliver(Pending.this, resultCode, resultData));
            }
        };

        Pending(Request request) {
            this.request = request;
        }
    }
}
