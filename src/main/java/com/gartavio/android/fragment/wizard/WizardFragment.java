/*
 * Base class for wizard pages. Each page keeps a Bundle of local data and passes back, save and
 * page-jump requests, together with that Bundle, to a registered listener. The same listener also
 * receives background and next-button changes. The Bundle starts as the fragment arguments, is
 * saved into instance state and is read back after recreation. Every request is silently dropped
 * until setWizardRequestListener has been called. The class also offers screen tracking and a save
 * dialog that cannot be cancelled.
 */
package com.gartavio.android.fragment.wizard;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gartavio.android.activity.WizardActivity;
import com.gartavio.android.fragment.SaveDialogFragment;
import com.gartavio.android.framework.analytics.AnalyticsManager;

public abstract class WizardFragment extends Fragment {

    /**
     * Key under which mLocalData is nested inside the saved instance state.
     */
    private static final String PARAM_LOCAL_DATA = "PARAM_LOCAL_DATA";


    public WizardRequestListener mListener;
    /**
     * Set to the Bundle passed to setArguments; replaced by the saved copy when the fragment is
     * recreated.
     */
    public Bundle mLocalData;

    /**
     * Kept so dismissSaveDialog can close the dialog from the latest showSaveDialog call; showing
     * the dialog again overwrites this reference.
     */
    public DialogFragment saveDialog;

    public abstract WizardActivity.Page page();

    public abstract int getTitleResId();

    /**
     * Default hooks the host can query; subclasses override them to hide the toolbar, block back
     * navigation or request a translucent window.
     */
    public boolean allowToolbar() {
        return true;
    }

    public boolean allowBack() {
        return true;
    }

    public boolean isTranslucentWindow() {
        return false;
    }

    /**
     * Passes the current mLocalData, so the listener sees any edits the page made to it.
     */
    public void requestBack() {
        onRequestBack(mLocalData);
    }

    public void requestSave() {
        onRequestSave(mLocalData);
    }

    public void moveToSpecificPage(WizardActivity.Page page) {
        onMoveToSpecificPage(mLocalData, page);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Keeps mLocalData in step with the arguments from the start.
        this.mLocalData = bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Creates a Bundle if none was passed in, so the put below has somewhere to write.
        if (state == null) state = new Bundle();
        // A null mLocalData is stored as null; on restore this makes mLocalData fall back to the
        // arguments.
        state.putBundle(PARAM_LOCAL_DATA, mLocalData);
        super.onSaveInstanceState(state);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // On first creation state is null, so mLocalData keeps the value from setArguments; after
        // recreation the saved Bundle wins, and the arguments are used only when none was saved.
        if (state != null) {
            if (state.getBundle(PARAM_LOCAL_DATA) != null) mLocalData = state.getBundle(PARAM_LOCAL_DATA);
            else mLocalData = getArguments();
        }
    }


    public void setWizardRequestListener(WizardRequestListener listener) {
        this.mListener = listener;
    }

    /**
     * Without a listener the request is dropped, so a page can also run outside the wizard host.
     */
    public void onRequestBack(Bundle parcel) {
        if (mListener != null) mListener.onRequestBack(parcel);
    }

    public void onRequestSave(Bundle parcel) {
        if (mListener != null) mListener.onRequestSave(parcel);
    }

    public void onMoveToSpecificPage(Bundle parcel, WizardActivity.Page page) {
        if(mListener != null) mListener.onMoveToSpecificPage(parcel, page);
    }

    public void refreshBackground(@DrawableRes int resId){
        if(mListener != null) mListener.refreshBackground(resId);
    }

    public void manageNextButtonVisibility(int visibility){
        if(mListener != null) mListener.manageNextButtonVisibility(visibility);
    }

    public void manageNextButton(@StringRes int textId, @DrawableRes int resId){
        if(mListener != null) mListener.manageNextButton(textId, resId);
    }

    public void setAnalyticsScreenName(String name){
        AnalyticsManager.get().trackScreen(name);
    }

    public void setAnalyticsScreenName(@StringRes int nameId){
        // Resolves the string resource first, so this needs an attached context.
        setAnalyticsScreenName(getString(nameId));
    }

    public void showSaveDialog() {
        // Without a host activity there is no fragment manager to show the dialog on.
        if (getActivity() == null) return;
        saveDialog = new SaveDialogFragment();
        // Back and outside taps cannot close it; only dismissSaveDialog does.
        saveDialog.setCancelable(false);
        saveDialog.show(getFragmentManager(), "save_dialog");
    }

    public void dismissSaveDialog() {
        if (saveDialog == null || getActivity() == null) return;
        // Allowing state loss lets the dialog close even after the activity has saved its state,
        // for example when a save finishes in the background.
        saveDialog.dismissAllowingStateLoss();
    }

    /**
     * The listener interface for receiving wizardRequest events.
     * The class that is interested in processing a wizardRequest
     * event implements this interface, and the object created
     * with that class is registered with a fragment using the
     * fragment's setWizardRequestListener method.
     *
     */
    public interface WizardRequestListener {

        /**
         * On save.
         *
         * @param parcel the parcel
         */
        void onRequestSave(Bundle parcel);

        /**
         * On back.
         *
         * @param parcel the parcel
         */
        void onRequestBack(Bundle parcel);

        /**
         * On Move To Specific Page.
         *
         * @param parcel the parcel
         */
        void onMoveToSpecificPage(Bundle parcel, WizardActivity.Page page);

        void refreshBackground(@DrawableRes int res);

        void manageNextButtonVisibility(int visibility);

        void manageNextButton(@StringRes int textResId, @DrawableRes int drawableResId);
    }

}
