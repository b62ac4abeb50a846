/*
 * Binds a header item layout rooted in a FrameLayout, exposing its marker image, play view and
 * badge as typed fields. inflate builds the view and passes it to bind, which looks up iv_marker,
 * play_view and tv_badge in that order. The root itself doubles as mainRecommendHeader, so that
 * field and getRoot return the same object.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.MainPlayView;

public final class RecyclerViewItemFocusPictureHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivMarker;

  @NonNull
  public final FrameLayout mainRecommendHeader;

  @NonNull
  public final MainPlayView playView;

  @NonNull
  public final BadgeView tvBadge;

  private RecyclerViewItemFocusPictureHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView ivMarker, @NonNull FrameLayout mainRecommendHeader,
      @NonNull MainPlayView playView, @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.ivMarker = ivMarker;
    this.mainRecommendHeader = mainRecommendHeader;
    this.playView = playView;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemFocusPictureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemFocusPictureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the header view itself; addView below attaches it
    // only when asked.
    View root = inflater.inflate(LayoutIds.recycler_view_item_focus_picture_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemFocusPictureHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that after a break it names the missing child. For
    // example, a missing play_view leaves id at IdRes6.play_view, and tv_badge is never searched.
    missingId: {
      id = IdRes6.iv_marker;
      BiliImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      // No lookup is done here, because findChildViewById only searches below the root, so the
      // root frame is taken directly and cannot trigger the missing-view path. A root that is not
      // a FrameLayout throws ClassCastException here, after iv_marker has been found.
      FrameLayout mainRecommendHeader = (FrameLayout) rootView;

      id = IdRes6.play_view;
      MainPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = IdRes6.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      return new RecyclerViewItemFocusPictureHeaderBinding((FrameLayout) rootView, ivMarker,
          mainRecommendHeader, playView, tvBadge);
    }
    // Reached only on a break; resolves the numeric ID to its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
