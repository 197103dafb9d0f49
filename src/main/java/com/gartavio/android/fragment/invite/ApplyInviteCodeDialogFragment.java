/*
 * Lets a user apply an invite code for one child. newInstance stores the child id and code in the
 * arguments; onActivityCreated loads that child from the database and fills the header, or
 * dismisses the dialog when the child is absent or the query fails. Pressing accept sends the code
 * with the relationship chosen in the spinner through ApiRequestManager, with a progress wheel
 * shown in place of the button. On success an activity is started by action name; on failure a
 * snackbar shows a generic error, and onStop unregisters the listener.
 */
package com.gartavio.android.fragment.invite;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.transition.TransitionManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.snackbar.Snackbar;
import com.gartavio.android.R;
import com.gartavio.android.adapter.RelationshipAdapter;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.misc.RelationshipItem;
import com.gartavio.android.databinding.DialogApplyInviteCodeBinding;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.utils.DateUtils;
import com.gartavio.android.utils.ImageUtils;
import com.gartavio.android.utils.LanguageUtils;

import java.sql.SQLException;

public class ApplyInviteCodeDialogFragment extends DialogFragment {

    private DialogApplyInviteCodeBinding binding;

    private RelationshipAdapter kinshipAdapter;

    /**
     * Only sends the request; the result arrives later through inviteRequestListener.
     */
    private View.OnClickListener acceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //send apply code to server
            submitInviteCode();
        }
    };

    private ApiRequestListener inviteRequestListener = new ApiRequestListener() {
        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException e) {
            // Both outcomes restore the accept button so the user can retry or continue.
            hideProgress();
            Snackbar.make(binding.getRoot(), R.string.error_universal, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            hideProgress();
            // The target is resolved by action string rather than by class, so any activity
            // declaring this action can receive it.
            Intent dispatchIntent = new Intent("com.gartavio.android.action.DispatchActivity");
            startActivity(dispatchIntent);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_apply_invite_code, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sets the window's enter and exit animation style from the theme resources.
        layoutParams.windowAnimations = R.style.AppTheme_BadgeDialogAnimation;

        try {
            Children children = HelperFactory.getHelper().getChildrenDao()
                    .getChildren(getArguments().getInt("PARAM_CHILD_ID"));
            if (children == null) {
                //child not found
                dismiss();
                return;
            }

            bindChildInfo(children);
        } catch (SQLException e) {
            // A database failure closes the dialog, with state loss allowed so the dismissal is
            // not rejected once state has been saved.
            dismissAllowingStateLoss();
        }
    }

    private void setupViews() {
        binding.btnAccept.setOnClickListener(acceptClickListener);

        // The spinner lists every RelationshipItem; submitInviteCode reads the id of whichever
        // item is selected.
        kinshipAdapter = new RelationshipAdapter(getActivity(),
                R.layout.spinner_listitem, RelationshipItem.all());
        kinshipAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        binding.spKinship.setAdapter(kinshipAdapter);

        binding.toolbar.setTitle(R.string.apply_code_invitation);
        binding.toolbar.setNavigationIcon(R.drawable.ic_ab_back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void showProgress() {
        // Animates the swap between the button and the progress wheel; hideProgress does the
        // reverse with the same transition.
        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
        binding.btnAccept.setVisibility(View.GONE);
        binding.progressWheel.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
        binding.btnAccept.setVisibility(View.VISIBLE);
        binding.progressWheel.setVisibility(View.GONE);
    }

    private void submitInviteCode() {
        // Falls back to an empty string when the argument is absent.
        String code = getArguments().getString("PARAM_CODE", "");

        int spinnerPosition = binding.spKinship.getSelectedItemPosition();
        // The spinner position indexes the adapter directly, so the sent value is the id of the
        // selected RelationshipItem, not its position.
        int relationship = kinshipAdapter.getItem(spinnerPosition).id;

        showProgress();

        Request request = ApiRequest.inviteCodeApply(code, relationship);
        ApiRequestManager.get().execute(request, inviteRequestListener);
    }

    private void bindChildInfo(@NonNull Children children) {
        //update dialog title with child nickname
        String name = children.getName();
        // When the Russian language is active the name placeholder in the subtitle is filled with
        // an empty string.
        if (LanguageUtils.isRussian()) {
            name = "";
        }
        binding.toolbar.setSubtitle(getString(R.string.apply_code_dialog_subtitle, name));

        //prepare avatar and nickname
        String birthdateShort = DateUtils.iso8601shortToNiceTime(LanguageUtils.getDefaultLocale(),
                children.getBirthdate(), "");

        // Produces text such as "<name>, <short birthdate>", joining the child's name and the
        // birthdate formatted for the default locale.
        String info = String.format("%s, %s", children.getName(), birthdateShort);
        binding.tvChildName.setText(info);
        binding.rivAvatar.setUri(children.getAvatarMiddle(), ImageUtils.getAvatarResource(children.getGender()));
        binding.ivBackground.setPlaceholderImage(ImageUtils.getBackgroundResource(children.getGender()));

        // Only the exact value "girl" picks the "her" hint; any other gender, including null,
        // picks "his".
        int relationshipHint = "girl".equals(children.getGender()) ?
                R.string.apply_code_i_am_her : R.string.apply_code_i_am_his;
        binding.tvHintRelationship.setText(relationshipHint);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Gartavio_Dialog_InviteCode);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsManager.get().trackScreen(getString(R.string.screen_name_apply_invite_code));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops late responses from touching this fragment's views after it stops; a request
        // already sent is not cancelled here.
        ApiRequestManager.get().removeListener(inviteRequestListener);
        // The accept button is visible again when the dialog comes back.
        hideProgress();
    }

    @NonNull
    public static ApplyInviteCodeDialogFragment newInstance(int childId,
                                                            String inviteCode) {
        ApplyInviteCodeDialogFragment fragment = new ApplyInviteCodeDialogFragment();

        //setup arguments
        Bundle args = new Bundle();
        args.putInt("PARAM_CHILD_ID", childId);
        args.putString("PARAM_CODE", inviteCode);

        //apply arguments
        fragment.setArguments(args);
        return fragment;
    }
}
