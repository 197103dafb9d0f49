/*
 * Holds typed references to nine views of the dialog_apply_invite_code layout: a toolbar, a card
 * with background and avatar images, name and hint text views, a spinner, an accept button and a
 * progress wheel. Static factories produce an instance either by inflating that layout or by
 * binding a view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * bind with the layout id fixed, and the library chooses the concrete binding for that id.
 * Overloads lacking a component argument supply DataBindingUtil's default component. Callers then
 * work with the view fields directly, since no data variables are declared here.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.gartavio.android.R;
import com.gartavio.android.view.drawee.RoundedCornerDraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public abstract class DialogApplyInviteCodeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAccept;
    @NonNull
    public final CardView invitationCardView;
    @NonNull
    public final RoundedCornerDraweeView ivBackground;
    @NonNull
    public final ProgressWheel progressWheel;
    @NonNull
    public final RoundedDraweeView rivAvatar;
    @NonNull
    public final AppCompatSpinner spKinship;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvChildName;
    @NonNull
    public final TextView tvHintRelationship;

    /**
     * The concrete binding calls this with views it has already found in the tree; the parameters
     * follow field order rather than layout order.
     */
    public DialogApplyInviteCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAccept
        , CardView invitationCardView
        , RoundedCornerDraweeView ivBackground
        , ProgressWheel progressWheel
        , RoundedDraweeView rivAvatar
        , AppCompatSpinner spKinship
        , Toolbar toolbar
        , TextView tvChildName
        , TextView tvHintRelationship
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.invitationCardView = invitationCardView;
        this.ivBackground = ivBackground;
        this.progressWheel = progressWheel;
        this.rivAvatar = rivAvatar;
        this.spKinship = spKinship;
        this.toolbar = toolbar;
        this.tvChildName = tvChildName;
        this.tvHintRelationship = tvHintRelationship;
    }


    /**
     * Only views inflated from dialog_apply_invite_code belong here, since the fixed layout id
     * drives the lookup.
     */
    public static DialogApplyInviteCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogApplyInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogApplyInviteCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the library returns this layout's binding for the fixed layout id.
        return (DialogApplyInviteCodeBinding)bind(component, view, R.layout.dialog_apply_invite_code);
    }

    @NonNull
    @Deprecated
    public static DialogApplyInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (DialogApplyInviteCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_apply_invite_code, parent, attachToParent, component);
    }

    @NonNull
    public static DialogApplyInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogApplyInviteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root is returned unattached and carries no parent layout
        // params.
        return (DialogApplyInviteCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_apply_invite_code, null, false, component);
    }
}
