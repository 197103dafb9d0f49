/*
 * Declares the views of the fr_profile_content layout as final public fields and the static
 * factories that produce a binding for it. The views are an app bar, a coordinator, two action
 * menus with two floating buttons, a content frame, a header image, a rounded avatar, tabs and
 * toolbars. A subclass resolves them from the inflated tree and passes all thirteen in through the
 * constructor. Each inflate overload ends in inflateInternal with R.layout.fr_profile_content.
 * Each bind overload ends in ViewDataBinding's bind for that layout. Where the caller gives no
 * component, the overloads substitute DataBindingUtil's default one.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gartavio.android.R;
import com.gartavio.android.view.AspectRatioCollapsingToolbarLayout;
import com.gartavio.android.view.custom.CustomFloatingActionMenu;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.drawee.RoundedDraweeView;
import com.gartavio.android.view.toolbar.SimpleToolbar;

public abstract class BaseProfileFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * fabStatusGrowth and fabStatusWeight share a type, so swapping them in the subclass compiles
     * silently. The subclass fills them from slots 13 and 12 respectively.
     */
    @NonNull
    public final FloatingActionButton fabStatusGrowth;

    @NonNull
    public final FloatingActionButton fabStatusWeight;

    @NonNull
    public final FrameLayout flProfileContent;

    @NonNull
    public final DraweeView ivHeader;

    /**
     * menuAddMetrics and menuAddRelative share a type too, so a swap would also compile silently.
     * The subclass takes them from slots 11 and 10.
     */
    @NonNull
    public final CustomFloatingActionMenu menuAddMetrics;

    @NonNull
    public final CustomFloatingActionMenu menuAddRelative;

    @NonNull
    public final RelativeLayout relAddRelationMenu;

    @NonNull
    public final RoundedDraweeView rivAvatar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final SimpleToolbar toolbar;

    @NonNull
    public final AspectRatioCollapsingToolbarLayout toolbarLayout;

    /**
     * Stores each view as given. The subclass supplies the arguments in this exact order from its
     * binding array, so a new view must be added in the same position in both places.
     * _localFieldCount counts observed fields and arrives as 0.
     */
    public BaseProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppBarLayout appbar, CoordinatorLayout coordinator,
                                         FloatingActionButton fabStatusGrowth, FloatingActionButton fabStatusWeight,
                                         FrameLayout flProfileContent, DraweeView ivHeader,
                                         CustomFloatingActionMenu menuAddMetrics,
                                         CustomFloatingActionMenu menuAddRelative,
                                         RelativeLayout relAddRelationMenu, RoundedDraweeView rivAvatar,
                                         TabLayout tabLayout, SimpleToolbar toolbar,
                                         AspectRatioCollapsingToolbarLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.coordinator = coordinator;
        this.fabStatusGrowth = fabStatusGrowth;
        this.fabStatusWeight = fabStatusWeight;
        this.flProfileContent = flProfileContent;
        this.ivHeader = ivHeader;
        this.menuAddMetrics = menuAddMetrics;
        this.menuAddRelative = menuAddRelative;
        this.relAddRelationMenu = relAddRelationMenu;
        this.rivAvatar = rivAvatar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public static BaseProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, using the default component, which is null unless
        // the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static BaseProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the tree is added to root, but the binding still refers to the
        // layout's own root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static BaseProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates fr_profile_content and returns the binding created for it, cast
        // to this abstract type.
        return ViewDataBinding.<BaseProfileFragmentBinding>inflateInternal(inflater, R.layout.fr_profile_content, null, false, bindingComponent);
    }


    @NonNull
    @Deprecated
    public static BaseProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Lets the caller pick the parent and attach flag while naming the component explicitly.
        return ViewDataBinding.<BaseProfileFragmentBinding>inflateInternal(inflater, R.layout.fr_profile_content, root, attachToRoot, bindingComponent);
    }

    public static BaseProfileFragmentBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseProfileFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's bind for fr_profile_content and casts the result. view is
        // expected to be that layout's root.
        return (BaseProfileFragmentBinding)bind(bindingComponent, view, R.layout.fr_profile_content);
    }
}
