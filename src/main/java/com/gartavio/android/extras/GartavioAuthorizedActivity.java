/*
 * Gates screens that need a signed-in account. onCreate checks the stored account. If there is
 * none, it sends the user to the dispatch action, carrying any deep-link URI. Otherwise it hands
 * control to the subclass through onCreateActivity. The activity is registered on the event bus
 * only between onResume and onPause, so the badge, e-mail, premium, unauthorized and unread-count
 * handlers fire only while it is in front. The rest are helpers that set up the toolbar and tint
 * the action bar and status bar through TintColorUtils; the action-bar helpers do nothing when no
 * support action bar is set.
 */
package com.gartavio.android.extras;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.data.bus.EventBusProvider;
import com.gartavio.android.data.bus.event.BadgeEvent;
import com.gartavio.android.data.bus.event.EmailVerifiedEvent;
import com.gartavio.android.data.bus.event.PremiumStatusChangedEvent;
import com.gartavio.android.data.bus.event.UnauthorizedExceptionEvent;
import com.gartavio.android.data.bus.event.UnreadNotificationCountEvent;
import com.gartavio.android.fragment.NewBadgeDialogFragment;
import com.gartavio.android.framework.AppLinks;
import com.gartavio.android.utils.TintColorUtils;

import org.greenrobot.eventbus.Subscribe;

public abstract class GartavioAuthorizedActivity extends GartavioUnauthorizedActivity {

    public boolean checkAuth() {
        return PreferenceManager.getInstance(this).checkUserAccount();
    }

    /**
     * Subclasses do their setup here instead of in onCreate; it runs only after checkAuth passes,
     * so a redirected activity never reaches it.
     */
    public abstract void onCreateActivity(Bundle savedInstanceState);

    public void checkUserAuthorized(Bundle savedInstanceState) {
        if (!checkAuth()) {
            // The dispatch screen is started by its action string, and this activity is finished
            // right after so the signed-out screen does not stay on the back stack.
            Intent intent = new Intent("com.gartavio.android.action.DispatchActivity");
            // The incoming URI is turned into its app-link form and packed into a restore intent,
            // so the dispatch flow receives the destination that opened this screen.
            if (getIntent() != null && getIntent().getData() != null) {
                // deep link
                intent.putExtra("GARTAVIO_APP_LINKS.RESTORE_INTENT", AppLinks.restoreUriIntent(AppLinks.webUriToAppLink(getIntent().getData())));
            }

            startActivity(intent);

            finish();
        } else {
            onCreateActivity(savedInstanceState);
        }
    }

    /**
     * Treats 0 as a missing id: it navigates up and returns false so the caller can stop its
     * setup; every other value, negatives included, returns true.
     */
    public boolean isIdExists(int id) {
        if (id == 0) {
            navigateToUp();
            return false;
        }

        return true;
    }

    /**
     * At the task root there is no earlier screen to fall back to, so it navigates up; otherwise
     * finishing returns to whatever screen lies below.
     */
    public void navigateToUpIfTaskRoot() {
        if (isTaskRoot()) {
            navigateToUp();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Auth is checked only after super.onCreate, so the activity is fully created before it is
        // either redirected and finished or set up by the subclass.
        checkUserAuthorized(savedInstanceState);
    }

    @Subscribe
    public void onNewBadgeNotification(BadgeEvent pushEvent) {
        // commitAllowingStateLoss lets the badge dialog be added even after state was saved,
        // instead of throwing; such a dialog is not restored later.
        getFragmentManager().beginTransaction().add(NewBadgeDialogFragment.getInstance(pushEvent.badgeName, pushEvent.badgeId, pushEvent.badgeUri, pushEvent.badgeMessage), "onNewBadgeNotificationDialog").commitAllowingStateLoss();
    }

    /**
     * The account reloads (users/me) when a push says its e-mail was verified or its premium
     * status changed.
     */
    @Subscribe
    public void onEmailVerified(EmailVerifiedEvent event) {
        ApiRequestManager.get().execute(ApiRequest.me(), null);
    }

    @Subscribe
    public void onPremiumStatusChanged(PremiumStatusChangedEvent event) {
        ApiRequestManager.get().execute(ApiRequest.me(), null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events posted while this screen is paused
        // are not delivered to it.
        EventBusProvider.safeUnregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resumed screen gets an up arrow and a flat action bar, overriding anything set
        // earlier in onCreateActivity.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        EventBusProvider.get().register(this);
    }

    @Subscribe
    public void onUnauthorizedException(UnauthorizedExceptionEvent unauthorizedExceptionEvent) {
        // Unlike checkUserAuthorized, this starts the dispatch flow without finishing this
        // activity and without any deep-link extra.
        Intent intent = new Intent("com.gartavio.android.action.DispatchActivity");
        startActivity(intent);
    }

    @Subscribe
    public void onUnreadNotificationsGet(UnreadNotificationCountEvent unreadNotificationCountEvent) {
        PreferenceManager.getInstance(this).setNotificationUnread(unreadNotificationCountEvent.unreadNotificationsCount);
    }

    /**
     * Does nothing unless the layout has R.id.toolbar; icon must be a drawable resource id, and
     * the background always uses the CHILDREN action bar colour.
     */
    public void setDefaultToolbar(String title, int icon) {
        Toolbar accountToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (accountToolbar != null) {
            setSupportActionBar(accountToolbar);
            accountToolbar.setVisibility(View.VISIBLE);
            accountToolbar.setTitle(title);
            accountToolbar.setNavigationIcon(ContextCompat.getDrawable(getBaseContext(), icon));
            accountToolbar.setBackgroundColor(ContextCompat.getColor(getBaseContext(), TintColorUtils.getActionBarColor(this, TintColorUtils.ColorType.CHILDREN)));
        }
    }

    public void setIcon(@DrawableRes int icon) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(icon);
        }
    }

    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void updateActionBarColor(TintColorUtils.ColorType colorType) {
        if (getSupportActionBar() != null) {
            // TintColorUtils hands back a colour resource id, which is resolved to an actual
            // colour before being wrapped in the background drawable.
            int color = TintColorUtils.getActionBarColor(this, colorType);

            ActionBar actionBar = getSupportActionBar();

            actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getBaseContext(), color)));
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    public void updateStatusAndActionBarColor(TintColorUtils.ColorType colorType) {
        updateActionBarColor(colorType);
        updateStatusBarColor(colorType);
    }

    /**
     * The status bar colour is applied even when there is no action bar, since it only needs the
     * window.
     */
    public void updateStatusBarColor(TintColorUtils.ColorType colorType) {
        int color = TintColorUtils.getStatusBarColor(this, colorType);
        Window window = getWindow();
        // setStatusBarColor has no effect unless the window draws system bar backgrounds, so the
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getBaseContext(), color));
    }
}
