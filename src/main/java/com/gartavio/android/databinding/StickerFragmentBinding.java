/*
 * Gives typed access to the views of the fr_sticker layout: a CoordinatorLayout with an
 * AppBarLayout and a CollapsingToolbarLayout, a header layout holding a DraweeView, two
 * PhotoSortrView instances, a toolbar, a RecyclerView of stickers, and a bin RelativeLayout with
 * an ImageView. Every static bind and inflate overload ends up in ViewDataBinding with
 * R.layout.fr_sticker and casts the result, so each instance arrives with its view fields already
 * set. No binding variables are declared, so the view fields are the class's only state.
 */
package com.gartavio.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gartavio.android.R;
import com.gartavio.android.framework.multitouch.PhotoSortrView;
import com.gartavio.android.view.drawee.DraweeView;
import com.gartavio.android.view.toolbar.SimpleToolbar;

public abstract class StickerFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so callers can keep the
   * references for as long as the binding lives.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBin;

  @NonNull
  public final DraweeView ivHeader;

  @NonNull
  public final PhotoSortrView photoSortr;

  /**
   * photoSortr and photoSortrOverlay share one type, so only the ids the subclass maps tell them
   * apart; swapping those ids would still compile but would wire the wrong views.
   */
  @NonNull
  public final PhotoSortrView photoSortrOverlay;

  @NonNull
  public final RelativeLayout relBinLayout;

  @NonNull
  public final RelativeLayout relHeader;

  @NonNull
  public final RecyclerView rvStickers;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Takes views already located by the subclass; the shown subclass passes 0 for _localFieldCount,
   * so no observable fields are tracked.
   */
  public StickerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ImageView ivBin,
      DraweeView ivHeader, PhotoSortrView photoSortr, PhotoSortrView photoSortrOverlay,
      RelativeLayout relBinLayout, RelativeLayout relHeader, RecyclerView rvStickers,
      SimpleToolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBin = ivBin;
    this.ivHeader = ivHeader;
    this.photoSortr = photoSortr;
    this.photoSortrOverlay = photoSortrOverlay;
    this.relBinLayout = relBinLayout;
    this.relHeader = relHeader;
    this.rvStickers = rvStickers;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was set.
   */
  public static StickerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and the caller must add
    // the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StickerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree to fr_sticker; the cast assumes the library built a binding for
    // that layout.
    return (StickerFragmentBinding)bind(component, view, R.layout.fr_sticker);
  }

  @Deprecated
  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload does the inflating; the shorter forms only fill in the component or the parent
    // arguments.
    return (StickerFragmentBinding)inflateInternal(inflater, R.layout.fr_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view tree.
    return (StickerFragmentBinding)inflateInternal(inflater, R.layout.fr_sticker, null, false, component);
  }
}
