/*
 * Binds a second video card layout with a ConstraintLayout root that holds eight child views: a
 * shadow ImageView, cover and marker SimpleDraweeViews, an AppCompatImageView, a Lottie animation
 * view, title and subtitle TextViews and a BadgeView. Unlike RecyclerItemTopicVideoCtsV2Binding,
 * it has no play, time or play-count views. inflate builds the tree, and bind checks each ID in a
 * fixed order and throws on the first gap. The constructor then stores the views that were found.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;

public final class RecyclerItemTopicVideoCtsV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ctsIvShadow;

  @NonNull
  public final SimpleDraweeView ctsSvCover;

  /**
   * Declared as AppCompatImageView, so the view under img must be that class or a subclass; a
   * plain ImageView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final SimpleDraweeView ivMarker;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  /**
   * Only bind calls this, after all eight lookups have returned non-null.
   */
  private RecyclerItemTopicVideoCtsV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ctsIvShadow, @NonNull SimpleDraweeView ctsSvCover,
      @NonNull AppCompatImageView img, @NonNull SimpleDraweeView ivMarker,
      @NonNull LottieAnimationView ivMarkerDynamic, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.ctsIvShadow = ctsIvShadow;
    this.ctsSvCover = ctsSvCover;
    this.img = img;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.subtitle = subtitle;
    this.title = title;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsV3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes stay unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes LayoutParams; attachToParent true with a null parent is
    // not supported.
    View root = inflater.inflate(LayoutIds.recycler_item_topic_video_cts_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cts_iv_shadow is checked first, so when it is missing the error names it regardless of any
      // other gaps.
      id = IdRes6.cts_iv_shadow;
      ImageView ctsIvShadow = ViewBindings.findChildViewById(rootView, id);
      if (ctsIvShadow == null) {
        break missingId;
      }

      id = IdRes6.cts_sv_cover;
      SimpleDraweeView ctsSvCover = ViewBindings.findChildViewById(rootView, id);
      if (ctsSvCover == null) {
        break missingId;
      }

      id = IdRes6.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes6.iv_marker;
      SimpleDraweeView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes6.iv_marker_dynamic;
      LottieAnimationView ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = IdRes6.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // findChildViewById returns the first descendant carrying this ID, so the title must be
      // unique within this layout for the right TextView to be bound.
      id = IdRes6.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes6.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // Cast once here; a non-ConstraintLayout root throws ClassCastException.
      return new RecyclerItemTopicVideoCtsV3Binding((ConstraintLayout) rootView, ctsIvShadow,
          ctsSvCover, img, ivMarker, ivMarkerDynamic, subtitle, title, tvBadge);
    }
    // Example: with subtitle absent, id holds IdRes6.subtitle at the break, so the message ends
    // with that resource's name and title and tv_badge are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
