/*
 * Binds a layout whose FrameLayout root holds an image, a static marker image, a Lottie animation
 * view, a title and a badge. inflate creates the tree from its layout resource and passes it to
 * bind. bind takes the root itself as contentLandscape, then looks up five child ids in a fixed
 * order. It returns a binding only when all five exist, otherwise it throws with the name of the
 * first absent id.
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
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemMainSubContentLandscapeHotBinding implements ViewBinding {
  /**
   * Same object as contentLandscape, since bind passes the one cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLandscape;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final ScalableImageView ivMarker;

  /**
   * A LottieAnimationView kept beside the static ivMarker; both are required, so a layout lacking
   * either one fails in bind.
   */
  @NonNull
  public final LottieAnimationView ivMarkerDynamic;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadge;

  private RecyclerViewItemMainSubContentLandscapeHotBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLandscape, @NonNull ScalableImageView img,
      @NonNull ScalableImageView ivMarker, @NonNull LottieAnimationView ivMarkerDynamic,
      @NonNull TextView title, @NonNull BadgeView tvBadge) {
    this.rootView = rootView;
    this.contentLandscape = contentLandscape;
    this.img = img;
    this.ivMarker = ivMarker;
    this.ivMarkerDynamic = ivMarkerDynamic;
    this.title = title;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeHotBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes get no container LayoutParams and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeHotBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false and done below, so bind receives the inflated root; attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_content_landscape_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeHotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // No null check is needed because this is the root itself; the cast runs before any lookup,
      // so a root that is not a FrameLayout throws ClassCastException even when every child is
      // present.
      FrameLayout contentLandscape = (FrameLayout) rootView;

      id = IdRes6.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes6.iv_marker;
      ScalableImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      // Lookup order decides the reported id: with iv_marker_dynamic and tv_badge both absent,
      // iv_marker_dynamic is checked first and is the one named.
      id = IdRes6.iv_marker_dynamic;
      LottieAnimationView ivMarkerDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerDynamic == null) {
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

      // Reached only after all five lookups succeed; the root is cast once more for the private
      // field, giving the same object as contentLandscape.
      return new RecyclerViewItemMainSubContentLandscapeHotBinding((FrameLayout) rootView,
          contentLandscape, img, ivMarker, ivMarkerDynamic, title, tvBadge);
    }
    // Only reached through a break, so id holds the failed lookup's id; getResourceName turns it
    // into a readable name for the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
