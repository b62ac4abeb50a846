/*
 * Holds typed references to the nine required child views of the
 * tab_view_membership_picture_card_loop_item layout, all found by id under one root. The inflate
 * path adds the layout's views straight into a caller-supplied parent and then binds that parent,
 * so the parent becomes the root. bind can also be called on its own with a view that already
 * contains these children. Either way, bind throws rather than return a binding with a view
 * missing.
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

public final class TabViewMembershipPictureCardLoopItemBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate binds the ViewGroup passed in rather than a separately
   * inflated root, and getRoot hands back this same object.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final ScalableImageView ivMarker;

  @NonNull
  public final LottieAnimationView lottieMarkView;

  @NonNull
  public final BiliImageView tabBivLeft;

  @NonNull
  public final BiliImageView tabBivRight;

  @NonNull
  public final LottieAnimationView tabLvPlay;

  @NonNull
  public final TextView tabTvDesc;

  @NonNull
  public final BoldTextView tvCoverTitle;

  @NonNull
  public final View viewTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument;
   * the fields are final and never reassigned.
   */
  private TabViewMembershipPictureCardLoopItemBinding(@NonNull View rootView,
      @NonNull BiliImageView ivCover, @NonNull ScalableImageView ivMarker,
      @NonNull LottieAnimationView lottieMarkView, @NonNull BiliImageView tabBivLeft,
      @NonNull BiliImageView tabBivRight, @NonNull LottieAnimationView tabLvPlay,
      @NonNull TextView tabTvDesc, @NonNull BoldTextView tvCoverTitle, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMarker = ivMarker;
    this.lottieMarkView = lottieMarkView;
    this.tabBivLeft = tabBivLeft;
    this.tabBivRight = tabBivRight;
    this.tabLvPlay = tabLvPlay;
    this.tabTvDesc = tabTvDesc;
    this.tvCoverTitle = tvCoverTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with the parent as root, which in LayoutInflater's two-argument form
   * attaches the new views to that parent; the binding is then built over the parent itself.
   */
  @NonNull
  public static TabViewMembershipPictureCardLoopItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check fails fast with a message naming
    // the argument before bind(parent) below would receive null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: because parent is non-null the views are attached to it, so
    // searching from parent next finds them.
    inflater.inflate(LayoutIds.tab_view_membership_picture_card_loop_item, parent);
    return bind(parent);
  }

  @NonNull
  public static TabViewMembershipPictureCardLoopItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when the labeled block is left early it still
    // names the view that was not found.
    int id;
    // Lookups run in a fixed order and the first null breaks out of the block; if iv_cover and
    // iv_marker were both absent, only iv_cover is reported, because id still holds
    // IdRes6.iv_cover at that break.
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

      id = IdRes6.lottieMarkView;
      LottieAnimationView lottieMarkView = ViewBindings.findChildViewById(rootView, id);
      if (lottieMarkView == null) {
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

      // Reached only when all nine lookups returned non-null.
      return new TabViewMembershipPictureCardLoopItemBinding(rootView, ivCover, ivMarker,
          lottieMarkView, tabBivLeft, tabBivRight, tabLvPlay, tabTvDesc, tvCoverTitle, viewTitle);
    }
    // Turns the int id into its resource name for the message, for example the tv_cover_title
    // entry when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
