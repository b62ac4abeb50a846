/*
 * Wraps the ui_sale_info_container layout, whose root is itself a VipSaleInfo widget and has no
 * child views bound. inflate creates it from the resource and bind casts the root, so getRoot and
 * vipSaleInfo always yield the same instance.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.individuation.widget.VipSaleInfo;

public final class UiSaleInfoContainerBinding implements ViewBinding {
  @NonNull
  private final VipSaleInfo rootView;

  @NonNull
  public final VipSaleInfo vipSaleInfo;

  private UiSaleInfoContainerBinding(@NonNull VipSaleInfo rootView,
      @NonNull VipSaleInfo vipSaleInfo) {
    this.rootView = rootView;
    this.vipSaleInfo = vipSaleInfo;
  }

  @Override
  @NonNull
  public VipSaleInfo getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSaleInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSaleInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null. The root is added to it here rather
    // than by the inflater, which uses parent only for layout params.
    View root = inflater.inflate(R.layout.ui_sale_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSaleInfoContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VipSaleInfo vipSaleInfo = (VipSaleInfo) rootView;

    return new UiSaleInfoContainerBinding((VipSaleInfo) rootView, vipSaleInfo);
  }
}
