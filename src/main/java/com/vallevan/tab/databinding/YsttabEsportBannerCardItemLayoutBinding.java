/*
 * Binds a banner card item layout: a FrameLayout root whose six children include a BadgeView, two
 * ScalableImageViews, a BoldTextView, a FrameLayout and a plain View. The inflate overloads
 * inflate LayoutIds.ysttab_esport_banner_card_item_layout and pass the root to bind. bind looks up
 * the children in declaration order and throws on the first that is missing. Only then does it
 * call the private constructor, so every public field of a returned binding is non-null.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class YsttabEsportBannerCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ScalableImageView ivCardCover;

  @NonNull
  public final ScalableImageView ivCardLabel;

  /**
   * Typed only as View, so callers need a cast to use any subclass API on it.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final BoldTextView tvCardTitle;

  private YsttabEsportBannerCardItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BadgeView badgeView, @NonNull FrameLayout flContent,
      @NonNull ScalableImageView ivCardCover, @NonNull ScalableImageView ivCardLabel,
      @NonNull View titleView, @NonNull BoldTextView tvCardTitle) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.flContent = flContent;
    this.ivCardCover = ivCardCover;
    this.ivCardLabel = ivCardLabel;
    this.titleView = titleView;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabEsportBannerCardItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until some parent
    // assigns layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabEsportBannerCardItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read the root's layout_* attributes for
    // parent's type; a true attachToParent with a null parent would call addView on null.
    View root = inflater.inflate(LayoutIds.ysttab_esport_banner_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabEsportBannerCardItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its ID.
    int id;
    // Because id is set before each search, a break leaves it holding the failing child's ID; for
    // example, a layout lacking only ivCardLabel reports IdRes6.ivCardLabel after the first three
    // lookups pass.
    missingId: {
      id = IdRes6.badgeView;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = IdRes6.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = IdRes6.ivCardCover;
      ScalableImageView ivCardCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCardCover == null) {
        break missingId;
      }

      id = IdRes6.ivCardLabel;
      ScalableImageView ivCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLabel == null) {
        break missingId;
      }

      id = IdRes6.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes6.tvCardTitle;
      BoldTextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found; the FrameLayout cast throws
      // ClassCastException if the root has another type.
      return new YsttabEsportBannerCardItemLayoutBinding((FrameLayout) rootView, badgeView,
          flContent, ivCardCover, ivCardLabel, titleView, tvCardTitle);
    }
    // getResourceName gives a package:type/entry name for the message, or throws
    // Resources.NotFoundException for an ID absent from the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
