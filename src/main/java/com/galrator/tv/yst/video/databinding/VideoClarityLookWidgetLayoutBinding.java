/*
 * Binds the children of the video_clarity_look_widget_layout resource to typed final fields, so
 * callers skip repeated ID lookups. The inflate methods build the layout and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and builds the binding only when
 * all seven are present. The first absent child ends the search, and its resource name goes into a
 * NullPointerException message. The root must be a ConstraintLayout and is held twice: privately
 * as root for getRoot, and publicly as rootView.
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

public final class VideoClarityLookWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView dividerLeftText;

  @NonNull
  public final TextView dividerRightTimeCountdown;

  @NonNull
  public final LinearLayout llLinearlayout;

  /**
   * Same object as root, because bind passes the cast root view for both constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeftButton;

  @NonNull
  public final TextView tvRightButton;

  @NonNull
  public final View viewBg;

  /**
   * The rootView and rootView_ parameters receive one object from bind; the first backs getRoot
   * and the second becomes the public rootView field.
   */
  private VideoClarityLookWidgetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView dividerLeftText,
      @NonNull TextView dividerRightTimeCountdown, @NonNull LinearLayout llLinearlayout,
      @NonNull ConstraintLayout rootView_, @NonNull TextView tvLeftButton,
      @NonNull TextView tvRightButton, @NonNull View viewBg) {
    this.root = rootView;
    this.divider = divider;
    this.dividerLeftText = dividerLeftText;
    this.dividerRightTimeCountdown = dividerRightTimeCountdown;
    this.llLinearlayout = llLinearlayout;
    this.rootView = rootView_;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoClarityLookWidgetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, so the code after it
    // can name the missing view. For example, if divider, dividerLeftText and
    // dividerRightTimeCountdown are found but ll_linearlayout is not, id holds
    // IdRes9.ll_linearlayout on exit and the message names that resource.
    missingId: {
      id = IdRes9.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes9.divider_left_text;
      TextView dividerLeftText = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeftText == null) {
        break missingId;
      }

      id = IdRes9.divider_right_time_countdown;
      TextView dividerRightTimeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (dividerRightTimeCountdown == null) {
        break missingId;
      }

      id = IdRes9.ll_linearlayout;
      LinearLayout llLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (llLinearlayout == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException here, once the first four children are found, before the last three are
      // checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = IdRes9.tv_left_button;
      TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = IdRes9.tv_right_button;
      TextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      id = IdRes9.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new VideoClarityLookWidgetLayoutBinding((ConstraintLayout) rootView, divider,
          dividerLeftText, dividerRightTimeCountdown, llLinearlayout, rootView_, tvLeftButton,
          tvRightButton, viewBg);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoClarityLookWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoClarityLookWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false here, so a non-null parent only supplies layout parameters and
    // the root is not added to it yet.
    View root = inflater.inflate(LayoutRes10.video_clarity_look_widget_layout, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent
    // for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
