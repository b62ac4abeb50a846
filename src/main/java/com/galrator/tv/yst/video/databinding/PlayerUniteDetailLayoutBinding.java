/*
 * Gives callers typed references to three views inside one inflated layout, so they do not look
 * the views up by id themselves. Both inflate overloads build the view tree and pass its root to
 * bind. bind checks that every view is present and only then constructs the instance, and getRoot
 * returns that root for hosting.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.video.PlayerUniteDetailIds;
import com.galrator.tv.yst.video.PlayerUniteLayoutIds;
import com.galrator.tv.yst.video.ui.unite.TopGroupWidgetV2;
import com.galrator.tv.yst.video.unite.ui.BottomVerticalView;

public final class PlayerUniteDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomVerticalView bottomView;

  @NonNull
  public final View detailBg;

  @NonNull
  public final TopGroupWidgetV2 uniteTopLayout;

  private PlayerUniteDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BottomVerticalView bottomView, @NonNull View detailBg,
      @NonNull TopGroupWidgetV2 uniteTopLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.detailBg = detailBg;
    this.uniteTopLayout = uniteTopLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attaching is left to the next step
    // so bind always receives the layout's own root rather than the parent. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(PlayerUniteLayoutIds.player_unite_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteDetailLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id that
    // failed; if all three views are found, the method returns from inside the block.
    int id;
    missingId: {
      id = PlayerUniteDetailIds.bottom_view;
      BottomVerticalView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = PlayerUniteDetailIds.detail_bg;
      View detailBg = rootView.findViewById(id);
      if (detailBg == null) {
        break missingId;
      }

      id = PlayerUniteDetailIds.unite_top_layout;
      TopGroupWidgetV2 uniteTopLayout = rootView.findViewById(id);
      if (uniteTopLayout == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new PlayerUniteDetailLayoutBinding((FrameLayout) rootView, bottomView, detailBg,
          uniteTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
