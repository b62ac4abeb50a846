/*
 * Binds the layout LayoutRes10.layout_list_notification, whose LinearLayout root is also exposed
 * as listNotification and which has one required child, notifyIcon. The inflate overloads inflate
 * the layout and pass the root to bind. bind casts the root, finds the icon by id, and either
 * returns a filled binding or throws a NullPointerException naming the missing id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class LayoutListNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listNotification;

  @NonNull
  public final AppCompatImageView notifyIcon;

  private LayoutListNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listNotification, @NonNull AppCompatImageView notifyIcon) {
    this.rootView = rootView;
    this.listNotification = listNotification;
    this.notifyIcon = notifyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes10.layout_list_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before the icon is searched for.
      LinearLayout listNotification = (LinearLayout) rootView;

      id = IdRes9.notifyIcon;
      AppCompatImageView notifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      return new LayoutListNotificationBinding((LinearLayout) rootView, listNotification,
          notifyIcon);
    }
    // This file has only one lookup, so id here is always IdRes9.notifyIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
