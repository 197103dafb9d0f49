/*
 * Sends requests through the app's real request layer to the server replacement and checks which
 * exception each error status becomes. A listener records whether a request finished and the
 * exception it got. Each request is run at once so that the result is ready when send returns. The
 * cases are 404 and 403, which map to the app's exceptions, and 400, which comes back as a plain
 * HttpException with its code.
 */
package com.gartavio.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ApiRequest -> ApiRequestManager -> RestRequestService -> operation -> the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /**
     * Records the outcome of one request: finished on success, the exception otherwise.
     */
    private static final class Result extends ApiRequestListener {
        boolean finished;
        OperationException error;

        @Override
        public void onRequestFinished(Request request, Bundle data) {
            finished = true;
        }

        @Override
        public void onRequestException(Request request, OperationException exception) {
            error = exception;
        }
    }

    private Result send(Request request) {
        Result result = new Result();
        ApiRequestManager.get().execute(request, result);
        // Without this the queued request would not run, and the result would still be empty.
        Backend.runRequests();
        return result;
    }

    @Test
    public void errorStatusesMapToTheAppsExceptions() {
        // A successful call first shows that the layer reaches the server at all.
        assertTrue(send(ApiRequest.userCreate("Anna", "Smith", "anna.errors@example.org", null)).finished);

        // 404: an activation code the server never sent
        assertTrue(send(ApiRequest.activateEmail("0123456789")).error instanceof NotFoundException);
        // 403: a network identity that already has an account
        AccessTokenObject facebook = new AccessTokenObject("fb-anna-errors", "facebook");
        // The first sign-up with the Facebook identity succeeds, so the second one with the same
        // identity is refused with 403.
        assertTrue(send(ApiRequest.userCreate("Anna", "Smith", null, facebook)).finished);
        assertTrue(send(ApiRequest.userCreate("Anna", "Smith", null, facebook)).error instanceof ForbiddenException);
        // 400 has no mapping: the HttpException comes back as it is
        OperationException invalid = send(ApiRequest.authEmail("not-an-email")).error;
        // The exact class is compared, since a mapped subclass would also pass an instanceof
        // check.
        assertEquals(HttpException.class, invalid.getClass());
        assertEquals(400, ((HttpException) invalid).httpCode);
    }
}
