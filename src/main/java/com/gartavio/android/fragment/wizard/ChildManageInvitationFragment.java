/*
 * Shows a child's invite code, lets the user ask for a new one, and shares it through the system
 * chooser. onViewCreated loads the child data, gets the request manager and invite-code DAO,
 * colours the screen and shows any stored code. onStart depends on those fields, fires a fetch for
 * the code and starts the code animation. Both the fetch and the regenerate call report to one
 * listener. On success it ignores resultData and rereads the code from the local DAO by child id.
 * onStop detaches that listener and stops the animation.
 */
package com.gartavio.android.fragment.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.snackbar.Snackbar;
import com.gartavio.android.R;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.InviteCodeDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.InviteCode;
import com.gartavio.android.data.model.misc.ChildData;
import com.gartavio.android.databinding.ChildManageInvitationFragmentBinding;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.event.InviteScreenEvent;
import com.gartavio.android.framework.analytics.event.InviteShareButtonEvent;

import java.sql.SQLException;

public class ChildManageInvitationFragment extends WizardFragment implements View.OnClickListener {

	public ChildManageInvitationFragmentBinding binding;
	public ChildData childData;
	public InviteCodeDAO inviteCodeDao;
	public ApiRequestManager apiRequestManager;

	/**
	 * Both outcomes end the code animation: the failure path stops it directly, and the success
	 * path stops it inside showInviteCode.
	 */
	public ApiRequestListener requestListener = new ApiRequestListener() {
		@Override
		public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
			showInviteCode();
		}

