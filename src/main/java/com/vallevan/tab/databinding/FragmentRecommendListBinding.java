/*
 * Binds the views of the layout LayoutIds.fragment_recommend_list to typed, non-null fields.
 * inflate builds the view tree and hands its root to bind. bind looks up five child views by ID in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. flPlay
 * needs no lookup because it is the root view itself, so flPlay and getRoot return the same
 * FrameLayout.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.IdvShadeView;
import com.galrator.tv.yst.widget.TvRecyclerView;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class FragmentRecommendListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final TvRecyclerView rvList;

  @NonNull
  public final FrameLayout tabFlPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  @NonNull
  public final IdvShadeView vShade;

  private FragmentRecommendListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPlay,
      @NonNull TvRecyclerView rvList, @NonNull FrameLayout tabFlPlay, @NonNull TextView tvTitle,
      @NonNull UniteTitleCoverLayout uniteCoverLayout, @NonNull IdvShadeView vShade) {
    this.rootView = rootView;
    this.flPlay = flPlay;
    this.rvList = rvList;
    this.tabFlPlay = tabFlPlay;
    this.tvTitle = tvTitle;
    this.uniteCoverLayout = uniteCoverLayout;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but attachToRoot stays false, so inflate returns the layout
    // root that bind needs. With attachToParent true, parent must be non-null, and the root is
    // added to it before bind runs.
    View root = inflater.inflate(LayoutIds.fragment_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException ahead of any missing-view error.
      FrameLayout flPlay = (FrameLayout) rootView;
      // id is reassigned before each lookup, so after a break it holds the ID whose lookup just
      // failed.
      id = ViewIds.rv_list;
      TvRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = ViewIds.tab_fl_play;
      FrameLayout tabFlPlay = ViewBindings.findChildViewById(rootView, id);
      if (tabFlPlay == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      id = ViewIds.v_shade;
      IdvShadeView vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      return new FragmentRecommendListBinding((FrameLayout) rootView, flPlay, rvList, tabFlPlay,
          tvTitle, uniteCoverLayout, vShade);
    }
    // If rv_list and v_shade are both absent, id still holds ViewIds.rv_list from the first failed
    // lookup, so only that resource is named. getResourceName gives its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
