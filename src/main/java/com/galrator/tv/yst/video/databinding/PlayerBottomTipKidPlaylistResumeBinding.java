/*
 * Binds player_bottom_tip_kid_playlist_resume with the same shape as
 * PlayerBottomTipIncludeOkBinding: a FrameLayout root, a DrawTextView confirm view, a LinearLayout
 * tip row and two TvTextView labels. Both inflate overloads lead into bind, which checks the four
 * child IDs in a fixed order. If an ID is missing, bind throws a NullPointerException carrying
 * that ID's resource name. The root is cast rather than looked up and is stored twice.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class PlayerBottomTipKidPlaylistResumeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawTextView confirmView;

  /**
   * Alias of rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout flBottomTip;

  @NonNull
  public final LinearLayout previewTipRoot;

  @NonNull
  public final TvTextView tvOkLeft;

  @NonNull
  public final TvTextView tvOkRight;

  private PlayerBottomTipKidPlaylistResumeBinding(@NonNull FrameLayout rootView,
      @NonNull DrawTextView confirmView, @NonNull FrameLayout flBottomTip,
      @NonNull LinearLayout previewTipRoot, @NonNull TvTextView tvOkLeft,
      @NonNull TvTextView tvOkRight) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.flBottomTip = flBottomTip;
    this.previewTipRoot = previewTipRoot;
    this.tvOkLeft = tvOkLeft;
    this.tvOkRight = tvOkRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBottomTipKidPlaylistResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBottomTipKidPlaylistResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always receives the inflated root itself; with true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(LayoutRes10.player_bottom_tip_kid_playlist_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBottomTipKidPlaylistResumeBinding bind(@NonNull View rootView) {
    int id;
    // Each failing lookup breaks out of this block with id set to that lookup's ID; for example,
    // id is tv_ok_left when the left label is absent.
    missingId: {
      id = IdRes9.confirm_view;
      DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      FrameLayout flBottomTip = (FrameLayout) rootView;

      id = IdRes9.preview_tip_root;
      LinearLayout previewTipRoot = ViewBindings.findChildViewById(rootView, id);
      if (previewTipRoot == null) {
        break missingId;
      }

      id = IdRes9.tv_ok_left;
      TvTextView tvOkLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvOkLeft == null) {
        break missingId;
      }

      id = IdRes9.tv_ok_right;
      TvTextView tvOkRight = ViewBindings.findChildViewById(rootView, id);
      if (tvOkRight == null) {
        break missingId;
      }

      // All four lookups succeeded; the FrameLayout cast repeats the earlier one on the same
      // object.
      return new PlayerBottomTipKidPlaylistResumeBinding((FrameLayout) rootView, confirmView,
          flBottomTip, previewTipRoot, tvOkLeft, tvOkRight);
    }
    // Turns the stored numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
