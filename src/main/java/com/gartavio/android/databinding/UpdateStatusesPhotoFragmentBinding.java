/*
 * Exposes the five id-carrying views of fr_post_update_photo as final public fields set once by a
 * subclass constructor: an EditText, a RecyclerView, a ScrollView, an UpdateStatusToolbar and a
 * ChildChooseView. Instances come from inflating the layout through the inflate overloads, or from
 * bind on a view already inflated from it. Each overload lacking a component argument supplies
 * DataBindingUtil's default component and forwards, so every path reaches inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavio.android.R;
import com.gartavio.android.view.ChildChooseView;
import com.gartavio.android.view.UpdateStatusToolbar;

public abstract class UpdateStatusesPhotoFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtPost;
    @NonNull
    public final RecyclerView rvPhotos;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final UpdateStatusToolbar updateStatusToolbar;
    @NonNull
    public final ChildChooseView viewChildChoose;
    /**
     * Each view parameter has a distinct type here, so passing arguments in the wrong order fails
     * to compile instead of putting a view in the wrong field.
     */
    public UpdateStatusesPhotoFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText edtPost, RecyclerView rvPhotos, ScrollView scrollView,
        UpdateStatusToolbar updateStatusToolbar, ChildChooseView viewChildChoose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtPost = edtPost;
        this.rvPhotos = rvPhotos;
        this.scrollView = scrollView;
        this.updateStatusToolbar = updateStatusToolbar;
        this.viewChildChoose = viewChildChoose;
    }
    @NonNull
    public static UpdateStatusesPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UpdateStatusesPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // Keep this layout id identical to the one in bind below, because both casts rely on it.
        return (UpdateStatusesPhotoFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fr_post_update_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UpdateStatusesPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UpdateStatusesPhotoFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With a null parent, the inflated view comes back unattached.
        return inflate(inflater, null, false, bindingComponent);
    }
    public static UpdateStatusesPhotoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UpdateStatusesPhotoFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (UpdateStatusesPhotoFragmentBinding)bind(bindingComponent, view, R.layout.fr_post_update_photo);
    }
}
