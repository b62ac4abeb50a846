/*
 * Binds the player_unite_menu_item layout, whose root is a LinearLayout, together with its
 * required children. These are a FrameLayout icon holder, an image view, a plain ImageView, two
 * Lottie animation views and a title TextView. inflate loads the layout and calls bind. bind finds
 * each child by id and reuses the root as itemRoot, so every field of a returned binding is
 * non-null.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;

public final class PlayerUniteMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final BiliImageView itemIcon;

  @NonNull
  public final ImageView itemIconDanmaku;

  /**
   * itemIconLottie and itemIconLottieSelected are separate animation views, each bound from its
   * own id.
   */
  @NonNull
  public final LottieAnimationView itemIconLottie;

  @NonNull
  public final LottieAnimationView itemIconLottieSelected;

  /**
   * This field is the root LinearLayout itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView itemTitle;

  private PlayerUniteMenuItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flIcon,
      @NonNull BiliImageView itemIcon, @NonNull ImageView itemIconDanmaku,
      @NonNull LottieAnimationView itemIconLottie,
      @NonNull LottieAnimationView itemIconLottieSelected, @NonNull LinearLayout itemRoot,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.itemIcon = itemIcon;
    this.itemIconDanmaku = itemIconDanmaku;
    this.itemIconLottie = itemIconLottie;
    this.itemIconLottieSelected = itemIconLottieSelected;
    this.itemRoot = itemRoot;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done with attach false, and any attaching is done by the addView below.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.player_unite_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each null check, so breaking out of this block leaves the first missing
    // view's id for the exception.
    missingId: {
      id = ViewIds.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = ViewIds.item_icon;
      BiliImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ViewIds.item_icon_danmaku;
      ImageView itemIconDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (itemIconDanmaku == null) {
        break missingId;
      }

      id = ViewIds.item_icon_lottie;
      LottieAnimationView itemIconLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLottie == null) {
        break missingId;
      }

      id = ViewIds.item_icon_lottie_selected;
      LottieAnimationView itemIconLottieSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLottieSelected == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so itemRoot needs no null check. This cast throws
      // ClassCastException for a non-LinearLayout root, after the five icon lookups but before
      // item_title is checked.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = ViewIds.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // itemRoot and the cast rootView here are the same LinearLayout.
      return new PlayerUniteMenuItemBinding((LinearLayout) rootView, flIcon, itemIcon,
          itemIconDanmaku, itemIconLottie, itemIconLottieSelected, itemRoot, itemTitle);
    }
    // getResourceName turns the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
