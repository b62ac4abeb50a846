/*
 * Binds a ConstraintLayout-rooted layout with eight required children: two plain Views, two
 * FrameLayouts, two list views, a TextView and a UniteTitleCoverLayout. The inflate overloads
 * inflate the tree detached, optionally attach it to a parent, and delegate to bind. bind checks
 * the children in a fixed order and stops at the first one that is missing, so a returned binding
 * holds all eight. Otherwise the call throws a NullPointerException naming that child's resource
 * id.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.galrator.tv.yst.ui.continuous.widget.RadioGroupTvRecyclerview;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class ActivitySmartChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared only as View, so any view class carrying this id satisfies the lookup. The same holds
   * for shadow.
   */
  @NonNull
  public final View fakeview;

  @NonNull
  public final FrameLayout flLoadingContainer;

  /**
   * Must be a RadioGroupTvRecyclerview or a subclass, unlike rvVideoList, which only needs to be a
   * TvRecyclerView.
   */
  @NonNull
  public final RadioGroupTvRecyclerview rvChannelList;

  @NonNull
  public final TvRecyclerView rvVideoList;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  @NonNull
  public final FrameLayout videoPlay;

  private ActivitySmartChannelBinding(@NonNull ConstraintLayout rootView, @NonNull View fakeview,
      @NonNull FrameLayout flLoadingContainer, @NonNull RadioGroupTvRecyclerview rvChannelList,
      @NonNull TvRecyclerView rvVideoList, @NonNull View shadow, @NonNull TextView tvTitle,
      @NonNull UniteTitleCoverLayout uniteCoverLayout, @NonNull FrameLayout videoPlay) {
    this.rootView = rootView;
    this.fakeview = fakeview;
    this.flLoadingContainer = flLoadingContainer;
    this.rvChannelList = rvChannelList;
    this.rvVideoList = rvVideoList;
    this.shadow = shadow;
    this.tvTitle = tvTitle;
    this.uniteCoverLayout = uniteCoverLayout;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root rather than the parent, even
    // when a parent supplies the layout params.
    View root = inflater.inflate(LayoutRes2.activity_smart_channel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run from fakeview to video_play. If both rv_video_list and shadow are missing,
    // id stops at IdRes2.rv_video_list, and only that id is reported.
    missingId: {
      id = IdRes2.fakeview;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // each id must belong to a descendant.
      View fakeview = ViewBindings.findChildViewById(rootView, id);
      if (fakeview == null) {
        break missingId;
      }

      id = IdRes2.fl_loading_container;
      FrameLayout flLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingContainer == null) {
        break missingId;
      }

      id = IdRes2.rv_channel_list;
      RadioGroupTvRecyclerview rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = IdRes2.rv_video_list;
      TvRecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = IdRes2.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = IdRes2.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes2.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      id = IdRes2.video_play;
      FrameLayout videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the cast requires a ConstraintLayout
      // root.
      return new ActivitySmartChannelBinding((ConstraintLayout) rootView, fakeview,
          flLoadingContainer, rvChannelList, rvVideoList, shadow, tvTitle, uniteCoverLayout,
          videoPlay);
    }
    // The resolved name has the form package:id/entry and is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
