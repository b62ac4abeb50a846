/*
 * Binds the benefit item layout to typed view references: one BiliImageView and two TextViews.
 * inflate builds the tree from LayoutIds.item_vip_normal_benefit and passes its root to bind. bind
 * looks the three children up by id in order and, when all exist, wraps them with the root cast to
 * LinearLayout.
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

import bl.ViewIds;
import bl.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemVipNormalBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView ivBenefitIcon;

  @NonNull
  public final TextView tvBenefitTitle;

  @NonNull
  public final TextView vipBenefitDescription;

  private ItemVipNormalBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView ivBenefitIcon, @NonNull TextView tvBenefitTitle,
      @NonNull TextView vipBenefitDescription) {
    this.rootView = rootView;
    this.ivBenefitIcon = ivBenefitIcon;
    this.tvBenefitTitle = tvBenefitTitle;
    this.vipBenefitDescription = vipBenefitDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipNormalBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes have no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipNormalBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_vip_normal_benefit, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView. The view is
    // attached before bind, so a bind failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipNormalBenefitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id at the missing child. For example, if tv_benefit_title is absent,
    // vip_benefit_description is never looked up and the exception names tv_benefit_title.
    missingId: {
      id = ViewIds.iv_benefit_icon;
      BiliImageView ivBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      id = ViewIds.vip_benefit_description;
      TextView vipBenefitDescription = ViewBindings.findChildViewById(rootView, id);
      if (vipBenefitDescription == null) {
        break missingId;
      }

      return new ItemVipNormalBenefitBinding((LinearLayout) rootView, ivBenefitIcon, tvBenefitTitle,
          vipBenefitDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
