/*
 * Binds a second-level menu item built from a dot ImageView, a BadgeView and a TextView, with no
 * separate root. The caller's parent holds the inflated views and is returned by getRoot. bind
 * looks the three views up in turn, returning the binding when all exist or throwing a
 * NullPointerException that names the first missing id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.BadgeView;

public final class PlayerMenuSecondV3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final BadgeView playBadge;

  @NonNull
  public final TextView text;

  private PlayerMenuSecondV3Binding(@NonNull View rootView, @NonNull ImageView dot,
      @NonNull BadgeView playBadge, @NonNull TextView text) {
    this.rootView = rootView;
    this.dot = dot;
    this.playBadge = playBadge;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuSecondV3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, since both inflating into it and
    // binding it need a real container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated layout to parent and binds parent itself. Calling this twice on one
    // parent adds a second copy, and bind would return the first copy's views.
    inflater.inflate(LayoutRes10.player_menu_second_v3, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerMenuSecondV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes9.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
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

      return new PlayerMenuSecondV3Binding(rootView, dot, playBadge, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
