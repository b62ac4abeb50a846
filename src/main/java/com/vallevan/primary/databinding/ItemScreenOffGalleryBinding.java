/*
 * Binds a screen-off gallery item layout: a FrameLayout root with three required children, an
 * image, a key-tip view and a bold ad-mark text. inflate inflates the layout and hands the root to
 * bind, which looks up the children in a fixed order and throws for the first one it cannot find.
 */
package com.vallevan.primary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes4;
import app.core.LayoutRes4;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.screenOff.DynamicTipView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemScreenOffGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bvPicture;

  @NonNull
  public final DynamicTipView llKeyTip;

  @NonNull
  public final BoldTextView tvAdMark;

  /**
   * Package-private only through bind, so every instance has all three children non-null.
   */
  private ItemScreenOffGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView bvPicture, @NonNull DynamicTipView llKeyTip,
      @NonNull BoldTextView tvAdMark) {
    this.rootView = rootView;
    this.bvPicture = bvPicture;
    this.llKeyTip = llKeyTip;
    this.tvAdMark = tvAdMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenOffGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenOffGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens through addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes4.item_screen_off_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenOffGalleryBinding bind(@NonNull View rootView) {
    // On a missing child, break out with id holding that child's resource id.
    int id;
    // Lookup order decides which id is reported; if bv_picture is found but ll_key_tip is not, id
    // still holds ll_key_tip at the break and the message names it, and tv_ad_mark is never
    // searched.
    missingId: {
      id = IdRes4.bv_picture;
      BiliImageView bvPicture = ViewBindings.findChildViewById(rootView, id);
      if (bvPicture == null) {
        break missingId;
      }

      id = IdRes4.ll_key_tip;
      DynamicTipView llKeyTip = ViewBindings.findChildViewById(rootView, id);
      if (llKeyTip == null) {
        break missingId;
      }

      id = IdRes4.tv_ad_mark;
      BoldTextView tvAdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMark == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast fails with ClassCastException
      // if the layout root is not a FrameLayout.
      return new ItemScreenOffGalleryBinding((FrameLayout) rootView, bvPicture, llKeyTip, tvAdMark);
    }
    // Reached only through a break, so id is always assigned before this read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
