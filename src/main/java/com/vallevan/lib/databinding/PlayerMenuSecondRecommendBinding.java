/*
 * Binds a recommendation item whose views are inflated directly into the caller's parent, which
 * becomes the root of the binding. inflate attaches the layout to the parent and calls bind on
 * that parent, which then finds the image, the badge and the title among its children.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.BadgeView;

public final class PlayerMenuSecondRecommendBinding implements ViewBinding {
  /**
   * Plain View type, because the root is the parent from inflate or whatever view is given to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BadgeView playBadge;

  @NonNull
  public final TextView title;

  private PlayerMenuSecondRecommendBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull BadgeView playBadge, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.playBadge = playBadge;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuSecondRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating so the views are never built without a parent; the two-argument
    // inflate attaches only to a non-null parent, and bind needs that parent as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutRes3.player_menu_second_recommend, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerMenuSecondRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = IdRes3.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = IdRes3.play_badge;
      BadgeView playBadge = ViewBindings.findChildViewById(rootView, id);
      if (playBadge == null) {
        break missingId;
      }

      id = IdRes3.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied to the root, so any view type works as long as the three children are
      // found under it.
      return new PlayerMenuSecondRecommendBinding(rootView, image, playBadge, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
