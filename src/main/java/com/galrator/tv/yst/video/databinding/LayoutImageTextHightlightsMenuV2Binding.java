/*
 * Binds a menu item layout whose FrameLayout root holds two Lottie animation views, a scalable
 * image, a badge and a title. The inflate overloads inflate detached, add the root to parent only
 * when attachToParent is true, and then call bind. bind finds all five children by id in
 * declaration order and throws with the resource name of the first missing one. The constructor is
 * private, so every instance has all five references set.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.MenuBadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class LayoutImageTextHightlightsMenuV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The two animation views are separate children with separate ids, animation_playing and
   * animation_playing_focus, and either one missing makes bind fail.
   */
  @NonNull
  public final LottieAnimationView animationPlaying;

  @NonNull
  public final LottieAnimationView animationPlayingFocus;

  @NonNull
  public final ScalableImageView image;

  @NonNull
  public final MenuBadgeView menuBadge;

  @NonNull
  public final TextView title;

  private LayoutImageTextHightlightsMenuV2Binding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationPlaying,
      @NonNull LottieAnimationView animationPlayingFocus, @NonNull ScalableImageView image,
      @NonNull MenuBadgeView menuBadge, @NonNull TextView title) {
    this.rootView = rootView;
    this.animationPlaying = animationPlaying;
    this.animationPlayingFocus = animationPlayingFocus;
    this.image = image;
    this.menuBadge = menuBadge;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageTextHightlightsMenuV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageTextHightlightsMenuV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, and parent is used only for
    // layout params; attachToParent true still needs a non-null parent for addView.
    View root = inflater.inflate(Layouts.layout_image_text_hightlights_menu_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageTextHightlightsMenuV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so whichever lookup returns null leaves id naming
      // that child. If image is found but menuBadge is not, title is never looked up.
      id = ViewIds.animation_playing;
      LottieAnimationView animationPlaying = ViewBindings.findChildViewById(rootView, id);
      if (animationPlaying == null) {
        break missingId;
      }

      id = ViewIds.animation_playing_focus;
      LottieAnimationView animationPlayingFocus = ViewBindings.findChildViewById(rootView, id);
      if (animationPlayingFocus == null) {
        break missingId;
      }

      id = ViewIds.image;
      // The lookup is typed by assignment, so a view with the id image that is not a
      // ScalableImageView fails with a ClassCastException.
      ScalableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.menuBadge;
      MenuBadgeView menuBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuBadge == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutImageTextHightlightsMenuV2Binding((FrameLayout) rootView, animationPlaying,
          animationPlayingFocus, image, menuBadge, title);
    }
    // Converts the numeric id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
