/*
 * Binds the half-screen coupon description layout: a FrameLayout root holding a SimpleDraweeView
 * and three TextViews. inflate builds the tree and delegates to bind, which looks up four children
 * by id and reuses the root itself as loadingViewContent. If any of the four ids is absent, bind
 * reports that id's resource name in a NullPointerException instead of returning.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityMovieCouponHalfScreenDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView bgArea;

  @NonNull
  public final TextView couponDescription;

  @NonNull
  public final TextView describeTitle;

  @NonNull
  public final FrameLayout loadingViewContent;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private; instances come only from bind, after every lookup has succeeded.
   */
  private ActivityMovieCouponHalfScreenDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView bgArea, @NonNull TextView couponDescription,
      @NonNull TextView describeTitle, @NonNull FrameLayout loadingViewContent,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.bgArea = bgArea;
    this.couponDescription = couponDescription;
    this.describeTitle = describeTitle;
    this.loadingViewContent = loadingViewContent;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieCouponHalfScreenDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieCouponHalfScreenDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachToRoot stays false; if attaching is asked for,
    // the addView that follows does it.
    View root = inflater.inflate(LayoutRes6.activity_movie_coupon_half_screen_description, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieCouponHalfScreenDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = IdRes5.bg_area;
      SimpleDraweeView bgArea = ViewBindings.findChildViewById(rootView, id);
      if (bgArea == null) {
        break missingId;
      }

      id = IdRes5.coupon_description;
      TextView couponDescription = ViewBindings.findChildViewById(rootView, id);
      if (couponDescription == null) {
        break missingId;
      }

      id = IdRes5.describe_title;
      TextView describeTitle = ViewBindings.findChildViewById(rootView, id);
      if (describeTitle == null) {
        break missingId;
      }

      // There is no lookup and no id assignment here. loadingViewContent is the root cast to
      // FrameLayout, so it is the same object as getRoot() and cannot be missing.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = IdRes5.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Both rootView and loadingViewContent receive the same FrameLayout.
      return new ActivityMovieCouponHalfScreenDescriptionBinding((FrameLayout) rootView, bgArea,
          couponDescription, describeTitle, loadingViewContent, tvConfirm);
    }
    // id holds the last id tried. For example, it is tv_confirm when the first three lookups
    // succeed and that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
