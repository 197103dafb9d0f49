/*
 * Shows one badge of one user from the local database at once and refreshes it from the server.
 * Each onStart sends badges/show, and onStop removes the listener. On success the listener ignores
 * the result bundle and calls showBadge again, which re-reads the stored badge. Leaving goes to
 * the user's profile when the screen was opened from a link, and up the task otherwise.
 */
package com.gartavio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.badge.UserBadge;
import com.gartavio.android.databinding.BadgeActivityBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.utils.TintColorUtils;

import java.sql.SQLException;

/**
 * One badge of one user (badges/show): image, name, level and how it is earned. The stored copy
 * is shown at once and replaced by the server's answer.
 */
public class BadgeActivity extends GartavioAuthorizedActivity {

    /**
     * Intent extra keys read back in onCreateActivity and leave.
     */
    public static final String PARAM_BADGE_ID = "PARAM_BADGE_ID";
    public static final String PARAM_USER_ID = "PARAM_USER_ID";
    public static final String PARAM_FROM_LINK = "PARAM_FROM_LINK";

    public BadgeActivityBinding binding;
    public int badgeId;
    public int userId;

    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            showBadge();
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            binding.ivPreload.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(),
                    ExceptionResolver.resolveText(exception, BadgeActivity.this, R.string.error_universal),
                    Toast.LENGTH_LONG).show();
        }
    };

    /**
     * @param fromLink opened by a link or notification (gartavio://badge/&lt;id&gt;/) rather than
     *                 from the badge list; leaving then shows the user's badges.
     */
    public static void Make(Context ctx, int badgeId, Integer userId, boolean fromLink) {
        Intent intent = new Intent(ctx, BadgeActivity.class);
        intent.putExtra(PARAM_BADGE_ID, badgeId);
        // userId must not be null, because it is unboxed here.
        intent.putExtra(PARAM_USER_ID, userId.intValue());
        intent.putExtra(PARAM_FROM_LINK, fromLink);
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.ac_fragment_host);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(getString(R.string.user_profile_badges));
        updateStatusAndActionBarColor(TintColorUtils.ColorType.USER);

        ViewGroup container = findViewById(R.id.fragment_container);
        // The badge layout is inflated into the host layout's fragment container and attached to
        // it.
        binding = BadgeActivityBinding.inflate(getLayoutInflater(), container, true);

        // Missing extras read as 0.
        badgeId = getIntent().getIntExtra(PARAM_BADGE_ID, 0);
        userId = getIntent().getIntExtra(PARAM_USER_ID, 0);
        // When isIdExists(badgeId) is false, setup stops here, skipping the loading image and the
        // first draw.
        if (!isIdExists(badgeId)) {
            return;
        }

        binding.ivPreload.setImageResource(R.drawable.ic_badge_default);
        showBadge();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the screen; a zero badge id, such as a missing extra, sends no
        // request.
        if (binding != null && badgeId != 0) {
            ApiRequestManager.get().execute(ApiRequest.badgeShow(badgeId, userId), requestListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Results that arrive while the screen is stopped are not delivered here. The next onStart
        // asks again.
        ApiRequestManager.get().removeListener(requestListener);
    }

    /**
     * The stored badge, or the loading state while there is none.
     */
    public final void showBadge() {
        // A database error is printed and treated like a missing badge, which leaves the loading
        // state on screen.
        UserBadge userBadge = null;
        try {
            userBadge = HelperFactory.getHelper().getUserBadgeDAO().getUserBadge(userId, badgeId);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Both the user badge and its badge record must exist; otherwise the loading image shows
        // and the content stays INVISIBLE.
        boolean loaded = userBadge != null && userBadge.getBadge() != null;
        binding.ivPreload.setVisibility(loaded ? View.GONE : View.VISIBLE);
        binding.rootBadgeLayout.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        if (!loaded) {
            return;
        }

        binding.tvBadgeName.setText(userBadge.getBadge().getName());

        // Unassigned badges show the default image, as in the badge list.
        if (userBadge.getAssigned()) {
            binding.ivBadgeImage.setUri(userBadge.getBadge().getCoverSmall());
        } else {
            binding.ivBadgeImage.setPlaceholderImage(R.drawable.ic_badge_default);
        }

        // At level 1 the level views are hidden. At level 3 they show badge_level formatted with
        // 3. The text is set in both cases.
        boolean leveled = userBadge.getLevel() > 1;
        binding.ivBadgeLevel.setVisibility(leveled ? View.VISIBLE : View.GONE);
        binding.tvBadgeLevel.setVisibility(leveled ? View.VISIBLE : View.GONE);
        binding.tvBadgeLevel.setText(getString(R.string.badge_level, userBadge.getLevel()));

        binding.tvGetBadgeTitle.setText(userBadge.getAssigned() ? R.string.badge_received : R.string.badge_how_to_get);
        String content = userBadge.getContent();
        // An empty or null content hides the description instead of leaving a blank gap.
        binding.tvBadgeDescription.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        binding.tvBadgeDescription.setText(content);
    }

    public final void leave() {
        // From a link, the user's profile opens on tab 2 with user_id set, and this screen
        // finishes.
        if (getIntent().getBooleanExtra(PARAM_FROM_LINK, false)) {
            Bundle extras = new Bundle();
            extras.putInt("user_id", userId);
            extras.putInt("PARAM_TAB", 2);
            ProfileActivity.Make(this, ProfileActivity.Profile.USER_ABOUT, extras);
            finish();
        } else {
            navigateToUpIfTaskRoot();
        }
    }

    @Override
    public void onBackPressed() {
        // Back and the home button both go through leave, so the link case behaves the same either
        // way.
        leave();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            leave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
