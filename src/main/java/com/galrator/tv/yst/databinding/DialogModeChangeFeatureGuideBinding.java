/*
 * Holds typed references to the five child views of the mode change feature guide layout, whose
 * root is a ConstraintLayout. The inflate overloads build that layout and pass it to bind. bind
 * looks up image, iv_product, linear_indicator, tv_1 and tv_ok in that order. It either returns a
 * binding with every field set or throws, naming the first id it could not find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class DialogModeChangeFeatureGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BiliImageView ivProduct;

  @NonNull
  public final LinearLayout linearIndicator;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvOk;

  /**
   * Reachable only from bind, which has already rejected null views.
   */
  private DialogModeChangeFeatureGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull BiliImageView ivProduct,
      @NonNull LinearLayout linearIndicator, @NonNull TextView tv1, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.image = image;
    this.ivProduct = ivProduct;
    this.linearIndicator = linearIndicator;
    this.tv1 = tv1;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModeChangeFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModeChangeFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but without attaching, so the root picks up parent's layout params
    // and the call returns the root itself; attaching, if asked, happens next through addView and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mode_change_feature_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModeChangeFeatureGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_product;
      BiliImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.linear_indicator;
      LinearLayout linearIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearIndicator == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, else a ClassCastException is thrown even
      // though every child was found.
      return new DialogModeChangeFeatureGuideBinding((ConstraintLayout) rootView, image, ivProduct,
          linearIndicator, tv1, tvOk);
    }
    // Example: a layout lacking linear_indicator but having tv_ok ends here with id still set to
    // linear_indicator, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
