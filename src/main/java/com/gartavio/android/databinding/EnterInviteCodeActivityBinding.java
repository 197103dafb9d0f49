/*
 * Gives typed access to the views of the ac_enter_invite_code layout: a code input, an error
 * title, a sign-up button and a progress wheel. Static factories either inflate that layout or
 * attach to a view already built from it. Each short overload fills in DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload names
 * R.layout.ac_enter_invite_code for the ViewDataBinding helper and casts the returned binding to
 * this type. The concrete subclass supplies the four views through the constructor, in the order
 * of its slot array.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.gartavio.android.R;

/**
 * Abstract {@link ViewDataBinding} base class.
 *
 */
public abstract class EnterInviteCodeActivityBinding extends ViewDataBinding {

    /**
     * Button at slot 3 of the mapped view array.
     */
    @NonNull
    public final AppCompatButton btnSignUp;

    /**
     * Text input at slot 1; other code reads the entered invite code from it.
     */
    @NonNull
    public final EditText edtCode;

    /**
     * ProgressWheel from the materialish-progress library, at slot 4.
     */
    @NonNull
    public final ProgressWheel progressWheel;

    /**
     * Text view at slot 2 for an error heading.
     */
    @NonNull
    public final TextView tvErrorTitle;

    /**
     * Arguments must keep this order: button, input, progress wheel, title. The subclass passes
     * them from array slots 3, 1, 4 and 2.
     */
    public EnterInviteCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnSignUp, EditText edtCode, ProgressWheel progressWheel, TextView tvErrorTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignUp = btnSignUp;
        this.edtCode = edtCode;
        this.progressWheel = progressWheel;
        this.tvErrorTitle = tvErrorTitle;
    }

    public static EnterInviteCodeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnterInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterInviteCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casting to this type only works if the view was inflated from ac_enter_invite_code.
        return (EnterInviteCodeActivityBinding) bind(component, view, R.layout.ac_enter_invite_code);
    }

    @Deprecated
    @NonNull
    public static EnterInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only supplies layout parameters for
        // the inflated view.
        return (EnterInviteCodeActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ac_enter_invite_code, root, attachToRoot, component);
    }

    @NonNull
    public static EnterInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EnterInviteCodeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return (EnterInviteCodeActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ac_enter_invite_code, null, false, component);
    }
}
