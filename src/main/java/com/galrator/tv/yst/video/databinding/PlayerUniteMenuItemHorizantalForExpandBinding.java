/*
 * Binds the player_unite_menu_item_horizantal_for_expand layout, whose FrameLayout root carries
 * just an icon and a title, into final fields. inflate hands the new root to bind, which finds
 * item_icon and then item_title among the root's children and uses the root itself as itemRoot. A
 * missing child ends in a NullPointerException naming its id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class PlayerUniteMenuItemHorizantalForExpandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView itemIcon;

  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final TextView itemTitle;

  private PlayerUniteMenuItemHorizantalForExpandBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView itemIcon, @NonNull FrameLayout itemRoot,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemRoot = itemRoot;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteMenuItemHorizantalForExpandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteMenuItemHorizantalForExpandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.player_unite_menu_item_horizantal_for_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteMenuItemHorizantalForExpandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes9.item_icon;
      BiliImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; itemRoot and rootView are the same object, so getRoot and
      // itemRoot return one view.
      FrameLayout itemRoot = (FrameLayout) rootView;

      id = IdRes9.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new PlayerUniteMenuItemHorizantalForExpandBinding((FrameLayout) rootView, itemIcon,
          itemRoot, itemTitle);
    }
    // Reached only by a break, with id still holding the lookup that failed: item_icon if the icon
    // is missing, otherwise item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
