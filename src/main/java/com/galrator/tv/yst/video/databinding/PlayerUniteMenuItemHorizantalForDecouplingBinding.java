/*
 * Binds the views of the player_unite_menu_item_horizantal_for_decoupling layout: a LinearLayout
 * item with an icon, a danmaku image, two Lottie views and a title, plus a second BiliImageView
 * found by the item_image_cover id. Callers either inflate through one of the two inflate
 * overloads, which both end in bind, or call bind on a view that is already inflated. bind
 * resolves six children in order, reuses the root as itemRoot, and returns a binding whose final
 * fields never change. A missing child stops construction with an exception, so no partly filled
 * binding is returned.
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

public final class PlayerUniteMenuItemHorizantalForDecouplingBinding implements ViewBinding {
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
  public final BiliImageView itemImageCover;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView itemTitle;

  private PlayerUniteMenuItemHorizantalForDecouplingBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView itemIcon, @NonNull ImageView itemIconDanmaku,
      @NonNull LottieAnimationView itemIconLottie,
      @NonNull LottieAnimationView itemIconLottieSelected,
      @NonNull BiliImageView itemImageCover, @NonNull LinearLayout itemRoot,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemIconDanmaku = itemIconDanmaku;
    this.itemIconLottie = itemIconLottie;
    this.itemIconLottieSelected = itemIconLottieSelected;
    this.itemImageCover = itemImageCover;
    this.itemRoot = itemRoot;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteMenuItemHorizantalForDecouplingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteMenuItemHorizantalForDecouplingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater; when it is
    // true, parent must not be null.
    View root = inflater.inflate(LayoutRes10.player_unite_menu_item_horizantal_for_decoupling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteMenuItemHorizantalForDecouplingBinding bind(@NonNull View rootView) {
    int id;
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

      // The cover lookup sits between the selected Lottie view and the title, so if both it and
      // item_title are absent, the reported id is item_image_cover.
      id = IdRes9.item_image_cover;
      BiliImageView itemImageCover = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCover == null) {
        break missingId;
      }

      LinearLayout itemRoot = (LinearLayout) rootView;

      id = IdRes9.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new PlayerUniteMenuItemHorizantalForDecouplingBinding((LinearLayout) rootView, itemIcon,
          itemIconDanmaku, itemIconLottie, itemIconLottieSelected, itemImageCover, itemRoot,
          itemTitle);
    }
    // Turns the failing numeric id into its resource name, for example the name for item_title
    // when only that child is absent, so the NullPointerException message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
