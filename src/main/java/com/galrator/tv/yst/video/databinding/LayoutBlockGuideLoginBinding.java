/*
 * Gives typed access to the layout_block_guide_login layout: a FrameLayout root holding a
 * DrawTextView, an ImageView, two TvTextViews and a LinearLayout. inflate builds the layout from
 * LayoutRes10 and passes the root to bind, and bind can also wrap a root inflated elsewhere. bind
 * searches the five ids in a fixed order and throws at the first one not found, so every returned
 * binding has all five views.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class LayoutBlockGuideLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawTextView confirmView;

  @NonNull
  public final ImageView previewLl;

  @NonNull
  public final TvTextView previewPlayTipLeft;

  @NonNull
  public final TvTextView previewPlayTipRight;

  @NonNull
  public final LinearLayout previewTipRoot;

  /**
   * Only bind calls this, after each view has been found, so the constructor itself does no
   * checks.
   */
  private LayoutBlockGuideLoginBinding(@NonNull FrameLayout rootView,
      @NonNull DrawTextView confirmView, @NonNull ImageView previewLl,
      @NonNull TvTextView previewPlayTipLeft, @NonNull TvTextView previewPlayTipRight,
      @NonNull LinearLayout previewTipRoot) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.previewLl = previewLl;
    this.previewPlayTipLeft = previewPlayTipLeft;
    this.previewPlayTipRight = previewPlayTipRight;
    this.previewTipRoot = previewTipRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlockGuideLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlockGuideLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView attaches the view just as
    // attachToRoot true would. The difference is that the return value stays the layout root in
    // both cases, whereas attachToRoot true would return the parent.
    View root = inflater.inflate(LayoutRes10.layout_block_guide_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlockGuideLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for reporting. If both preview_ll and preview_tip_root are missing, the
    // exception names preview_ll because its lookup comes first.
    missingId: {
      id = IdRes9.confirm_view;
      DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = IdRes9.preview_ll;
      ImageView previewLl = ViewBindings.findChildViewById(rootView, id);
      if (previewLl == null) {
        break missingId;
      }

      id = IdRes9.preview_play_tip_left;
      TvTextView previewPlayTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayTipLeft == null) {
        break missingId;
      }

      id = IdRes9.preview_play_tip_right;
      TvTextView previewPlayTipRight = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayTipRight == null) {
        break missingId;
      }

      id = IdRes9.preview_tip_root;
      LinearLayout previewTipRoot = ViewBindings.findChildViewById(rootView, id);
      if (previewTipRoot == null) {
        break missingId;
      }

      return new LayoutBlockGuideLoginBinding((FrameLayout) rootView, confirmView, previewLl,
          previewPlayTipLeft, previewPlayTipRight, previewTipRoot);
    }
    // getResourceName resolves the failing id against the root's resources, so the message gives
    // the id's full name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
