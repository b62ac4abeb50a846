/*
 * Binds a layout whose root is a FrameLayout, exposing a ConstraintLayout, a recycler list, three
 * image views and three text views. Both inflate overloads end in bind, which looks up the eight
 * children by id in declaration order. It builds the binding only if all eight are present;
 * otherwise it throws, naming the first missing one.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentCouponBinding implements ViewBinding {
  /**
   * Not looked up: it is the view bind received, cast to FrameLayout when the binding is built.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRenew;

  @NonNull
  public final TvRecyclerView contentMovieList;

  @NonNull
  public final BiliImageView ivRenewAvatar;

  @NonNull
  public final BiliImageView ivRenewIntroduce;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final TextView tvRenewBtn;

  @NonNull
  public final TextView tvRenewName;

  @NonNull
  public final TextView tvRenewValidity;

  /**
   * Private; bind is the only caller, so each argument has already been checked for null.
   */
  private FragmentCouponBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRenew, @NonNull TvRecyclerView contentMovieList,
      @NonNull BiliImageView ivRenewAvatar, @NonNull BiliImageView ivRenewIntroduce,
      @NonNull ImageView ivVipLogo, @NonNull TextView tvRenewBtn, @NonNull TextView tvRenewName,
      @NonNull TextView tvRenewValidity) {
    this.rootView = rootView;
    this.clRenew = clRenew;
    this.contentMovieList = contentMovieList;
    this.ivRenewAvatar = ivRenewAvatar;
    this.ivRenewIntroduce = ivRenewIntroduce;
    this.ivVipLogo = ivVipLogo;
    this.tvRenewBtn = tvRenewBtn;
    this.tvRenewName = tvRenewName;
    this.tvRenewValidity = tvRenewValidity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the result to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_coupon, parent, false);
    // Attaching here rather than through inflate keeps one code path; it needs a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path can report which id was absent; for example, a
    // layout lacking iv_vip_logo breaks out after four successful lookups, with id equal to that
    // view's id.
    int id;
    missingId: {
      id = ViewIds.cl_renew;
      ConstraintLayout clRenew = ViewBindings.findChildViewById(rootView, id);
      if (clRenew == null) {
        break missingId;
      }

      id = ViewIds.content_movie_list;
      TvRecyclerView contentMovieList = ViewBindings.findChildViewById(rootView, id);
      if (contentMovieList == null) {
        break missingId;
      }

      id = ViewIds.iv_renew_avatar;
      BiliImageView ivRenewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_renew_introduce;
      BiliImageView ivRenewIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewIntroduce == null) {
        break missingId;
      }

      id = ViewIds.iv_vip_logo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = ViewIds.tv_renew_btn;
      TextView tvRenewBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewBtn == null) {
        break missingId;
      }

      id = ViewIds.tv_renew_name;
      TextView tvRenewName = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewName == null) {
        break missingId;
      }

      id = ViewIds.tv_renew_validity;
      TextView tvRenewValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewValidity == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentCouponBinding((FrameLayout) rootView, clRenew, contentMovieList,
          ivRenewAvatar, ivRenewIntroduce, ivVipLogo, tvRenewBtn, tvRenewName, tvRenewValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
