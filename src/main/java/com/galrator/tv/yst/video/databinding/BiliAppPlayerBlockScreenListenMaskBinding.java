/*
 * Binds the block-screen listen mask layout, a ConstraintLayout whose single required child is an
 * image view. inflate creates the tree, and bind checks for that one child. It returns the binding
 * or throws with the child's resource name when it is absent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class BiliAppPlayerBlockScreenListenMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlockScreenListen;

  private BiliAppPlayerBlockScreenListenMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBlockScreenListen) {
    this.rootView = rootView;
    this.ivBlockScreenListen = ivBlockScreenListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiliAppPlayerBlockScreenListenMaskBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiliAppPlayerBlockScreenListenMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the mask root rather than parent. The optional attach afterwards needs
    // a non-null parent.
    View root = inflater.inflate(LayoutRes10.bili_app_player_block_screen_listen_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiliAppPlayerBlockScreenListenMaskBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // With only one lookup, the exception can only ever name iv_block_screen_listen.
    missingId: {
      id = IdRes9.iv_block_screen_listen;
      ImageView ivBlockScreenListen = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockScreenListen == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BiliAppPlayerBlockScreenListenMaskBinding((ConstraintLayout) rootView,
          ivBlockScreenListen);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
