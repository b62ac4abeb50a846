/*
 * Binds the recycler_view_item_main_horizontal layout, whose root is a FrameLayout, to eight typed
 * child views. inflate builds the tree and passes it to bind, which looks up each child by ID in a
 * fixed order. It throws NullPointerException naming the first one that is absent, and otherwise
 * gives every reference to the private constructor. The fields are final, so an instance always
 * points into the one tree it was built from.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.R;

public final class RecyclerViewItemMainHorizontalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final BiliImageView img;

  @NonNull
  public final BiliImageView img2;

  @NonNull
  public final BiliImageView ivMarker;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic;

  /**
   * Unlike the field of the same name in RecyclerViewItemMainContentTopicV2Binding, layoutTitle3
   * here is a FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutTitle3;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  private RecyclerViewItemMainHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull BiliImageView img, @NonNull BiliImageView img2,
      @NonNull BiliImageView ivMarker, @NonNull LottieAnimationView ivMarkerDynamic,
      @NonNull FrameLayout layoutTitle3, @NonNull TextView title,
      @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.background = background;
    this.img = img;
    this.img2 = img2;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.layoutTitle3 = layoutTitle3;
    this.title = title;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false yields parent-suited layout params without attaching;
    // when attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.recycler_view_item_main_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out of this block leaves it set to the first
    // missing view's ID. For example, if background and img resolve but img2 does not, the error
    // names img2.
    missingId: {
      id = R.id.background;
      FrameLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.img;
      BiliImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      BiliImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.iv_marker;
      BiliImageView ivMarker = rootView.findViewById(id);
      if (ivMarker == null) {
        break missingId;
      }

      id = R.id.iv_marker_dynamic;
      LottieAnimationView ivMarkerDynamic = rootView.findViewById(id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = R.id.layout_title_3;
      FrameLayout layoutTitle3 = rootView.findViewById(id);
      if (layoutTitle3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      BadgeView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to FrameLayout, and a
      // different root type throws ClassCastException here.
      return new RecyclerViewItemMainHorizontalBinding((FrameLayout) rootView, background, img,
          img2, ivMarker, ivMarkerDynamic, layoutTitle3, title, tvBadge);
    }
    // Converts the numeric ID into its resource name so the failure message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
