/*
 * Holds typed references to the children of a bubble widget whose root is a ConstraintLayout: an
 * icon, a button text, a divider text, a linear container and a background view. inflate
 * optionally attaches the view to a parent and then calls bind. bind finds each child by id and
 * throws a NullPointerException naming the first one that is missing. The root is stored twice,
 * privately as rootLayout for getRoot and publicly as rootView, and both refer to the same object.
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

public final class VideoSponsorBubbleWidgetLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dividerLeftText;

  @NonNull
  public final BiliImageView ivBubbleIcon;

  @NonNull
  public final LinearLayout llLinearlayout;

  /**
   * A public alias for the root, set by a cast in bind rather than an id lookup, so it can never
   * trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeftButton;

  @NonNull
  public final View viewBg;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private VideoSponsorBubbleWidgetLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView dividerLeftText, @NonNull BiliImageView ivBubbleIcon,
      @NonNull LinearLayout llLinearlayout, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvLeftButton, @NonNull View viewBg) {
    this.rootLayout = rootLayout;
    this.dividerLeftText = dividerLeftText;
    this.ivBubbleIcon = ivBubbleIcon;
    this.llLinearlayout = llLinearlayout;
    this.rootView = rootView;
    this.tvLeftButton = tvLeftButton;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoSponsorBubbleWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSponsorBubbleWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; attachment happens below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutRes10.video_sponsor_bubble_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSponsorBubbleWidgetLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A break jumps past the constructor to the error path, with id holding the id that failed.
    missingId: {
      id = IdRes9.divider_left_text;
      TextView dividerLeftText = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeftText == null) {
        break missingId;
      }

      id = IdRes9.iv_bubble_icon;
      BiliImageView ivBubbleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleIcon == null) {
        break missingId;
      }

      id = IdRes9.ll_linearlayout;
      LinearLayout llLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (llLinearlayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so no null check applies; a root that is not a
      // ConstraintLayout throws ClassCastException before tv_left_button is checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = IdRes9.tv_left_button;
      TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = IdRes9.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The same root object goes in as both the first and the fifth argument.
      return new VideoSponsorBubbleWidgetLayoutBinding((ConstraintLayout) rootView, dividerLeftText,
          ivBubbleIcon, llLinearlayout, rootView1, tvLeftButton, viewBg);
    }
    // Only reachable through a break; the message names the missing view by its resource name, not
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
