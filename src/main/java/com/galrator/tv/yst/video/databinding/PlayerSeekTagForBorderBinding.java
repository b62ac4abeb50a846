/*
 * Binds a FrameLayout tag whose only required child is a CircleImageView icon. inflate creates the
 * tree and can add it to a parent, and bind resolves the icon by ID or throws naming it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class PlayerSeekTagForBorderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView ivTagIcon;

  private PlayerSeekTagForBorderBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView ivTagIcon) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSeekTagForBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSeekTagForBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.player_seek_tag_for_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSeekTagForBorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_tag_icon;
      // Uses the same iv_tag_icon ID as PlayerSeekTagBinding but expects a CircleImageView, so
      // each binding class must be paired with its own layout. A tree whose iv_tag_icon is not a
      // CircleImageView fails here with ClassCastException.
      CircleImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PlayerSeekTagForBorderBinding((FrameLayout) rootView, ivTagIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
