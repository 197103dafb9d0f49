/*
 * Final summary step, where the user can add a child photo, skip to the invitation step, or
 * continue through requestSave. The two photo views open a media chooser. Its result comes back in
 * onActivityResult, which sends a child update with the file path and switches the screen to its
 * second panel. Child data is read from mLocalData in onActivityCreated and written back to it
 * when instance state is saved.
 */
package com.gartavio.android.fragment.wizard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.gartavio.android.R;
import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.api.ApiRequest;
import com.gartavio.android.api.ApiRequestManager;
import com.gartavio.android.data.model.misc.ChildData;
import com.gartavio.android.databinding.ChildSummaryFragmentBinding;
import com.gartavio.android.framework.MediaChooser;
import com.gartavio.android.framework.StorageUtil;
import com.gartavio.android.framework.analytics.AnalyticsManager;
import com.gartavio.android.framework.analytics.event.AvatarButtonEvent;
import com.gartavio.android.framework.analytics.event.ChildCreationEvent;
import com.gartavio.android.utils.DisplayUtils;

public class ChildSummaryFragment extends WizardFragment implements View.OnClickListener {

    public ChildSummaryFragmentBinding binding;
    public ChildData childData;
    public ApiRequestManager apiRequestManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fr_wizard_child_summary, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public WizardActivity.Page page() {
        return WizardActivity.Page.CHILD_SUMMARY;
    }

    @Override
    public boolean allowToolbar() {
        return false;
    }

    @Override
    public boolean allowBack() {
        return false;
    }

    @Override
    public boolean isTranslucentWindow() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void onClick(View view) {
        if (view == null) return;

        switch (view.getId()) {
            case R.id.btnFillInProfile:
                requestSave();
                break;
            case R.id.tvSkip:
                // Skip goes straight to the CHILD_INVITATION page instead of saving through
                // requestSave.
                moveToSpecificPage(WizardActivity.Page.CHILD_INVITATION);
                break;
            case R.id.ivUpdate:
            // Both photo buttons use request code 1, which onActivityResult hands back to
            // MediaChooser.checkResult.
            case R.id.btnCompleteTask:
                AnalyticsManager.get().track(new AvatarButtonEvent());
                MediaChooser.photoChooser(this, 1);
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The data goes into mLocalData, not outState. This relies on loadChildData in
        // onActivityCreated having created mLocalData.
        mLocalData.putParcelable("PARAM_CHILD_REG_DATA", childData);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so setupViews cannot use childData or
        // apiRequestManager; they are first available here.
        loadChildData();

        apiRequestManager = ApiRequestManager.get();
        manageNextButtonVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri uri = MediaChooser.checkResult(requestCode, resultCode, data);

        // With no Uri from the chooser, neither the preview nor the server is touched.
        if (uri == null) {
            return;
        }

        // The preview uses the Uri string, while the upload uses the file path StorageUtil
        // resolves. The null listener means success or failure is never reported. The UI switches
        // panels at once without waiting for the upload.
        String photoPath = StorageUtil.getPath(uri);
        binding.rivPhoto.setUri(uri.toString());

        apiRequestManager.execute(ApiRequest.childrenUpdate(childData, true, photoPath), null);
        updateUI();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Step number 2 with the label "Task" identifies this screen to analytics; the weight step
        // uses 4.
        AnalyticsManager.get().track(new ChildCreationEvent(2, "Task"));
    }

    public final void setupViews() {

        binding.tvSkip.setOnClickListener(this);
        binding.btnCompleteTask.setOnClickListener(this);
        binding.btnFillInProfile.setOnClickListener(this);
        binding.ivUpdate.setOnClickListener(this);

        // 24 dp is converted to pixels for the current display density before it is used as
        // padding.
        int topPadding = DisplayUtils.dpiToPx(getActivity(), 24);
        binding.rlCardRoot.setPadding(0, topPadding, 0, 0);

        highlightButtonText();

        if (DisplayUtils.isSmallScreen(getActivity())) {
            adjustForSmallScreen();
        }

    }

    /**
     * Small screens get extra top padding on both titles and a fixed 140 dp square photo.
     * Replacing the layout params with FrameLayout params assumes rivPhoto's parent is a
     * FrameLayout.
     */
    public final void adjustForSmallScreen() {

        int top1 = DisplayUtils.dpiToPx(getActivity(), 42);
        int top2 = DisplayUtils.dpiToPx(getActivity(), 54);
        binding.tvSummaryTitle1.setPadding(0, top1, 0, 0);
        binding.tvSummaryTitle2.setPadding(0, top2, 0, 0);

        int photoSize = DisplayUtils.dpiToPx(getActivity(), 140);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(photoSize, photoSize);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        binding.rivPhoto.setLayoutParams(lp);

    }

    /**
     * Styles the button text after the first occurrence of the task substring to the end. For
     * example, with "Add photo Task 2 min" and substring "Task", start = 10 + 4 = 14 and end = 20,
     * so " 2 min" is shrunk and recoloured. If the substring is absent, indexOf gives -1, so start
     * becomes substr.length() - 1.
     */
    public final void highlightButtonText() {

        String text = binding.btnCompleteTask.getText().toString();
        String substr = getString(R.string.wizard_summary_task_substring);
        int start = text.indexOf(substr) + substr.length();
        int end = text.length();

        Spannable WordtoSpan = new SpannableString(text);
        WordtoSpan.setSpan(new RelativeSizeSpan(0.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new TypefaceSpan("normal"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.moss_green_text_wizard)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.btnCompleteTask.setText(WordtoSpan);

    }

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

    /**
     * Hides the first summary panel, shows the second, changes the skip label and sets a confetti
     * header. setImageAlpha takes 0 to 255, so 1 leaves the background image almost invisible.
     */
    public final void updateUI() {

        binding.llSummary1.setVisibility(View.GONE);
        binding.llSummary2.setVisibility(View.VISIBLE);
        binding.tvSkip.setText(R.string.wizard_summary_skip_1);
        binding.ivHeaderBackground.setBackgroundResource(R.drawable.img_confetti);
        binding.ivBackground.setImageAlpha(1);

    }

}
