/*
 * Binds the video_continuous_controls_widget_layout_style_2 resource to typed fields: two
 * BiliImageView icons, two TextView labels and two LinearLayout groups under a ConstraintLayout
 * root. inflate builds the layout and passes its root to bind. bind checks the six children in a
 * fixed order and builds the binding only when all are present. The first missing child ends the
 * search, and its resource name is reported in a NullPointerException.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class VideoContinuousControlsWidgetLayoutStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivContinuousControlsLeftButtonIcon;

  @NonNull
  public final BiliImageView bivContinuousControlsRightButtonIcon;

  @NonNull
  public final TextView leftButtonText;

  @NonNull
  public final LinearLayout moreCollection;

  @NonNull
  public final LinearLayout playNext;

  @NonNull
  public final TextView rightButtonText;

  private VideoContinuousControlsWidgetLayoutStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivContinuousControlsLeftButtonIcon,
      @NonNull BiliImageView bivContinuousControlsRightButtonIcon,
      @NonNull TextView leftButtonText, @NonNull LinearLayout moreCollection,
      @NonNull LinearLayout playNext, @NonNull TextView rightButtonText) {
    this.rootView = rootView;
    this.bivContinuousControlsLeftButtonIcon = bivContinuousControlsLeftButtonIcon;
    this.bivContinuousControlsRightButtonIcon = bivContinuousControlsRightButtonIcon;
    this.leftButtonText = leftButtonText;
    this.moreCollection = moreCollection;
    this.playNext = playNext;
    this.rightButtonText = rightButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutStyle2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the ID of the first missing view.
    int id;
    // Lookups follow field order, and each failure breaks out with id set. For example, if both
    // icons, left_button_text and more_collection are found but play_next is not, id holds
    // IdRes9.play_next on exit. When several children are missing, only the earliest in this order
    // is reported.
    missingId: {
      id = IdRes9.biv_continuous_controls_left_button_icon;
      // findChildViewById returns the type of the variable it is assigned to. A view with this ID
      // that is not a BiliImageView therefore fails with ClassCastException, not with the
      // missing-view error.
      BiliImageView bivContinuousControlsLeftButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivContinuousControlsLeftButtonIcon == null) {
        break missingId;
      }

      id = IdRes9.biv_continuous_controls_right_button_icon;
      BiliImageView bivContinuousControlsRightButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivContinuousControlsRightButtonIcon == null) {
        break missingId;
      }

      id = IdRes9.left_button_text;
      TextView leftButtonText = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonText == null) {
        break missingId;
      }

      id = IdRes9.more_collection;
      LinearLayout moreCollection = ViewBindings.findChildViewById(rootView, id);
      if (moreCollection == null) {
        break missingId;
      }

      id = IdRes9.play_next;
      LinearLayout playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = IdRes9.right_button_text;
      TextView rightButtonText = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new VideoContinuousControlsWidgetLayoutStyle2Binding((ConstraintLayout) rootView,
          bivContinuousControlsLeftButtonIcon, bivContinuousControlsRightButtonIcon,
          leftButtonText, moreCollection, playNext, rightButtonText);
    }
    // Reached only through a break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutStyle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutStyle2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false so parent only supplies layout parameters. The add below runs
    // only on request and then requires a non-null parent.
    View root = inflater.inflate(LayoutRes10.video_continuous_controls_widget_layout_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
