/*
 * Binds a second-level menu item whose dot, badge and text views are inflated directly into a
 * caller's container, which then serves as the binding's root. inflate attaches the layout and
 * hands the container to bind. bind finds the three views in order or throws with the missing
 * one's name.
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

public final class PlayerMenuSecondV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final BadgeView playBadge;

  @NonNull
  public final TextView text;

  private PlayerMenuSecondV2Binding(@NonNull View rootView, @NonNull ImageView dot,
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
  public static PlayerMenuSecondV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at runtime what @NonNull only documents, failing with message parent before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // bind searches from parent, so views already inside parent are searched too. An earlier child
    // carrying the dot, play_badge or text id would be returned before the newly inflated one.
    inflater.inflate(LayoutRes10.player_menu_second_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerMenuSecondV2Binding bind(@NonNull View rootView) {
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

      return new PlayerMenuSecondV2Binding(rootView, dot, playBadge, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
