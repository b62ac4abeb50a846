/*
 * Binds the product list screen: a ConstraintLayout root with three BiliImageViews, a
 * LoadingImageView, a TvRecyclerView and a TextView. inflate produces the view tree and calls
 * bind, which finds six children by id and reuses the root as clProduct. If any lookup returns
 * null, bind throws a NullPointerException naming that id's resource, so callers never get a
 * partly bound instance.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.LoadingImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigVipBadge;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final BiliImageView ivAvatar;

  @NonNull
  public final BiliImageView ivBg;

  @NonNull
  public final LoadingImageView loadingImage;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private; bind is its only caller.
   */
  private ActivityProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigVipBadge, @NonNull ConstraintLayout clProduct,
      @NonNull BiliImageView ivAvatar, @NonNull BiliImageView ivBg,
      @NonNull LoadingImageView loadingImage, @NonNull TvRecyclerView recyclerView,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.bigVipBadge = bigVipBadge;
    this.clProduct = clProduct;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.loadingImage = loadingImage;
    this.recyclerView = recyclerView;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot stays false, so attaching happens at most
    // once, via addView.
    View root = inflater.inflate(LayoutRes6.activity_product_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = IdRes5.big_vip_badge;
      BiliImageView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      // clProduct is the root itself cast to ConstraintLayout, so it matches getRoot() and needs
      // no null check.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = IdRes5.iv_avatar;
      BiliImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = IdRes5.iv_bg;
      BiliImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = IdRes5.loading_image;
      LoadingImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // The lookup is scoped to the descendants of this rootView, so only this layout's
      // recycler_view can be returned.
      id = IdRes5.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes5.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // A root of another type makes the ConstraintLayout cast throw ClassCastException.
      return new ActivityProductListBinding((ConstraintLayout) rootView, bigVipBadge, clProduct,
          ivAvatar, ivBg, loadingImage, recyclerView, tvUsername);
    }
    // For example, with big_vip_badge and iv_avatar found but iv_bg missing, id is iv_bg and
    // getResourceName yields its full name for the message; getResourceName itself throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
