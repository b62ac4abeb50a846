/*
 * Binds a small FrameLayout tag whose single required child is a SimpleDraweeView icon. inflate
 * builds the tree and optionally adds it to a parent. bind looks up the icon by ID and throws with
 * that ID's resource name if it is missing.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class PlayerSeekTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivTagIcon;

  private PlayerSeekTagBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivTagIcon) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSeekTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSeekTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the returned view is the new root. addView below attaches it only
    // when requested.
    View root = inflater.inflate(Layouts.player_seek_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSeekTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_tag_icon;
      // The found view is cast to SimpleDraweeView through the generic return type, so the
      // layout's iv_tag_icon must be of that type or the assignment throws ClassCastException.
      SimpleDraweeView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      return new PlayerSeekTagBinding((FrameLayout) rootView, ivTagIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
