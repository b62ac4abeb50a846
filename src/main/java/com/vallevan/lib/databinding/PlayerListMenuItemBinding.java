/*
 * Binds a menu item whose views are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. inflate adds the layout's views to that parent and then runs
 * bind on the parent. bind resolves five required children in a fixed order and stores typed
 * references to them. Nothing is looked up again after construction, so the fields reflect the
 * views present when bind ran.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.MenuBadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class PlayerListMenuItemBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever view bind received, usually the parent
   * passed to inflate, not a view built from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationPlayingFocus;

  @NonNull
  public final ScalableImageView image;

  @NonNull
  public final MenuBadgeView menuBadge;

  @NonNull
  public final FrameLayout playerListItemImg;

  @NonNull
  public final TextView title;

  private PlayerListMenuItemBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationPlayingFocus, @NonNull ScalableImageView image,
      @NonNull MenuBadgeView menuBadge, @NonNull FrameLayout playerListItemImg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.animationPlayingFocus = animationPlayingFocus;
    this.image = image;
    this.menuBadge = menuBadge;
    this.playerListItemImg = playerListItemImg;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the two-argument inflate attaches the layout's views to
   * parent, so a parent is required and the result wraps it.
   */
  @NonNull
  public static PlayerListMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, so a null parent fails with a named exception before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutRes3.player_list_menu_item, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerListMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = IdRes3.animation_playing_focus;
      LottieAnimationView animationPlayingFocus = ViewBindings.findChildViewById(rootView, id);
      if (animationPlayingFocus == null) {
        break missingId;
      }

      id = IdRes3.image;
      ScalableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = IdRes3.menuBadge;
      MenuBadgeView menuBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuBadge == null) {
        break missingId;
      }

      id = IdRes3.playerListItemImg;
      FrameLayout playerListItemImg = ViewBindings.findChildViewById(rootView, id);
      if (playerListItemImg == null) {
        break missingId;
      }

      id = IdRes3.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied to the root, so any view type works as long as all five children are
      // found under it.
      return new PlayerListMenuItemBinding(rootView, animationPlayingFocus, image, menuBadge,
          playerListItemImg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
