/*
 * Binds a second-level menu item that adds a FrameLayout and a Fresco SimpleDraweeView marker to
 * the dot, badge and text views. The layout is inflated into the caller's parent, which becomes
 * the root, so getRoot returns that container. bind resolves the five views in the order dot,
 * iv_marker, left_layout, play_badge, text. It builds the binding only when every one is found.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BadgeView;

public final class PlayerMenuSecondV3ForDecouplingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final SimpleDraweeView ivMarker;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final BadgeView playBadge;

  @NonNull
  public final TextView text;

  private PlayerMenuSecondV3ForDecouplingBinding(@NonNull View rootView, @NonNull ImageView dot,
      @NonNull SimpleDraweeView ivMarker, @NonNull FrameLayout leftLayout,
      @NonNull BadgeView playBadge, @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.ivMarker = ivMarker;
    this.leftLayout = leftLayout;
    this.playBadge = playBadge;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuSecondV3ForDecouplingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with message parent before inflation, since
    // the annotation alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind receives parent rather than the inflated view, so every lookup searches parent's
    // descendants, including any views parent held before this call.
    inflater.inflate(LayoutRes10.player_menu_second_v3_for_decoupling, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerMenuSecondV3ForDecouplingBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before searching, so a break leaves the id of the failed lookup. With
    // left_layout absent, dot and iv_marker resolve and the exception names left_layout.
    missingId: {
      id = IdRes9.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = IdRes9.iv_marker;
      SimpleDraweeView ivMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = IdRes9.left_layout;
      FrameLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = IdRes9.play_badge;
      BadgeView playBadge = ViewBindings.findChildViewById(rootView, id);
      if (playBadge == null) {
        break missingId;
      }

      id = IdRes9.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PlayerMenuSecondV3ForDecouplingBinding(rootView, dot, ivMarker, leftLayout,
          playBadge, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
