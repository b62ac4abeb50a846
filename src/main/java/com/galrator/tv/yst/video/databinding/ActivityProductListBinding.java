/*
 * A view binding for activity_product_list, whose root is a ConstraintLayout. inflate creates the
 * tree and hands it to bind. bind fills two fields from the root itself: rootView, and clProduct,
 * which is the same object. It then looks up six children in a fixed order: the vip badge, avatar,
 * background image, loading image, recycler view and username text. The first id that cannot be
 * found stops the search and is reported by name in a NullPointerException, so later ids are not
 * checked.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.LayoutIds;
import bl.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.ui.base.LoadingImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigVipBadge;

  /**
   * Holds the same object as rootView, since bind assigns the cast root here instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final BiliImageView ivAvatar;

  @NonNull
  public final BiliImageView ivBg;

  @NonNull
  public final LoadingImageView loadingImage;

  /**
   * A TvRecyclerView subclass, so the layout element at recycler_view must be that class or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView tvUsername;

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
    // Inflated without attaching so that layout params come from parent. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // naming the view that was not found.
    missingId: {
      id = ViewIds.big_vip_badge;
      BiliImageView bigVipBadge = ViewBindings.findChildViewById(rootView, id);
      if (bigVipBadge == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before any later
      // lookups run.
      ConstraintLayout clProduct = (ConstraintLayout) rootView;

      id = ViewIds.iv_avatar;
      BiliImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      BiliImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.loading_image;
      // findChildViewById returns a generic type, so the declared type here decides the cast. A
      // view of another class under loading_image throws ClassCastException rather than being
      // treated as missing.
      LoadingImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ActivityProductListBinding((ConstraintLayout) rootView, bigVipBadge, clProduct,
          ivAvatar, ivBg, loadingImage, recyclerView, tvUsername);
    }
    // For example, a layout without tv_username passes the first five checks, breaks out with id
    // equal to ViewIds.tv_username, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
