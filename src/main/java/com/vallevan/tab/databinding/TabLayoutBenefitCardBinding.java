/*
 * Wraps the benefit card layout, whose root is a FrameLayout, with typed references to a banner, a
 * corner mark, two image views and a title. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each required child by id and throws if one is absent, so a returned
 * binding never holds a null field. The corner mark is kept as its own nested binding, not as a
 * plain view.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.youth.banner.Banner;

public final class TabLayoutBenefitCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerBenefits;

  @NonNull
  public final TabLayoutSvipHeaderCornerMarkBinding cornerMark;

  @NonNull
  public final BiliImageView ivBenefitCardBg;

  @NonNull
  public final BiliImageView ivBenefitIcon;

  @NonNull
  public final TextView tvTitle;

  private TabLayoutBenefitCardBinding(@NonNull FrameLayout rootView,
      @NonNull Banner bannerBenefits, @NonNull TabLayoutSvipHeaderCornerMarkBinding cornerMark,
      @NonNull BiliImageView ivBenefitCardBg, @NonNull BiliImageView ivBenefitIcon,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerBenefits = bannerBenefits;
    this.cornerMark = cornerMark;
    this.ivBenefitCardBg = ivBenefitCardBg;
    this.ivBenefitIcon = ivBenefitIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutBenefitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBenefitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself: parent is passed only so it can build matching
    // LayoutParams. Attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_layout_benefit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBenefitCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the code after the block names the first missing view. For example, if the banner is
    // found but corner_mark is not, the error names corner_mark's resource.
    missingId: {
      id = IdRes6.banner_benefits;
      Banner bannerBenefits = ViewBindings.findChildViewById(rootView, id);
      if (bannerBenefits == null) {
        break missingId;
      }

      id = IdRes6.corner_mark;
      View cornerMark = ViewBindings.findChildViewById(rootView, id);
      if (cornerMark == null) {
        break missingId;
      }
      // The corner mark view is bound at once, before the other lookups, so any exception from
      // that nested bind comes before a check on the images or the title.
      TabLayoutSvipHeaderCornerMarkBinding cornerMarkBinding = TabLayoutSvipHeaderCornerMarkBinding.bind(cornerMark);

      id = IdRes6.iv_benefit_card_bg;
      BiliImageView ivBenefitCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitCardBg == null) {
        break missingId;
      }

      id = IdRes6.iv_benefit_icon;
      BiliImageView ivBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitIcon == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here,
      // even when every child was found.
      return new TabLayoutBenefitCardBinding((FrameLayout) rootView, bannerBenefits,
          cornerMarkBinding, ivBenefitCardBg, ivBenefitIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
