/*
 * Binds a video card layout with a ConstraintLayout root and exposes eleven child views: three
 * ImageViews, two Fresco SimpleDraweeViews, a Lottie animation view, three TextViews, a
 * LinearLayout and a BadgeView. Both inflate overloads lead to bind. bind looks up the views in a
 * fixed order and either returns a fully populated binding or throws an exception naming the first
 * absent ID. The private constructor only stores the results. A binding holds references into one
 * view tree, so each inflated copy needs its own instance.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;

public final class RecyclerItemTopicVideoCtsV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ctsIvPlay;

  @NonNull
  public final ImageView ctsIvShadow;

  @NonNull
  public final ImageView ctsIvTime;

  @NonNull
  public final SimpleDraweeView ctsSvCover;

  @NonNull
  public final TextView ctsTvPlayCount;

  @NonNull
  public final TextView ctsTvTitle;

  /**
   * ivMarker and ivMarkerDynamic are both required, so a layout that drops either one fails bind.
   */
  @NonNull
  public final SimpleDraweeView ivMarker;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic;

  @NonNull
  public final LinearLayout llUpBottom;

  /**
   * bind only checks that a view with tv_badge exists and then assigns it to this type, so a view
   * of another class under that ID fails with ClassCastException.
   */
  @NonNull
  public final BadgeView tvBadge;

  @NonNull
  public final TextView tvHotTime;

  /**
   * Called only from bind once all eleven lookups have succeeded.
   */
  private RecyclerItemTopicVideoCtsV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ctsIvPlay, @NonNull ImageView ctsIvShadow, @NonNull ImageView ctsIvTime,
      @NonNull SimpleDraweeView ctsSvCover, @NonNull TextView ctsTvPlayCount,
      @NonNull TextView ctsTvTitle, @NonNull SimpleDraweeView ivMarker,
      @NonNull LottieAnimationView ivMarkerDynamic, @NonNull LinearLayout llUpBottom,
      @NonNull BadgeView tvBadge, @NonNull TextView tvHotTime) {
    this.rootView = rootView;
    this.ctsIvPlay = ctsIvPlay;
    this.ctsIvShadow = ctsIvShadow;
    this.ctsIvTime = ctsIvTime;
    this.ctsSvCover = ctsSvCover;
    this.ctsTvPlayCount = ctsTvPlayCount;
    this.ctsTvTitle = ctsTvTitle;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.llUpBottom = llUpBottom;
    this.tvBadge = tvBadge;
    this.tvHotTime = tvHotTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes get no LayoutParams until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and attaching is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_item_topic_video_cts_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemTopicVideoCtsV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs. Any break jumps past the return to the error
    // path, and the block can only be left by that return or by a break.
    missingId: {
      // Lookup order decides which ID is reported when several are missing; cts_iv_play is checked
      // first.
      id = IdRes6.cts_iv_play;
      ImageView ctsIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (ctsIvPlay == null) {
        break missingId;
      }

      id = IdRes6.cts_iv_shadow;
      ImageView ctsIvShadow = ViewBindings.findChildViewById(rootView, id);
      if (ctsIvShadow == null) {
        break missingId;
      }

      id = IdRes6.cts_iv_time;
      ImageView ctsIvTime = ViewBindings.findChildViewById(rootView, id);
      if (ctsIvTime == null) {
        break missingId;
      }

      id = IdRes6.cts_sv_cover;
      SimpleDraweeView ctsSvCover = ViewBindings.findChildViewById(rootView, id);
      if (ctsSvCover == null) {
        break missingId;
      }

      id = IdRes6.cts_tv_play_count;
      TextView ctsTvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (ctsTvPlayCount == null) {
        break missingId;
      }

      id = IdRes6.cts_tv_title;
      TextView ctsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctsTvTitle == null) {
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

      id = IdRes6.ll_up_bottom;
      LinearLayout llUpBottom = ViewBindings.findChildViewById(rootView, id);
      if (llUpBottom == null) {
        break missingId;
      }

      id = IdRes6.tv_badge;
      BadgeView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = IdRes6.tv_hot_time;
      TextView tvHotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new RecyclerItemTopicVideoCtsV2Binding((ConstraintLayout) rootView, ctsIvPlay,
          ctsIvShadow, ctsIvTime, ctsSvCover, ctsTvPlayCount, ctsTvTitle, ivMarker, ivMarkerDynamic,
          llUpBottom, tvBadge, tvHotTime);
    }
    // Example: if cts_iv_play and tv_badge are both absent, the first break fires at cts_iv_play,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
