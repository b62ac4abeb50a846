/*
 * Binds the views of the player_unite_menu_item_horizantal layout into final fields, so callers
 * reach them without repeated lookups. The layout is a LinearLayout root holding an image icon, a
 * danmaku image, two Lottie animation views and a title. Both inflate overloads route through the
 * three-argument one, which hands the inflated root to bind. bind looks up each child by id in a
 * fixed order and either builds the instance or throws. Instances hold no other state, and each
 * field is set once in the private constructor.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;

public final class PlayerUniteMenuItemHorizantalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView itemIcon;

  @NonNull
  public final ImageView itemIconDanmaku;

  @NonNull
  public final LottieAnimationView itemIconLottie;

  @NonNull
  public final LottieAnimationView itemIconLottieSelected;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView itemTitle;

  private PlayerUniteMenuItemHorizantalBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView itemIcon, @NonNull ImageView itemIconDanmaku,
      @NonNull LottieAnimationView itemIconLottie,
      @NonNull LottieAnimationView itemIconLottieSelected, @NonNull LinearLayout itemRoot,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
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
  public static PlayerUniteMenuItemHorizantalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteMenuItemHorizantalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent and
    // leaves the add to the explicit step below; parent must be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(LayoutRes10.player_unite_menu_item_horizantal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteMenuItemHorizantalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this labelled block it still holds
    // the first id that was not found, and only that id is named in the exception.
    missingId: {
      id = IdRes9.item_icon;
      BiliImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = IdRes9.item_icon_danmaku;
      ImageView itemIconDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (itemIconDanmaku == null) {
        break missingId;
      }

      id = IdRes9.item_icon_lottie;
      LottieAnimationView itemIconLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLottie == null) {
        break missingId;
      }

      id = IdRes9.item_icon_lottie_selected;
      LottieAnimationView itemIconLottieSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemIconLottieSelected == null) {
        break missingId;
      }

      // The root itself serves as itemRoot through a cast rather than a lookup, since
      // findChildViewById searches only the root's children; rootView must therefore be a
      // LinearLayout, or this line throws ClassCastException.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = IdRes9.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new PlayerUniteMenuItemHorizantalBinding((LinearLayout) rootView, itemIcon,
          itemIconDanmaku, itemIconLottie, itemIconLottieSelected, itemRoot, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
