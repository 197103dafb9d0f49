/*
 * Reads the child id, shows the stored invite code at once and asks the server for the current one
 * on every start. The get, regenerate and settings requests share requestListener, which redraws
 * from InviteCodeDAO after success or failure, so the screen follows the stored code rather than
 * the widgets' own state. The code text starts a regeneration, the action button shares the code
 * through a chooser, and the quit button leaves. A pager of hint pages with its own dots explains
 * the steps.
 */
package com.gartavio.android.activity.invitecode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.material.snackbar.Snackbar;
import com.gartavio.android.R;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestListener;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.api.common.ExceptionResolver;
import com.gartavio.android.api.exceptions.OperationException;
import com.gartavio.android.data.HelperFactory;
import com.gartavio.android.data.dao.InviteCodeDAO;
import com.gartavio.android.data.model.Children;
import com.gartavio.android.data.model.InviteCode;
import com.gartavio.android.databinding.ManageInviteCodeActivityBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.event.InviteScreenEvent;
import com.gartavio.android.framework.analytics.event.InviteShareButtonEvent;

import java.sql.SQLException;

/**
 * Invite code of one child: fetched on every start (invitecode/get) and kept in InviteCodeDAO by
 * the operations. The user shares it, gets a new one by tapping it (an outdated code is replaced by
 * itself), and chooses whether relatives who enter it join without confirmation.
 */
