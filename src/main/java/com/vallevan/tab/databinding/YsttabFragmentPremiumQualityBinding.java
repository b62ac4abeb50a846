/*
 * Binds a ConstraintLayout root to five required descendants found by id: an image view, a
 * CardView, a LinearLayout, a ViewPager2 and a FrameLayout. inflate builds the tree from the
 * layout resource and passes its root to bind. bind checks the views in a fixed order and throws
 * on the first absent one, so a constructed binding has every field set.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YsttabFragmentPremiumQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivTopTitle;

  @NonNull
  public final CardView cvVideoParent;

  @NonNull
  public final LinearLayout llPageTopInfoBar;

  @NonNull
  public final ViewPager2 pagerPremiumBanner;

  @NonNull
  public final FrameLayout ysttabPremiumVideoContainer;

  private YsttabFragmentPremiumQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivTopTitle, @NonNull CardView cvVideoParent,
      @NonNull LinearLayout llPageTopInfoBar, @NonNull ViewPager2 pagerPremiumBanner,
      @NonNull FrameLayout ysttabPremiumVideoContainer) {
    this.rootView = rootView;
    this.bivTopTitle = bivTopTitle;
    this.cvVideoParent = cvVideoParent;
    this.llPageTopInfoBar = llPageTopInfoBar;
    this.pagerPremiumBanner = pagerPremiumBanner;
    this.ysttabPremiumVideoContainer = ysttabPremiumVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabFragmentPremiumQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabFragmentPremiumQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so attaching is left to the addView below. A non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.ysttab_fragment_premium_quality, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabFragmentPremiumQualityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checks run in declaration order. For example, a layout lacking both cvVideoParent and
      // pagerPremiumBanner reports only cvVideoParent.
      id = ViewIds.bivTopTitle;
      BiliImageView bivTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (bivTopTitle == null) {
        break missingId;
      }

      id = ViewIds.cvVideoParent;
      CardView cvVideoParent = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoParent == null) {
        break missingId;
      }

      id = ViewIds.llPageTopInfoBar;
      LinearLayout llPageTopInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (llPageTopInfoBar == null) {
        break missingId;
      }

      id = ViewIds.pagerPremiumBanner;
      // Each result is cast to its declared type on assignment. A ViewPager2 id that resolves to
      // another widget class throws ClassCastException here instead of reporting it as missing.
      ViewPager2 pagerPremiumBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerPremiumBanner == null) {
        break missingId;
      }

      id = ViewIds.ysttabPremiumVideoContainer;
      FrameLayout ysttabPremiumVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ysttabPremiumVideoContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new YsttabFragmentPremiumQualityBinding((ConstraintLayout) rootView, bivTopTitle,
          cvVideoParent, llPageTopInfoBar, pagerPremiumBanner, ysttabPremiumVideoContainer);
    }
    // id is the resource that failed the last check, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
