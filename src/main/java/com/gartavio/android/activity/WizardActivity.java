package com.gartavio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.gartavio.android.R;
import com.gartavio.android.data.PreferenceManager;
import com.gartavio.android.databinding.WizardActivityBinding;
import com.gartavio.android.extras.GartavioAuthorizedActivity;
import com.gartavio.android.fragment.wizard.ChildCreateFragment;
import com.gartavio.android.fragment.wizard.ChildHeightFragment;
import com.gartavio.android.fragment.wizard.ChildManageInvitationFragment;
import com.gartavio.android.fragment.wizard.ChildSummaryFragment;
import com.gartavio.android.fragment.wizard.ChildWeightFragment;
import com.gartavio.android.fragment.wizard.WizardFragment;

/**
 * Walks a list of wizard pages (WizardHelper.childCreatePages()), handing each page the Bundle the
 * previous one saved (the child's data under WizardHelper.PARAM_CHILD_REG_DATA). "Next" asks the
 * page to save; the save of the last page finishes with RESULT_OK. A signed-in account without a
 * child may use it, since creating the first child is what makes the account full.
 */
public class WizardActivity extends GartavioAuthorizedActivity implements WizardFragment.WizardRequestListener {

    /**
     * Pages travel in the intent by name(), so renaming a constant breaks intents built with the
     * old name.
     */
    public enum Page {
        CHILD_CREATE, CHILD_SUMMARY, CHILD_HEIGHT, CHILD_WEIGHT, CHILD_INVITATION
    }

    public static final String PARAM_PAGES = "PARAM_PAGES";
    public static final String PARAM_EXTRAS = "PARAM_EXTRAS";

    private static final String STATE_POSITION = "STATE_POSITION";

    public WizardActivityBinding binding;
    public Page[] pages;
    public int position = 0;
    public CharSequence defaultNextText;

    /**
     * @param extras the data handed to the first page, or null
     */
    public static Intent make(Activity activity, Page[] pages, @Nullable Bundle extras) {
        // An enum array is not an intent extra, so the names are sent as a String array.
        String[] names = new String[pages.length];
        for (int i = 0; i < pages.length; i++) {
            names[i] = pages[i].name();
        }
        Intent intent = new Intent(activity, WizardActivity.class);
        intent.putExtra(PARAM_PAGES, names);
        if (extras != null) {
            intent.putExtra(PARAM_EXTRAS, extras);
        }
        return intent;
    }

    @Override
    public boolean checkAuth() {
        // An account without a child passes this check, unlike the base check.
        return PreferenceManager.getInstance(this).checkUserAccountIgnoreFull();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.ac_wizard);
        setSupportActionBar(binding.toolbar);
        // Taken before any page changes the button, so showPage can restore it for every page.
        defaultNextText = binding.btnNext.getText();
        pages = readPages();

        // Without pages there is nothing to show or save.
        if (pages.length == 0) {
            finish();
            return;
        }

