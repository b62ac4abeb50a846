/*
 * Binds the item_benefit layout: a LinearLayout root holding a BiliImageView under iv_benefit_icon
 * and a TextView under tv_benefit_title. inflate either leaves the root detached or adds it to the
 * given parent, then calls bind, which checks both children before building the binding.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds2;
import app.core.LayoutIds2;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView ivBenefitIcon;

  @NonNull
  public final TextView tvBenefitTitle;

  private ItemBenefitBinding(@NonNull LinearLayout rootView, @NonNull BiliImageView ivBenefitIcon,
      @NonNull TextView tvBenefitTitle) {
    this.rootView = rootView;
    this.ivBenefitIcon = ivBenefitIcon;
    this.tvBenefitTitle = tvBenefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters here; attachment happens in the next step, so the
    // returned view is the item's own root.
    View root = inflater.inflate(LayoutIds2.item_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBenefitBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up first, so when both children are absent the exception names
    // iv_benefit_icon.
    missingId: {
      id = ViewIds2.iv_benefit_icon;
      BiliImageView ivBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitIcon == null) {
        break missingId;
      }

      id = ViewIds2.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type throws ClassCastException rather than the missing-view exception.
      return new ItemBenefitBinding((LinearLayout) rootView, ivBenefitIcon, tvBenefitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
