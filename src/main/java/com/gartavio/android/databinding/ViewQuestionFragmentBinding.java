/*
 * Exposes the nine id-carrying views of fr_view_question as final public fields: a FrameLayout, an
 * ImageButton, a RoundedDraweeView, a DraweeView, an ImageView, a RelativeLayout and three
 * TextViews. A subclass constructor supplies them once. Callers obtain an instance through the
 * inflate overloads, which inflate the layout, or through bind, which wraps a view already
 * inflated from it. Overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated counterparts, which call ViewDataBinding with the layout id.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;

public abstract class ViewQuestionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flQuestionContent;
    @NonNull
    public final ImageButton ibMenu;
    @NonNull
    public final RoundedDraweeView ivAvatar;
    @NonNull
    public final DraweeView ivCover;
    @NonNull
    public final ImageView ivDoneAnimation;
    /**
     * A view with its own id, distinct from the layout root that the subclass keeps separately.
     */
    @NonNull
    public final RelativeLayout mainRelative;
    @NonNull
    public final TextView tvChildName;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    public final TextView tvQuestionNumber;
    /**
     * Views arrive in alphabetical field order. The three TextViews share a type, so passing
     * tvQuestion and tvQuestionNumber in swapped positions would still compile and swap the
     * fields.
     */
    public ViewQuestionFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flQuestionContent, ImageButton ibMenu,
        RoundedDraweeView ivAvatar, DraweeView ivCover, ImageView ivDoneAnimation,
        RelativeLayout mainRelative, TextView tvChildName, TextView tvQuestion,
        TextView tvQuestionNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flQuestionContent = flQuestionContent;
        this.ibMenu = ibMenu;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivDoneAnimation = ivDoneAnimation;
        this.mainRelative = mainRelative;
        this.tvChildName = tvChildName;
        this.tvQuestion = tvQuestion;
        this.tvQuestionNumber = tvQuestionNumber;
    }
    @NonNull
    public static ViewQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Only attachToRoot decides whether the view is added to root; when root is non-null, its
        // layout parameters apply either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        return (ViewQuestionFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_view_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent, so the returned view is not attached.
        return inflate(inflater, null, false, bindingComponent);
    }
    public static ViewQuestionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewQuestionFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view's binding belongs to fr_view_question.
        return (ViewQuestionFragmentBinding)bind(bindingComponent, view, R.layout.fr_view_question);
    }
}
