/*
 * Binds the seven child views of the item_vip_super_point_unfocus layout, under a FrameLayout
 * root, to typed fields. inflate builds the tree and passes its root to bind. bind looks up each
 * child by id in order and builds the binding only when none is missing; otherwise it throws a
 * NullPointerException carrying the name of the first missing id.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemVipSuperPointUnfocusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView skuPrice;

  @NonNull
  public final TextView skuSubtitle;

  @NonNull
  public final TextView skuTag;

  @NonNull
  public final BoldTextView skuTitle;

  @NonNull
  public final TextView skuUnit;

  /**
   * Private, so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private ItemVipSuperPointUnfocusBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull TextView originPrice, @NonNull TextView skuPrice, @NonNull TextView skuSubtitle,
      @NonNull TextView skuTag, @NonNull BoldTextView skuTitle, @NonNull TextView skuUnit) {
    this.rootView = rootView;
    this.line = line;
    this.originPrice = originPrice;
    this.skuPrice = skuPrice;
    this.skuSubtitle = skuSubtitle;
    this.skuTag = skuTag;
    this.skuTitle = skuTitle;
    this.skuUnit = skuUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSuperPointUnfocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSuperPointUnfocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, so the returned view is the layout
    // root and not parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds2.item_vip_super_point_unfocus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSuperPointUnfocusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Order matters for the error message. With origin_price and sku_unit both absent, the
    // exception names origin_price because it is checked earlier.
    missingId: {
      id = ViewIds2.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds2.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = ViewIds2.sku_price;
      TextView skuPrice = ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = ViewIds2.sku_subtitle;
      TextView skuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (skuSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.sku_tag;
      TextView skuTag = ViewBindings.findChildViewById(rootView, id);
      if (skuTag == null) {
        break missingId;
      }

      id = ViewIds2.sku_title;
      BoldTextView skuTitle = ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      id = ViewIds2.sku_unit;
      TextView skuUnit = ViewBindings.findChildViewById(rootView, id);
      if (skuUnit == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree with another root type fails here with
      // ClassCastException even though all children were found.
      return new ItemVipSuperPointUnfocusBinding((FrameLayout) rootView, line, originPrice, skuPrice,
          skuSubtitle, skuTag, skuTitle, skuUnit);
    }
    // id still holds the value from the failed lookup, so the reported name is that of the view
    // that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