        binding.btnNext.setOnClickListener(v -> {
            WizardFragment fragment = getCurrentPage();
            if (fragment != null) {
                fragment.requestSave();
            }
        });

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getBundleExtra(PARAM_EXTRAS);
            // The first page gets a copy, not the intent's own Bundle.
            showPage(0, extras != null ? new Bundle(extras) : new Bundle());
        } else {
            // The fragment manager restored the page, but not its listener.
            position = Math.min(savedInstanceState.getInt(STATE_POSITION, 0), pages.length - 1);
            WizardFragment fragment = getCurrentPage();
            if (fragment != null) {
                fragment.setWizardRequestListener(this);
                applyPage(fragment);
            }
        }
    }

    @NonNull
    public final Page[] readPages() {
        String[] names = getIntent().getStringArrayExtra(PARAM_PAGES);
        if (names == null) {
            return new Page[0];
        }
        Page[] result = new Page[names.length];
        for (int i = 0; i < names.length; i++) {
            // valueOf throws IllegalArgumentException for a name that is not a Page.
            result[i] = Page.valueOf(names[i]);
        }
        return result;
    }

    @NonNull
    public static WizardFragment createPage(@NonNull Page page) {
        switch (page) {
            case CHILD_SUMMARY:
                return new ChildSummaryFragment();
            case CHILD_HEIGHT:
                return new ChildHeightFragment();
            case CHILD_WEIGHT:
                return new ChildWeightFragment();
            case CHILD_INVITATION:
                return new ChildManageInvitationFragment();
            case CHILD_CREATE:
            // CHILD_CREATE is also the fallback for any other value.
            default:
                return new ChildCreateFragment();
        }
    }

    @Nullable
    public final WizardFragment getCurrentPage() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fr_container);
        return (fragment instanceof WizardFragment) ? (WizardFragment) fragment : null;
    }

    public final void showPage(int index, @NonNull Bundle data) {
        WizardFragment fragment = createPage(pages[index]);
        fragment.setArguments(data);
        fragment.setWizardRequestListener(this);
        // Set before the commit, so onSaveInstanceState and the callbacks already see the new
        // position.
        position = index;

        // The page sets the button up again when its view is created.
        binding.btnNext.setText(defaultNextText);
        binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fr_container, fragment)
                .commitAllowingStateLoss();
        applyPage(fragment);
    }

    /**
     * Toolbar, title, up arrow and translucent status bar as the page asks for them.
     */
    public final void applyPage(@NonNull WizardFragment fragment) {
        binding.toolbar.setVisibility(fragment.allowToolbar() ? View.VISIBLE : View.GONE);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A title resource of 0 means the page has no title.
            actionBar.setTitle(fragment.getTitleResId() != 0 ? getString(fragment.getTitleResId()) : "");
            actionBar.setDisplayHomeAsUpEnabled(fragment.allowBack());
        }

        // Set or cleared on every page, so one page's translucent status bar does not carry over
        // to the next.
        if (fragment.isTranslucentWindow()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The wizard's result; when nothing is left below it (the first-run flow), the dispatch screen
     * takes over and routes the now complete account.
     */
    public final void finishWizard(@Nullable Bundle data) {
        Intent result = new Intent();
        if (data != null) {
            result.putExtras(data);
        }
        setResult(RESULT_OK, result);
        // Nothing is left to receive the result when this is the task root.
        if (isTaskRoot()) {
            launchDispatchActivity();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base turns the up arrow on for every screen.
        WizardFragment fragment = getCurrentPage();
        if (fragment != null) {
            applyPage(fragment);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes above 16 bits are the pages' own requests (cropper, invite code), delivered by
        // super; the rest were started with this activity and go to the current page.
        if ((requestCode & 0xffff0000) == 0) {
            WizardFragment fragment = getCurrentPage();
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestSave(Bundle parcel) {
        // Only the last page's save ends the wizard; its data becomes the result extras.
        if (position + 1 < pages.length) {
            // showPage needs a non-null Bundle, so a page saving nothing hands on an empty one.
            showPage(position + 1, parcel != null ? parcel : new Bundle());
        } else {
            finishWizard(parcel);
        }
    }

    @Override
    public void onRequestBack(Bundle parcel) {
        if (position > 0) {
            showPage(position - 1, parcel != null ? parcel : new Bundle());
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onMoveToSpecificPage(Bundle parcel, Page page) {
        // With a page listed twice, the first occurrence is used.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == page) {
                showPage(i, parcel != null ? parcel : new Bundle());
                return;
            }
        }
        // A page this wizard does not have: skipping to it skips to the end.
        finishWizard(parcel);
    }

    @Override
    public void refreshBackground(@DrawableRes int res) {
        binding.rootLayout.setBackgroundResource(res);
    }

    @Override
    public void manageNextButtonVisibility(int visibility) {
        binding.btnNext.setVisibility(visibility);
    }

    @Override
    public void manageNextButton(@StringRes int textResId, @DrawableRes int drawableResId) {
        // A text resource of 0 keeps the current text; a drawable of 0 clears the end drawable.
        if (textResId != 0) {
            binding.btnNext.setText(textResId);
        }
        binding.btnNext.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
    }

    /**
     * A page that allows it goes back to the previous one. Otherwise leaving the first page
     * cancels, and leaving a later one (the child already exists) ends the wizard.
     */
    @Override
    public void onBackPressed() {
        WizardFragment fragment = getCurrentPage();
        if (fragment != null && fragment.allowBack()) {
            fragment.requestBack();
        } else if (position == 0) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        } else {
            // The page's local data becomes the result, as a save of the last page would.
            finishWizard(fragment != null ? fragment.mLocalData : null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves exactly like back, including the page's own back handling.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
