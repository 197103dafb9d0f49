/*
 * Shows a pending invite for one relative and lets the signed-in user accept it with a chosen
 * kinship or ignore it. The relative and kinship ids come from saved state, intent extras, or the
 * path of the intent's data URI, which parseIntentParams copies into extras before
 * onCreateActivity reads them. onStart binds the relative from the local table, or fetches it from
 * the API and re-reads the table when the request finishes. Accepting sends a confirmation request
 * and closes the screen when it succeeds. Both requests report to the same requestListener, which
 * switches on the request type.
 */
package com.gartavio.android.activity.invitecode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.transition.TransitionManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.gartavio.android.R;
import com.gartavio.android.adapter.RelationshipAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.ChildrenDAO;
import com.gartavio.android.data.dao.RelativeDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.Relative;
import com.gartavio.android.data.model.User;
import com.gartavio.android.data.model.misc.RelationshipItem;
import com.gartavio.android.databinding.ConfirmInviteCodeBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.utils.ImageUtils;

import java.sql.SQLException;
import java.util.List;

public class ConfirmInviteCodeActivity extends GartavioAuthorizedActivity {
    /**
     * Both DAOs are set in onCreateActivity and used by every later query, so nothing may call
     * them before that method runs.
     */
    public ChildrenDAO childrenDao;
    public RelativeDAO relativeDao;
    public ConfirmInviteCodeBinding binding;

