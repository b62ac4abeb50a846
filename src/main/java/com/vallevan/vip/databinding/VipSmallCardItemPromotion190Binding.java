/*
 * Binds a layout whose root is itself a HalfScreenPromotionCard and exposes that one view both
 * through getRoot and as vipHalfPromotionPreview. inflate builds the layout and passes it to bind,
 * which does no child lookups.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutIds;

import com.galrator.tv.yst.widget.HalfScreenPromotionCard;

public final class VipSmallCardItemPromotion190Binding implements ViewBinding {
  @NonNull
  private final HalfScreenPromotionCard rootView;

  /**
   * Refers to the root object, not to a child found under it.
   */
  @NonNull
  public final HalfScreenPromotionCard vipHalfPromotionPreview;

  private VipSmallCardItemPromotion190Binding(@NonNull HalfScreenPromotionCard rootView,
      @NonNull HalfScreenPromotionCard vipHalfPromotionPreview) {
    this.rootView = rootView;
    this.vipHalfPromotionPreview = vipHalfPromotionPreview;
  }

  @Override
  @NonNull
  public HalfScreenPromotionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSmallCardItemPromotion190Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSmallCardItemPromotion190Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.vip_small_card_item_promotion_190, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSmallCardItemPromotion190Binding bind(@NonNull View rootView) {
    // bind has no child search that could fail, so a null root is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    HalfScreenPromotionCard vipHalfPromotionPreview = (HalfScreenPromotionCard) rootView;

    return new VipSmallCardItemPromotion190Binding((HalfScreenPromotionCard) rootView,
        vipHalfPromotionPreview);
  }
}
