/*
 * Declares the views of the fr_wizard_create_child layout as final public fields and the static
 * factories that build a binding for it. The views are three edit texts, a button, a gender
 * gallery, a text view, a linear layout and the scroll view. A subclass resolves the eight views
 * and passes them in through the constructor. Every inflate overload reaches inflateInternal with
 * R.layout.fr_wizard_create_child, and every bind overload reaches ViewDataBinding's bind for that
 * layout. Missing components are replaced by DataBindingUtil's default one.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavio.android.R;
import com.gartavio.android.framework.gallery.GalleryRecyclerView;

public abstract class ChildCreateFragmentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnCreateChild;

    /**
     * edtBirthDate, edtName and edtRelationship share a type, so the compiler cannot catch a
     * mix-up. The subclass fills them from slots 4, 3 and 5.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtBirthDate;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtName;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText edtRelationship;

    /**
     * Despite its name, this is not the layout root. The subclass takes it from slot 1, under the
     * scroll view.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final GalleryRecyclerView rvGenderGallery;

    /**
     * Also the root view of the layout: the subclass fills it from slot 0, which is where the root
     * is mapped.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvEnterInviteCode;

    /**
     * Stores each view unchanged. The subclass passes them in this parameter order, so both
     * signatures must change together. _localFieldCount is the number of observed fields and is 0
     * here.
     */
    public ChildCreateFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         androidx.appcompat.widget.AppCompatButton btnCreateChild,
                                         androidx.appcompat.widget.AppCompatEditText edtBirthDate,
                                         androidx.appcompat.widget.AppCompatEditText edtName,
                                         androidx.appcompat.widget.AppCompatEditText edtRelationship,
                                         LinearLayout llRoot, GalleryRecyclerView rvGenderGallery, ScrollView scrollView,
                                         TextView tvEnterInviteCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateChild = btnCreateChild;
        this.edtBirthDate = edtBirthDate;
        this.edtName = edtName;
        this.edtRelationship = edtRelationship;
        this.llRoot = llRoot;
        this.rvGenderGallery = rvGenderGallery;
        this.scrollView = scrollView;
        this.tvEnterInviteCode = tvEnterInviteCode;
    }

    @NonNull
    public static ChildCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, using the default component, which is null unless
        // set by the app.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ChildCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ChildCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates fr_wizard_create_child and returns its binding cast to this
        // type.
        return ViewDataBinding.<ChildCreateFragmentBinding>inflateInternal(inflater, R.layout.fr_wizard_create_child, null, false, bindingComponent);
    }


    @NonNull
    @Deprecated
    public static ChildCreateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The caller chooses the parent and whether to attach. The binding still refers to the
        // layout's own root view.
        return ViewDataBinding.<ChildCreateFragmentBinding>inflateInternal(inflater, R.layout.fr_wizard_create_child, root, attachToRoot, bindingComponent);
    }

    public static ChildCreateFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChildCreateFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an inflated view; view is expected to be the root of fr_wizard_create_child for
        // the cast to hold.
        return (ChildCreateFragmentBinding)bind(bindingComponent, view, R.layout.fr_wizard_create_child);
    }
}