    public RelationshipAdapter relationshipAdapter;
    /**
     * Kept in saved state, so a recreated activity reloads the same relative without the intent.
     */
    public int relativeId;
    /**
     * Kinship preselected in the spinner by bindRelative. The id actually sent comes from the
     * spinner's current selection, not from this field.
     */
    public int kinshipId;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Only btnAccept and btnIgnore get this listener, so any id other than btn_ignore
            // means accept.
            if (v.getId() == R.id.btn_ignore) {
                onIgnoreClicked();
            } else {
                onAcceptClicked();
            }
        }
    };

    public final ApiRequestListener requestListener = new ApiRequestListener() {

        @Override
        public void onRequestException(@NonNull final Request request, @NonNull final OperationException e) {
            // Content is restored before the error is shown, so the progress view from
            // loadRelative does not remain.
            showContent();
            final String message = ExceptionResolver.resolveText(e, ConfirmInviteCodeActivity.this, R.string.error_universal);
            showError(message);
        }

        @Override
        public void onRequestFinished(@NonNull final Request request, @Nullable final Bundle resultData) {
            showContent();
            final int requestType = request.getRequestType();
            switch (requestType) {
                // relatives request
                case ApiRequest.REST_RELATIVES_GET:
                    // The finished fetch is followed by another read of the local table by id. If
                    // the row is still absent, the generic error is shown instead of the form.
                    final Relative relative = queryRelativeById(getRelativeId());
                    if (relative != null) {
                        bindRelative(relative);
                    } else {
                        showError(getString(R.string.error_universal));
                    }
                    break;
                // invite code confirmation request
                case ApiRequest.REST_INVITE_CODE_CONFIRMATION:
                    // A successful confirmation closes the screen the same way Ignore does.
                    navigateToUpIfTaskRoot();
                    break;
            }
        }
    };

    @Override
    public void onCreateActivity(final Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.ac_confirm_invite_code);

        // A failure to create either DAO is rethrown unchecked, which stops the activity instead
        // of leaving null DAOs.
        try {
            childrenDao = HelperFactory.getHelper().getChildrenDao();
            relativeDao = HelperFactory.getHelper().getRelativeDAO();
        } catch (final SQLException e) {
            throw new RuntimeException(e);
        }

        setupViews();

        final Intent intent = getIntent();
        if (intent == null) {
            navigateToUpIfTaskRoot();
            return;
        }

        // This must run before the extras are read below, so ids given only in a URI path are
        // already extras by then.
        parseIntentParams();

        // Saved state wins over the intent, so the ids survive recreation even when the intent
        // carried them only in its URI.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle == null) {
            navigateToUpIfTaskRoot();
            return;
        }

        // A missing key yields 0 from getInt.
        relativeId = bundle.getInt("PARAM_RELATIVE_ID");
        kinshipId = bundle.getInt("PARAM_KINSHIP_ID");
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.putInt("PARAM_RELATIVE_ID", relativeId);
            outState.putInt("PARAM_KINSHIP_ID", kinshipId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setAnalyticsScreenName(R.string.screen_name_confirm_invite_code);

        final Relative relative = queryRelativeById(relativeId);
        if (relative == null) {
            loadRelative(relativeId);
        } else {
            bindRelative(relative);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Detaches this screen from requests that are still running, so their results are not
        // delivered while it is stopped.
        ApiRequestManager.get().removeListener(requestListener);
    }

    /**
     * Returns null both when no row has this id and when the query throws, so callers cannot tell
     * the two apart.
     */
    @Nullable
    public final Relative queryRelativeById(final int id) {
        Relative relative = null;
        try {
            relative = relativeDao.queryForId(id);
        } catch (final SQLException e) {
            e.printStackTrace();
        }

        return relative;
    }

    public final void setupViews() {
        // The spinner lists every RelationshipItem. Positions in the adapter are mapped back to
        // ids by getPositionById and getItem.
        relationshipAdapter = new RelationshipAdapter(this, R.layout.spinner_listitem, RelationshipItem.all());
        relationshipAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        binding.spKinship.setAdapter(relationshipAdapter);

        binding.toolbar.setNavigationIcon(R.drawable.ic_ab_back);
        binding.toolbar.setSubtitle(R.string.confirm_invite_code_subtitle);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                navigateToUpIfTaskRoot();
            }
        });
        // The layout's own toolbar is used, so the support action bar is hidden to avoid showing
        // two bars.
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    public final void parseIntentParams() {
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        final Uri data = intent.getData();
        if (data == null) {
            return;
        }

        // For a path such as /confirm/42/3 the segments are [confirm, 42, 3]. Size 3 is greater
        // than 2, giving relativeId 42 and kinshipId 3. A path with two or fewer segments leaves
        // the extras untouched.
        final List<String> params = data.getPathSegments();
        // expected [1] - relativeId, [2] - kinshipId
        if (params.size() > 2) {
            // Integer.valueOf throws NumberFormatException if a segment is not a decimal integer.
            final int relativeId = Integer.valueOf(params.get(1));
            final int kinshipId = Integer.valueOf(params.get(2));
            intent.putExtra("PARAM_RELATIVE_ID", relativeId);
            intent.putExtra("PARAM_KINSHIP_ID", kinshipId);

            // Stores the changed intent, so a later getIntent() call returns the version that has
            // the extras.
            setIntent(intent);
        }
    }

    private void onAcceptClicked() {
        sendInviteCodeConfirmation();
    }

    private void onIgnoreClicked() {
        navigateToUpIfTaskRoot();
    }

    public final void sendInviteCodeConfirmation() {
        // Does nothing if the relative is not in the local table, for example before the fetch
        // from onStart has completed.
        final Relative relative = queryRelativeById(relativeId);
        if (relative == null) {
            return;
        }

        final int position = binding.spKinship.getSelectedItemPosition();
        // The cast relies on the adapter holding RelationshipItem objects, as setupViews builds
        // it.
        final RelationshipItem selectedItem = (RelationshipItem) relationshipAdapter.getItem(position);
        final int kinshipId = selectedItem.id;

        // The request carries the relative's user id, its child id, the selected kinship id and
        // the action "confirm".
        final Request request = ApiRequest.inviteCodeConfirmation(relative.getUser().getId(), relative.getChildId(), kinshipId, "confirm");

        ApiRequestManager.get().execute(request, requestListener);
    }

    public final void loadRelative(final int relativeId) {
        showProgress();

        final Request request = ApiRequest.relativesGet(relativeId);
        ApiRequestManager.get().execute(request, requestListener);
    }

    public final void showError(final String message) {
        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.progressWheel.setVisibility(View.GONE);
        binding.tvErrorTitle.setVisibility(View.VISIBLE);
        binding.tvErrorTitle.setText(message);
    }

    public final void showProgress() {
        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.progressWheel.setVisibility(View.VISIBLE);
        binding.tvErrorTitle.setVisibility(View.GONE);
    }

    public final void showContent() {
        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.progressWheel.setVisibility(View.VISIBLE);
    }

    private int getRelativeId() {
        return relativeId;
    }

    /**
     * Fills the form from a stored relative. Accept and Ignore get their listeners only here, so
     * the buttons do nothing until a relative has been bound.
     */
    public final void bindRelative(@NonNull final Relative relative) {
        showContent();

        final User user = relative.getUser();
        binding.tvUserName.setText(user.getUsername());

        int resource = ImageUtils.getAvatarResource(user.getGender());
        binding.rivAvatar.setUri(user.getAvatarMiddle(), resource);

        resource = ImageUtils.getBackgroundResource(user.getGender());
        binding.ivBackground.setPlaceholderImage(resource);

        int position = relationshipAdapter.getPositionById(kinshipId);
        binding.spKinship.setSelection(position);

        // When no child row is found, the toolbar title and the relationship hint are left as they
        // were.
        final Children children = childrenDao.getChildren(relative.getChildId());
        if (children != null) {
            binding.toolbar.setTitle(children.getName());

            // Any gender value other than "boy" selects the "her" wording.
            if (children.getGender().equals("boy")) {
                binding.tvHintRelationship.setText(R.string.confirm_invite_code_will_be_his);
            } else {
                binding.tvHintRelationship.setText(R.string.confirm_invite_code_will_be_her);
            }
        }

        binding.btnAccept.setOnClickListener(clickListener);
        binding.btnIgnore.setOnClickListener(clickListener);
    }
}
