/*
 * Typed access to the views of the fr_about_app layout, with ten of its views exposed as final
 * fields. Static factories either inflate the layout or bind a view that is already inflated. Each
 * factory without a component argument passes DataBindingUtil's default component to its
 * deprecated counterpart. That counterpart has ViewDataBinding do the work and casts the result to
 * this type. The class only holds references; the concrete subclass keeps the rebind bookkeeping
 * that ViewDataBinding requires.
 */
package com.gartavio.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AboutFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button btnGooglePlay;
    @NonNull
    public final android.widget.Button btnPrivacyPolicy;
    @NonNull
    public final android.widget.Button btnTermsOfService;
    @NonNull
    public final android.widget.Button btnWebsite;
    @NonNull
    public final android.widget.Button btniPhoneApp;
    @NonNull
    public final android.widget.ImageView ivAboutLogo;
    @NonNull
    public final android.widget.RelativeLayout rlAboutHeader;
    @NonNull
    public final android.widget.TextView tvAboutLicence;
    @NonNull
    public final android.widget.TextView tvAppDescription;
    @NonNull
    public final android.widget.TextView tvAppVersion;
    /**
     * The subclass picks each view out of its slot array and passes them in this parameter order.
     * Adding or removing a view means changing this list and that slot mapping together.
     */
    public AboutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnGooglePlay, android.widget.Button btnPrivacyPolicy, android.widget.Button btnTermsOfService, android.widget.Button btnWebsite, android.widget.Button btniPhoneApp, android.widget.ImageView ivAboutLogo, android.widget.RelativeLayout rlAboutHeader, android.widget.TextView tvAboutLicence, android.widget.TextView tvAppDescription, android.widget.TextView tvAppVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGooglePlay = btnGooglePlay;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnTermsOfService = btnTermsOfService;
        this.btnWebsite = btnWebsite;
        this.btniPhoneApp = btniPhoneApp;
        this.ivAboutLogo = ivAboutLogo;
        this.rlAboutHeader = rlAboutHeader;
        this.tvAboutLicence = tvAboutLicence;
        this.tvAppDescription = tvAppDescription;
        this.tvAppVersion = tvAppVersion;
    }
    @NonNull
    public static AboutFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot works as in LayoutInflater. With true, the inflated tree is added to root;
        // with false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AboutFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on ViewDataBinding returning an object of this type for fr_about_app;
        // any other type throws ClassCastException.
        return (AboutFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.gartavio.android.R.layout.fr_about_app, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AboutFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AboutFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the new tree gets no layout parameters from a
        // container and is attached to nothing.
        return (AboutFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.gartavio.android.R.layout.fr_about_app, null, false, bindingComponent);
    }
    public static AboutFragmentBinding bind(@NonNull android.view.View view) {
        // Use this for a view that was inflated from fr_about_app elsewhere. The binding wraps the
        // existing views instead of creating new ones.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @deprecated
     */
    @Deprecated
    public static AboutFragmentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build for this view.
        return (AboutFragmentBinding)bind(bindingComponent, view, com.gartavio.android.R.layout.fr_about_app);
    }
}
