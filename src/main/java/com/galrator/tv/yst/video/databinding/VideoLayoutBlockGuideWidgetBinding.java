/*
 * Binds the video_layout_block_guide_widget resource to typed fields: two TvTextView labels and
 * one DrawTextView under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind. bind looks up tvLeft, tvOK and tvRight in that order and throws a NullPointerException
 * naming the first one missing.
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

import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class VideoLayoutBlockGuideWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TvTextView tvLeft;

  @NonNull
  public final DrawTextView tvOK;

  @NonNull
  public final TvTextView tvRight;

  private VideoLayoutBlockGuideWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvTextView tvLeft, @NonNull DrawTextView tvOK, @NonNull TvTextView tvRight) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvOK = tvOK;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutBlockGuideWidgetBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out with id set. For example, if tvLeft is found but tvOK is not,
    // id holds IdRes9.tvOK on exit, and tvRight is never looked up.
    missingId: {
      id = IdRes9.tvLeft;
      TvTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = IdRes9.tvOK;
      // The result is cast to DrawTextView. A view with this ID of another class throws
      // ClassCastException instead of the missing-view error.
      DrawTextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = IdRes9.tvRight;
      TvTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new VideoLayoutBlockGuideWidgetBinding((ConstraintLayout) rootView, tvLeft, tvOK,
          tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoLayoutBlockGuideWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutBlockGuideWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false so parent only supplies layout parameters. The add below runs
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.video_layout_block_guide_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
