/*
 * Binds the video_layout_vip_rights layout, a ConstraintLayout root holding one BiliImageView
 * child. inflate builds the tree and calls bind, which finds bg_user_rights by ID and reuses the
 * root as newGuide. If the image view is absent, bind throws a NullPointerException carrying that
 * ID's resource name.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class VideoLayoutVipRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bgUserRights;

  /**
   * Not looked up: this is the root view, so newGuide and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout newGuide;

  private VideoLayoutVipRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bgUserRights, @NonNull ConstraintLayout newGuide) {
    this.rootView = rootView;
    this.bgUserRights = bgUserRights;
    this.newGuide = newGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent only shapes the root's layout params.
    View root = inflater.inflate(LayoutRes10.video_layout_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutVipRightsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Only one lookup can fail, so id at the break is always bg_user_rights.
      id = IdRes9.bg_user_rights;
      BiliImageView bgUserRights = ViewBindings.findChildViewById(rootView, id);
      if (bgUserRights == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout newGuide = (ConstraintLayout) rootView;

      return new VideoLayoutVipRightsBinding((ConstraintLayout) rootView, bgUserRights, newGuide);
    }
    // Reached only through the break above, with id naming the missing image view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