public class ManageInviteCodeActivity extends GartavioAuthorizedActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String PARAM_CHILD_ID = "PARAM_CHILD_ID";

    /**
     * The number of entries sets both the pager's page count and the number of dots.
     */
    @StringRes
    public static final int[] HINT_PAGES = {
            R.string.manage_invite_code_step_share,
            R.string.manage_invite_code_step_enter,
            R.string.manage_invite_code_step_follow
    };

    public ManageInviteCodeActivityBinding binding;
    public InviteCodeDAO inviteCodeDao;
    public ApiRequestManager apiRequestManager;
    public int childId;

    public final ApiRequestListener requestListener = new ApiRequestListener() {
        @Override
        public void onRequestFinished(@NonNull Request request, @Nullable Bundle resultData) {
            showInviteCode();

            // A code that expires within the hour or has one use left is replaced at once.
            if (request.getRequestType() == ApiRequest.REST_INVITE_CODE_GET) {
                final InviteCode inviteCode = inviteCodeDao.get(childId);
                if (inviteCode != null && inviteCode.isOutdated()) {
                    regenerateInviteCode();
                }
            }
        }

        @Override
        public void onRequestException(@NonNull Request request, @NonNull OperationException exception) {
            // Also puts the switch back to the stored setting after a failed change.
            showInviteCode();
            String text = ExceptionResolver.resolveText(exception, ManageInviteCodeActivity.this, R.string.error_universal);
            Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_SHORT).show();
        }
    };

    public final ViewPager.SimpleOnPageChangeListener hintPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            binding.pagerIndicator.updateIndicatorSelection(position);
        }
    };

    public static Intent makeIntent(@NonNull Context context, int childId) {
        Intent intent = new Intent(context, ManageInviteCodeActivity.class);
        intent.putExtra(PARAM_CHILD_ID, childId);
        return intent;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        childId = getIntent().getIntExtra(PARAM_CHILD_ID, 0);
        // Returning here leaves apiRequestManager null, which onStart and onStop check before
        // using binding.
        if (!isIdExists(childId)) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.ac_manage_invite_code);
        apiRequestManager = ApiRequestManager.get();
        try {
            inviteCodeDao = HelperFactory.getHelper().getInviteCodeDao();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        setupActionBar();
        setupHints();
        binding.switchAutomate.setText(R.string.manage_invite_code_auto_confirm);
        binding.ivHint.setImageResource(R.drawable.img_grandparents);
        binding.tvInviteCode.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.actionButtonQuit.setOnClickListener(this);

        // A code stored earlier shows while the fresh one loads.
        showInviteCode();
    }

    public final void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
            actionBar.setTitle(R.string.layout_invite_relatives);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void setupHints() {
        binding.pagerHints.setAdapter(new HintPagerAdapter());
        binding.pagerHints.addOnPageChangeListener(hintPageListener);
        // The dots are set up for all pages and the first is selected to match the pager's start
        // page.
        binding.pagerIndicator.setPageIndicators(HINT_PAGES.length);
        binding.pagerIndicator.updateIndicatorSelection(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (apiRequestManager == null) {
            return;
        }
        AnalyticsManager.get().track(new InviteScreenEvent());

        // The animation runs until showInviteCode stops it when the answer arrives.
        binding.tvInviteCode.startCodeAnimation();
        apiRequestManager.execute(ApiRequest.inviteCodeGet(childId), requestListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (apiRequestManager == null) {
            return;
        }
        // With the listener removed, no answer stops the animation, so it is stopped here.
        apiRequestManager.removeListener(requestListener);
        binding.tvInviteCode.stopCodeAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvInviteCode) {
            regenerateInviteCode();
        } else if (v.getId() == R.id.actionButton) {
            shareInviteCode();
        } else if (v.getId() == R.id.actionButtonQuit) {
            navigateToUpIfTaskRoot();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final InviteCode inviteCode = inviteCodeDao.get(childId);
        // Without a stored code there is nothing to send the setting for.
        if (inviteCode == null) {
            return;
        }
        // Locked until the answer, which stores the code with its new setting.
        binding.switchAutomate.setEnabled(false);
        // Sends the stored code with the new value; the listener then redraws and unlocks the
        // switch.
        apiRequestManager.execute(ApiRequest.inviteCodeSettings(inviteCode.getCode(), isChecked, childId), requestListener);
    }

    public final void regenerateInviteCode() {
        final InviteCode inviteCode = inviteCodeDao.get(childId);
        if (inviteCode == null) {
            return;
        }
        binding.tvInviteCode.startCodeAnimation();
        // Only a stored code can be replaced, because the request names the code to regenerate.
        apiRequestManager.execute(ApiRequest.inviteCodeRegenerate(inviteCode.getCode(), childId), requestListener);
    }

    /**
     * Shows the stored code, its confirmation setting and how long it stays valid; without a code
     * nothing can be shared or changed.
     */
    public final void showInviteCode() {
        // Each redraw ends a running regenerate or load animation.
        binding.tvInviteCode.stopCodeAnimation();

        final InviteCode inviteCode = inviteCodeDao.get(childId);
        // Sharing and the switch are usable only while a code is stored.
        binding.actionButton.setEnabled(inviteCode != null);
        binding.switchAutomate.setEnabled(inviteCode != null);
        if (inviteCode == null) {
            binding.tvHint.setText(null);
            return;
        }

        binding.tvInviteCode.setText(inviteCode.getCode());
        // The listener is detached so showing the stored setting does not send it back.
        binding.switchAutomate.setOnCheckedChangeListener(null);
        binding.switchAutomate.setChecked(inviteCode.isAutoConfirm());
        binding.switchAutomate.setOnCheckedChangeListener(this);

        final StringBuilder hint = new StringBuilder(getString(inviteCode.isAutoConfirm()
                ? R.string.manage_invite_code_hint_auto
                : R.string.manage_invite_code_hint_confirm));
        if (inviteCode.getExpiresAt() != null) {
            // The expiry date is written in the device's medium date format.
            final String date = DateFormat.getMediumDateFormat(this).format(inviteCode.getExpiresAt());
            hint.append('\n').append(getString(R.string.manage_invite_code_valid_until, date));
        }
        // Only a positive usage limit is shown; a limit of 1 prints the singular form with 1.
        if (inviteCode.getUsageLimit() > 0) {
            hint.append('\n').append(getResources().getQuantityString(R.plurals.manage_invite_code_uses_left,
                    inviteCode.getUsageLimit(), inviteCode.getUsageLimit()));
        }
        binding.tvHint.setText(hint);
    }

    public final void shareInviteCode() {
        final InviteCode inviteCode = inviteCodeDao.get(childId);
        if (inviteCode == null) {
            return;
        }

        Children child = null;
        try {
            child = HelperFactory.getHelper().getChildrenDao().getChildren(childId);
        } catch (SQLException e) {
            // A database error is only logged and treated like a missing child, so nothing is
            // shared.
            e.printStackTrace();
        }
        if (child == null) {
            return;
        }

        // The share text includes the child's name and the code.
        final String text = getString(R.string.manage_invite_code_share_text, child.getName(), inviteCode.getCode());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, getText(R.string.manage_invite_code_share_to)));

        // The event is tracked once the chooser opens, whether or not anything is sent.
        AnalyticsManager.get().track(new InviteShareButtonEvent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateToUpIfTaskRoot();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One text page per step of inviting a relative.
     */
    public class HintPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return HINT_PAGES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's view is its own key object, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final TextView page = (TextView) getLayoutInflater().inflate(R.layout.view_invite_code_hint, container, false);
            page.setText(HINT_PAGES[position]);
            // The pager expects instantiateItem to add the view to the container itself.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
