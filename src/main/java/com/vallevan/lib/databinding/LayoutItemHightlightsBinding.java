/*
 * Binds the layout_item_hightlights layout, whose root is the only bound view, a
 * BangumiEpImageTextViewV2. bind does no lookup by id. It rejects a null root and casts the root,
 * so pgcHightLight and getRoot return the same object. Both inflate overloads end in bind.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.ui.bangumi.BangumiEpImageTextViewV2;
import com.vallevan.lib.LayoutIds;

public final class LayoutItemHightlightsBinding implements ViewBinding {
  @NonNull
  private final BangumiEpImageTextViewV2 rootView;

  @NonNull
  public final BangumiEpImageTextViewV2 pgcHightLight;

  private LayoutItemHightlightsBinding(@NonNull BangumiEpImageTextViewV2 rootView,
      @NonNull BangumiEpImageTextViewV2 pgcHightLight) {
    this.rootView = rootView;
    this.pgcHightLight = pgcHightLight;
  }

  @Override
  @NonNull
  public BangumiEpImageTextViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemHightlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemHightlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and attached with addView when requested. That needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.layout_item_hightlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemHightlightsBinding bind(@NonNull View rootView) {
    // A cast of null would not fail, so without this check a binding with null fields could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    BangumiEpImageTextViewV2 pgcHightLight = (BangumiEpImageTextViewV2) rootView;

    return new LayoutItemHightlightsBinding((BangumiEpImageTextViewV2) rootView, pgcHightLight);
  }
}
