/*
 * Exposes the eight named views of the dialog_email_auth layout, among them an action bar with a
 * close icon, title, email, description and timer texts, and a send-again button, as non-null
 * fields. Static factories either inflate that layout or attach to a view built from it. All paths
 * end in ViewDataBinding.inflateInternal or bind with the layout id fixed, so the library supplies
 * the concrete binding that fills these fields. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;

public abstract class EmailAuthDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSendAgain;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout llActionBar;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final TextView tvTitle;

    /**
     * The concrete binding passes in the views it located; this constructor only stores them, in
     * parameter order.
     */
    public EmailAuthDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSendAgain
        , ImageView ivClose
        , ImageView ivImage
        , LinearLayout llActionBar
        , TextView tvDescription
        , TextView tvEmail
        , TextView tvTimer
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendAgain = btnSendAgain;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.llActionBar = llActionBar;
        this.tvDescription = tvDescription;
        this.tvEmail = tvEmail;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }


    /**
     * The view must come from dialog_email_auth, since that fixed id is used to resolve the
     * binding.
     */
    public static EmailAuthDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmailAuthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmailAuthDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (EmailAuthDialogBinding)bind(component, view, R.layout.dialog_email_auth);
    }

    @NonNull
    @Deprecated
    public static EmailAuthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (EmailAuthDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_email_auth, parent, attachToParent, component);
    }

    @NonNull
    public static EmailAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmailAuthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with false, so the root stays detached.
        return (EmailAuthDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_email_auth, null, false, component);
    }
}
