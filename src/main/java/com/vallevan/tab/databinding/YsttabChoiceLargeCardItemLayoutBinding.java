/*
 * Binds the large choice card item layout, a FrameLayout root with two cover images, a scalable
 * label image, a description and a bold title. inflate creates the root and delegates to bind.
 * bind looks up the five children in declaration order and builds the binding only when all are
 * found; otherwise it throws with the resource name of the first missing id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class YsttabChoiceLargeCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bivCardCover;

  @NonNull
  public final BiliImageView bivSmallCover;

  /**
   * Because this is declared as ScalableImageView, the id must sit on that view class; a plain
   * image view under the same id would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ScalableImageView sivRightLabel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BoldTextView tvTitle;

  private YsttabChoiceLargeCardItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bivCardCover, @NonNull BiliImageView bivSmallCover,
      @NonNull ScalableImageView sivRightLabel, @NonNull TextView tvDesc,
      @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.bivCardCover = bivCardCover;
    this.bivSmallCover = bivSmallCover;
    this.sivRightLabel = sivRightLabel;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabChoiceLargeCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the returned root
    // is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabChoiceLargeCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent; a given parent
    // only supplies layout params here.
    View root = inflater.inflate(LayoutIds.ysttab_choice_large_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabChoiceLargeCardItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child.
    int id;
    // Five lookups guard the constructor, and any null jumps straight past the return to the error
    // path.
    missingId: {
      id = IdRes6.bivCardCover;
      BiliImageView bivCardCover = ViewBindings.findChildViewById(rootView, id);
      if (bivCardCover == null) {
        break missingId;
      }

      id = IdRes6.bivSmallCover;
      BiliImageView bivSmallCover = ViewBindings.findChildViewById(rootView, id);
      if (bivSmallCover == null) {
        break missingId;
      }

      id = IdRes6.sivRightLabel;
      ScalableImageView sivRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (sivRightLabel == null) {
        break missingId;
      }

      id = IdRes6.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = IdRes6.tvTitle;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a FrameLayout surfaces as
      // ClassCastException only when every child exists.
      return new YsttabChoiceLargeCardItemLayoutBinding((FrameLayout) rootView, bivCardCover,
          bivSmallCover, sivRightLabel, tvDesc, tvTitle);
    }
    // getResourceName resolves through the root's Resources, so the message carries the full name
    // of the id last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