		@Override
		public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
			// R.string.error_universal is passed as the fallback text for ExceptionResolver.
			String text = ExceptionResolver.resolveText(exception, getContext(), R.string.error_universal);
			binding.tvInviteCode.stopCodeAnimation();
			showSnackbar(text);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivRefresh:
				regenerateInviteCode();
				break;
			// The share action always looks up the code and child fresh, so it shares whatever the
			// DAO holds at tap time.
			case R.id.actionButton:
				shareInviteCode();
				break;
			case R.id.tvSkip:
				// Skip does not share anything; it moves on through the requestSave inherited from
				// WizardFragment.
				requestSave();
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fr_wizard_manage_invite_code, container, false);
		return binding.getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();

		AnalyticsManager.get().track(new InviteScreenEvent());

		// childData and apiRequestManager must already be set, which happens in onViewCreated
		// through loadChildData and initManagers.
		apiRequestManager.execute(ApiRequest.inviteCodeGet(childData.getChildId()), requestListener);
		binding.tvInviteCode.startCodeAnimation();
	}

	@Override
	public void onStop() {
		super.onStop();

		apiRequestManager.removeListener(requestListener);
		binding.tvInviteCode.stopCodeAnimation();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Order matters: loadChildData makes childData non-null before setHeaderTexts reads its
		// name, and initManagers sets inviteCodeDao before showInviteCode uses it.
		loadChildData();
		initManagers();
		applyTheme();
		setClickListeners();
		setHeaderTexts(childData.getName());
		// Displays a code already stored locally before the fetch from onStart returns; with no
		// stored code the view is left as it is.
		showInviteCode();
		manageNextButtonVisibility(View.GONE);

		// Character.toChars turns this supplementary code point into a two-char surrogate pair.
		// Html.fromHtml then lets the description resource carry markup.
		String shareDescription = String.format("%s %s",
				getString(R.string.wizard_manage_invite_code_share_description),
				new String(Character.toChars(0x1F607)));
		binding.tvDescription.setText(Html.fromHtml(shareDescription));
	}

	@Override
	public WizardActivity.Page page() {
		return WizardActivity.Page.CHILD_INVITATION;
	}

	@Override
	public int getTitleResId() {
		return 0;
	}

	@Override
	public boolean allowBack() {
		return false;
	}

	@Override
	public boolean allowToolbar() {
		return false;
	}

	/**
	 * Despite its name, the parameter is an already resolved colour int. The window must draw
	 * system bar backgrounds for setStatusBarColor to have any visible effect.
	 */
	public final void setStatusBarColor(@ColorInt int colorRes) {
		Window window = getActivity().getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(colorRes);
	}

	/**
	 * Keeps an existing childData, or else reads PARAM_CHILD_REG_DATA from mLocalData. It creates
	 * an empty mLocalData when there is none. Either way childData ends up non-null.
	 */
	public final void loadChildData() {
		if (mLocalData != null) {
			if (childData == null) {
				childData = mLocalData.getParcelable("PARAM_CHILD_REG_DATA");
			}
		} else {
			mLocalData = new Bundle();
		}

		if (childData == null) {
			childData = new ChildData();
		}
	}

	public final void applyTheme() {
		int colorPrimary = ContextCompat.getColor(getContext(), R.color.green_background);
		int colorPrimaryDark = ContextCompat.getColor(getContext(), R.color.dark_green_tint_invite_code);

		setStatusBarColor(colorPrimaryDark);

		binding.actionButton.setTextColor(colorPrimary);
		binding.llRootLayout.setBackgroundColor(colorPrimary);
	}

	public final void setHeaderTexts(@NonNull String childName) {
		binding.tvTitle.setText(childName);
		binding.tvSubTitle.setText(R.string.manage_invite_code_send);
	}

	/**
	 * An SQLException becomes an unchecked exception, so view creation fails rather than going on
	 * with a null inviteCodeDao.
	 */
	public final void initManagers() {
		apiRequestManager = ApiRequestManager.get();

		try {
			inviteCodeDao = HelperFactory.getHelper().getInviteCodeDao();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public final void setClickListeners() {
		binding.ivRefresh.setOnClickListener(this);
		binding.actionButton.setOnClickListener(this);
		binding.tvSkip.setOnClickListener(this);
	}

	public final void regenerateInviteCode() {
		binding.tvInviteCode.startCodeAnimation();

		InviteCode inviteCode = inviteCodeDao.get(childData.getChildId());
		if (inviteCode == null) {
			return;
		}

		// The regenerate request sends the stored code and the child id of the stored InviteCode.
		// Its result reaches requestListener, which redisplays the code from the DAO.
		String currentCode = inviteCode.getCode();
		int childId = inviteCode.getChild().getId();
		apiRequestManager.execute(ApiRequest.inviteCodeRegenerate(currentCode, childId), requestListener);
	}

	public final void shareInviteCode() {
		InviteCode inviteCode = inviteCodeDao.get(childData.getChildId());
		if (inviteCode == null) {
			return;
		}

		// The child is read only for its name in the share text. An SQLException is logged and
		// then handled like a missing child, so nothing is shared.
		Children child = null;
		try {
			child = HelperFactory.getHelper().getChildrenDao().getChildren(childData.getChildId());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (child == null) {
			return;
		}

		final String text = getString(R.string.manage_invite_code_share_text, child.getName(), inviteCode.getCode());
		Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, text);
		share.setType("text/plain");

		CharSequence title = getResources().getText(R.string.manage_invite_code_share_to);
		// The share analytics event is recorded only after the chooser is started; each early
		// return skips it.
		this.startActivityForResult(Intent.createChooser(share, title), 1);

		// analytics
		AnalyticsManager.get().track(new InviteShareButtonEvent());
	}

	public final void showInviteCode() {
		// The animation is stopped first, so it also stops when no code is stored locally.
		binding.tvInviteCode.stopCodeAnimation();

		InviteCode inviteCode = inviteCodeDao.get(childData.getChildId());
		if (inviteCode == null) {
			return;
		}

		binding.tvInviteCode.setText(inviteCode.getCode());
	}

	public final void showSnackbar(@NonNull String text) {
		final Snackbar snackbar = Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_SHORT);
		snackbar.show();
	}

}
