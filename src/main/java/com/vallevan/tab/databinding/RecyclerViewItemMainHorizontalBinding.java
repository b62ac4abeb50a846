/*
 * Binds a list-item layout whose root is a FrameLayout, exposing nine child views and the root,
 * which is also reachable as mainItemContainer. inflate builds the tree from the layout resource
 * and passes it to bind. bind resolves each child by id in a fixed order and then either returns a
 * complete holder or throws, naming the first id it could not find.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BadgeView;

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

  @NonNull
  public final FrameLayout layoutTitle3;

  /**
   * This is the same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout mainItemContainer;

  @NonNull
  public final TextView tabThemeExternalTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  /**
   * Private, so instances come only from bind, and nothing is checked here. img, img2 and ivMarker
   * share a type, as do title and tabThemeExternalTitle, so a swapped argument would compile and
   * bind the wrong view.
   */
  private RecyclerViewItemMainHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull BiliImageView img, @NonNull BiliImageView img2,
      @NonNull BiliImageView ivMarker, @NonNull LottieAnimationView ivMarkerDynamic,
      @NonNull FrameLayout layoutTitle3, @NonNull FrameLayout mainItemContainer,
      @NonNull TextView tabThemeExternalTitle, @NonNull TextView title, @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.background = background;
    this.img = img;
    this.img2 = img2;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.layoutTitle3 = layoutTitle3;
    this.mainItemContainer = mainItemContainer;
    this.tabThemeExternalTitle = tabThemeExternalTitle;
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
    // With a null parent, the root's layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened, so a missing child throws with the root attached.
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure path can report which view is missing.
    int id;
    // On a break, id names the first view not found. For example, a layout lacking iv_marker
    // reports IdRes6.iv_marker and never checks iv_marker_dynamic or the ids after it.
    missingId: {
      id = IdRes6.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = IdRes6.img;
      BiliImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes6.img2;
      BiliImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker;
      BiliImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes6.iv_marker_dynamic;
      LottieAnimationView ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
        break missingId;
      }

      id = IdRes6.layout_title_3;
      FrameLayout layoutTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle3 == null) {
        break missingId;
      }

      // The root is taken by cast, since findChildViewById only searches descendants. A root that
      // is not a FrameLayout throws ClassCastException here.
      FrameLayout mainItemContainer = (FrameLayout) rootView;

      id = IdRes6.tab_theme_external_title;
      TextView tabThemeExternalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabThemeExternalTitle == null) {
        break missingId;
      }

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

      return new RecyclerViewItemMainHorizontalBinding((FrameLayout) rootView, background, img,
          img2, ivMarker, ivMarkerDynamic, layoutTitle3, mainItemContainer, tabThemeExternalTitle,
          title, tvBadge);
    }
    // Converts the id into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
