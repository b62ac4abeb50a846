/*
 * Binds the video_player_dynamic_top_group layout, whose ConstraintLayout root holds an
 * ll_top_button_group LinearLayout. inflate creates the tree and calls bind. bind exposes the root
 * both through getRoot and as groupRoot, and it looks up the button group by ID. A missing button
 * group makes bind throw a NullPointerException naming that resource.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class VideoPlayerDynamicTopGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupRoot;

  @NonNull
  public final LinearLayout llTopButtonGroup;

  private VideoPlayerDynamicTopGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupRoot, @NonNull LinearLayout llTopButtonGroup) {
    this.rootView = rootView;
    this.groupRoot = groupRoot;
    this.llTopButtonGroup = llTopButtonGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerDynamicTopGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerDynamicTopGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params, because attachToRoot is false; attaching
    // happens in addView below.
    View root = inflater.inflate(LayoutRes10.video_player_dynamic_top_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerDynamicTopGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before the ID check. groupRoot and rootView end up as the same object.
      ConstraintLayout groupRoot = (ConstraintLayout) rootView;

      // This is the only lookup in the method, so a break always reports ll_top_button_group.
      id = IdRes9.ll_top_button_group;
      LinearLayout llTopButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (llTopButtonGroup == null) {
        break missingId;
      }

      return new VideoPlayerDynamicTopGroupBinding((ConstraintLayout) rootView, groupRoot,
          llTopButtonGroup);
    }
    // Reached only through the break, so id here always names the button group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
