package com.gartavio.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.ApplicationController;
import com.gartavio.android.api.exceptions.ForbiddenException;
import com.gartavio.android.api.exceptions.HttpException;
import com.gartavio.android.api.exceptions.NotFoundException;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.UnauthorizedExceptionEvent;
import com.gartavio.android.data.model.misc.UserAccount;
import com.gartavio.android.framework.social.AccessTokenObject;
import com.gartavio.android.testing.Backend;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import example.app.server.Store;

/** ApiRequest -> ApiRequestManager -> RestRequestService -> operation -> the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private final Store store = Backend.server().store();
    private PreferenceManager prefs;
    private int signOuts;

    private static final class Result extends ApiRequestListener {
        Bundle data;
        boolean finished;
        OperationException error;

        @Override
        public void onRequestFinished(Request request, Bundle data) {
            finished = true;
            this.data = data;
        }

        @Override
        public void onRequestException(Request request, OperationException exception) {
            error = exception;
        }
    }

    @Before
    public void preferences() {
        prefs = PreferenceManager.getInstance(ApplicationController.get());
    }

    @Subscribe
    public void onSignOut(UnauthorizedExceptionEvent event) {
        signOuts++;
    }

    private Result send(Request request) {
        Result result = new Result();
        ApiRequestManager.get().execute(request, result);
        Backend.runRequests();
        return result;
    }

    private int signUp(String email) {
        assertTrue(send(ApiRequest.userCreate("Anna", "Smith", email, null)).finished);
        return prefs.getUserId();
    }

    @Test
    public void signUpThenMeStoresTheAccount() {
        int id = signUp("anna.me@example.org");

        Result me = send(ApiRequest.me());

        assertEquals("need_child", me.data.getString("status"));
        UserAccount account = prefs.getUserAccount();
        assertEquals(store.users.get(id).username(), account.getUsername());
        assertEquals("anna.me@example.org", account.getEmail());
        assertFalse(account.isEmailVerified());
        assertEquals(id, store.userByAccessToken(account.getAccessToken()).id);
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndExpiredRefreshTokenSignsOut() {
        int id = signUp("anna.refresh@example.org");
        String expired = prefs.getUserAccessToken();
        store.expireAccessTokens(id);

        assertEquals("need_child", send(ApiRequest.me()).data.getString("status"));
        String refreshed = prefs.getUserAccessToken();
        assertNotEquals(expired, refreshed);
        assertEquals(id, store.userByAccessToken(refreshed).id);

        store.expireAccessTokens(id);
        store.refreshTokens.get(prefs.getUserRefreshToken()).expiresAt = 0;
        EventBusProvider.get().register(this);
        try {
            Result denied = send(ApiRequest.me());
            assertFalse(denied.finished);
            assertTrue(denied.error != null);
        } finally {
            EventBusProvider.get().unregister(this);
        }
        assertEquals(1, signOuts);
        assertEquals("", prefs.getUserAccessToken());
    }

    @Test
    public void errorStatusesMapToTheAppsExceptions() {
        signUp("anna.errors@example.org");

        // 404: an activation code the server never sent
        assertTrue(send(ApiRequest.activateEmail("0123456789")).error instanceof NotFoundException);
        // 403: a network identity that already has an account
        AccessTokenObject facebook = new AccessTokenObject("fb-anna-errors", "facebook");
        assertTrue(send(ApiRequest.userCreate("Anna", "Smith", null, facebook)).finished);
        assertTrue(send(ApiRequest.userCreate("Anna", "Smith", null, facebook)).error instanceof ForbiddenException);
        // 400 has no mapping: the HttpException comes back as it is
        OperationException invalid = send(ApiRequest.authEmail("not-an-email")).error;
        assertEquals(HttpException.class, invalid.getClass());
        assertEquals(400, ((HttpException) invalid).httpCode);
    }
}
