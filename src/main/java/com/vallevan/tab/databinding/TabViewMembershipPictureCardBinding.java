/*
 * Binds a membership picture card layout that is inflated into a caller's parent, which then
 * becomes the binding's root. The layout holds cover and side images, a Lottie play animation and
 * text views. inflate attaches the layout's views to parent and passes parent to bind. bind looks
 * up each required child in a fixed order and builds the binding only when all of them are
 * present. The first id that cannot be found is turned into its resource name and thrown in a
 * NullPointerException.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class TabViewMembershipPictureCardBinding implements ViewBinding {
  /**
   * Refers to the container given to inflate or bind, so getRoot does not return a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final ScalableImageView ivMarker;

  @NonNull
  public final BiliImageView tabBivLeft;

  @NonNull
  public final BiliImageView tabBivRight;

  /**
   * Typed as LottieAnimationView, so its animation methods can be called without a cast.
   */
  @NonNull
  public final LottieAnimationView tabLvPlay;

  @NonNull
  public final TextView tabTvDesc;

  @NonNull
  public final TextView tabTvLabel;

  @NonNull
  public final BoldTextView tvCoverTitle;

  @NonNull
  public final View viewTitle;

  private TabViewMembershipPictureCardBinding(@NonNull View rootView,
      @NonNull BiliImageView ivCover, @NonNull ScalableImageView ivMarker,
      @NonNull BiliImageView tabBivLeft, @NonNull BiliImageView tabBivRight,
      @NonNull LottieAnimationView tabLvPlay, @NonNull TextView tabTvDesc,
      @NonNull TextView tabTvLabel, @NonNull BoldTextView tvCoverTitle, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMarker = ivMarker;
    this.tabBivLeft = tabBivLeft;
    this.tabBivRight = tabBivRight;
    this.tabLvPlay = tabLvPlay;
    this.tabTvDesc = tabTvDesc;
    this.tabTvLabel = tabTvLabel;
    this.tvCoverTitle = tvCoverTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewMembershipPictureCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, because the annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attaching inflate adds the views into parent. bind(parent) then finds them among
    // parent's views, where an id that is already present twice matches whichever view the search
    // meets first.
    inflater.inflate(LayoutIds.tab_view_membership_picture_card, parent);
    return bind(parent);
  }

  @NonNull
  public static TabViewMembershipPictureCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with ivCover and ivMarker present but tabBivLeft absent, id equals
    // IdRes6.tabBivLeft at the break and the message names it; the later ids are not checked.
    missingId: {
      id = IdRes6.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = IdRes6.iv_marker;
      ScalableImageView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes6.tabBivLeft;
      BiliImageView tabBivLeft = ViewBindings.findChildViewById(rootView, id);
      if (tabBivLeft == null) {
        break missingId;
      }

      id = IdRes6.tabBivRight;
      BiliImageView tabBivRight = ViewBindings.findChildViewById(rootView, id);
      if (tabBivRight == null) {
        break missingId;
      }

      id = IdRes6.tabLvPlay;
      LottieAnimationView tabLvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tabLvPlay == null) {
        break missingId;
      }

      id = IdRes6.tabTvDesc;
      TextView tabTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tabTvDesc == null) {
        break missingId;
      }

      id = IdRes6.tabTvLabel;
      TextView tabTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabTvLabel == null) {
        break missingId;
      }

      id = IdRes6.tv_cover_title;
      BoldTextView tvCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = IdRes6.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every field receives a non-null view.
      return new TabViewMembershipPictureCardBinding(rootView, ivCover, ivMarker, tabBivLeft,
          tabBivRight, tabLvPlay, tabTvDesc, tabTvLabel, tvCoverTitle, viewTitle);
    }
    // Only reached through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
