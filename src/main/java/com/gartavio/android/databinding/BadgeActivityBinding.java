package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;

public abstract class BadgeActivityBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout flBadgeImage;

    @NonNull
    public final DraweeView ivBadgeImage;

    @NonNull
    public final ImageView ivBadgeLevel;

    @NonNull
    public final ImageView ivPreload;

    @NonNull
    public final ScrollView rootBadgeLayout;

    @NonNull
    public final TextView tvBadgeDescription;

    @NonNull
    public final TextView tvBadgeLevel;

    @NonNull
    public final TextView tvBadgeName;

    @NonNull
    public final TextView tvGetBadgeTitle;

    /**
     * Stores each view exactly as passed. The subclass casts its binding array in this parameter
     * order, so adding or removing a view means changing both signatures together.
     * _localFieldCount is the number of observed fields, which the subclass passes as 0.
     */
    public BadgeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RelativeLayout flBadgeImage, DraweeView ivBadgeImage, ImageView ivBadgeLevel,
                                   ImageView ivPreload, ScrollView rootBadgeLayout, TextView tvBadgeDescription,
                                   TextView tvBadgeLevel, TextView tvBadgeName, TextView tvGetBadgeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBadgeImage = flBadgeImage;
        this.ivBadgeImage = ivBadgeImage;
        this.ivBadgeLevel = ivBadgeLevel;
        this.ivPreload = ivPreload;
        this.rootBadgeLayout = rootBadgeLayout;
        this.tvBadgeDescription = tvBadgeDescription;
        this.tvBadgeLevel = tvBadgeLevel;
        this.tvBadgeName = tvBadgeName;
        this.tvGetBadgeTitle = tvGetBadgeTitle;
    }

    @NonNull
    public static BadgeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which stays null unless the app has registered
        // one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static BadgeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot as true adds the inflated tree to root. The returned binding still
        // refers to the layout's own root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static BadgeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated tree comes back detached from
        // any view group.
        return ViewDataBinding.<BadgeActivityBinding>inflateInternal(inflater, R.layout.ac_badge, null, false, bindingComponent);
    }


    @NonNull
    @Deprecated
    public static BadgeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Same path as the two-argument form, but lets the caller choose the parent and whether to
        // attach.
        return ViewDataBinding.<BadgeActivityBinding>inflateInternal(inflater, R.layout.ac_badge, root, attachToRoot, bindingComponent);
    }

    public static BadgeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BadgeActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's bind for ac_badge and casts the result. view is expected
        // to be the root of an inflated ac_badge layout, otherwise the cast target does not match.
        return (BadgeActivityBinding)bind(bindingComponent, view, R.layout.ac_badge);
    }
}
