/*
 * Shows an error screen in a forbidden or not-found look, chosen by the "error_code" extra of the
 * host activity's intent. onCreateView inflates the binding, and onActivityCreated then reads the
 * code, or finishes the activity when the intent has no extras. Each look sets the image, the
 * background, and the toolbar and status bar colors.
 */
package com.gartavio.android.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.gartavio.android.R;
import com.gartavio.android.databinding.NoAccessFragmentBinding;

public class NoAccessFragment extends Fragment {

    /**
     * Assigned in onCreateView; the show methods use it, so they must run after the view exists.
     */
    public NoAccessFragmentBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            // getInt returns 0 when the key is absent, and that leads to the not-found state.
            int errorCode = getActivity().getIntent().getExtras().getInt("error_code");
            showErrorState(errorCode);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fr_no_access, container, false);
        return binding.getRoot();
    }

    /**
     * When there is no support action bar, the status bar keeps its color as well. The system-bar
     * flag is needed for setStatusBarColor to take effect.
     */
    public final void applyTheme(int statusBarColorRes, int toolbarColorRes) {
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), toolbarColorRes)));
        Window w = getActivity().getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(getContext(), statusBarColorRes));
    }

    public final void showErrorState(int errorCode) {
        // Only 403 selects the forbidden look; any other code, including 0, shows not-found.
        if (errorCode == 403) {
            showForbiddenState();
        } else {
            showNotFoundState();
        }
    }

    public final void showForbiddenState() {
        binding.ivKids.setImageResource(R.drawable.img_profile_child_forbidden);
        binding.relBackground.setBackgroundResource(R.color.flamingo_background);
        applyTheme(R.color.medium_carmine_tint, R.color.flamingo_background);
    }

    public final void showNotFoundState() {
        binding.ivKids.setImageResource(R.drawable.img_not_found);
        binding.relBackground.setBackgroundResource(R.color.orange_peel_background_access);
        applyTheme(R.color.dark_gold_tint_access, R.color.orange_peel_background_access);
    }

}
