/*
 * Binds a second-level menu item with a dot ImageView, a BadgeView and a TextView, but no root
 * view of its own. The layout is inflated straight into a caller-supplied parent, and that parent
 * becomes the root. bind resolves the three children in order and throws naming the first absent
 * one.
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

public final class PlayerMenuSecondForDecouplingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final BadgeView playBadge;

  @NonNull
  public final TextView text;

  private PlayerMenuSecondForDecouplingBinding(@NonNull View rootView, @NonNull ImageView dot,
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
  public static PlayerMenuSecondForDecouplingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. This check turns a null parent into an
    // immediate NullPointerException with message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and bind then receives parent rather than the
    // inflated view. Lookups therefore search parent's descendants, and getRoot returns the
    // caller's container.
    inflater.inflate(LayoutRes10.player_menu_second_for_decoupling, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerMenuSecondForDecouplingBinding bind(@NonNull View rootView) {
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

      return new PlayerMenuSecondForDecouplingBinding(rootView, dot, playBadge, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
