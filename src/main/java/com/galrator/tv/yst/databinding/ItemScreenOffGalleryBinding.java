/*
 * Binds the item_screen_off_gallery layout: a FrameLayout root holding an image view from the
 * image library and two app-defined views. inflate creates the view tree and hands its root to
 * bind, which resolves the three children by ID in order and throws, naming the first one missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.screenOff.DynamicTipView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemScreenOffGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView bvPicture;

  /**
   * App-defined view type; bind requires the XML view with ll_key_tip to be this class or a
   * subclass.
   */
  @NonNull
  public final DynamicTipView llKeyTip;

  @NonNull
  public final BoldTextView tvAdMark;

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
    // Inflated detached and then added if asked, so bind always gets the item root; a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_screen_off_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenOffGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers rootView's descendants only, so the root's own ID never matches here.
      id = R.id.bv_picture;
      BiliImageView bvPicture = ViewBindings.findChildViewById(rootView, id);
      if (bvPicture == null) {
        break missingId;
      }

      id = R.id.ll_key_tip;
      DynamicTipView llKeyTip = ViewBindings.findChildViewById(rootView, id);
      if (llKeyTip == null) {
        break missingId;
      }

      id = R.id.tv_ad_mark;
      BoldTextView tvAdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvAdMark == null) {
        break missingId;
      }

      // All three children were found; a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new ItemScreenOffGalleryBinding((FrameLayout) rootView, bvPicture, llKeyTip, tvAdMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
