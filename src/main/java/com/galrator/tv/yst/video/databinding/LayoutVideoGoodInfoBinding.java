/*
 * Builds a typed handle over the good-info layout, which has ten required child views. The handle
 * exposes those views as final fields, and getRoot returns the ConstraintLayout root. Both inflate
 * overloads funnel into bind. bind looks up the ids in a fixed order and either builds the
 * instance or throws, naming the first id it could not find. This bind also serves the enclosing
 * good-widget binding, which applies it to the included subtree.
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

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutVideoGoodInfoBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final BiliImageView ivIcon;
   /**
    * A Lottie animation view, found and cast in the same way as the text and image views.
    */
   @NonNull
   public final LottieAnimationView lvStatus;
   @NonNull
   public final TextView tvBuy;
   @NonNull
   public final BoldTextView tvBuyInfo;
   @NonNull
   public final TextView tvName;
   /**
    * In this layout, tv_price is a BoldTextView, whereas the demand widget uses a plain TextView.
    * The cast in bind must match this declared type.
    */
   @NonNull
   public final BoldTextView tvPrice;
   @NonNull
   public final BoldTextView tvPriceOld;
   @NonNull
   public final TextView tvPricePrompt1;
   @NonNull
   public final TextView tvPricePrompt2;
   @NonNull
   public final View vLine;

   private LayoutVideoGoodInfoBinding(@NonNull ConstraintLayout rootView, @NonNull BiliImageView ivIcon, @NonNull LottieAnimationView lvStatus, @NonNull TextView tvBuy, @NonNull BoldTextView tvBuyInfo, @NonNull TextView tvName, @NonNull BoldTextView tvPrice, @NonNull BoldTextView tvPriceOld, @NonNull TextView tvPricePrompt1, @NonNull TextView tvPricePrompt2, @NonNull View vLine) {
      this.rootView = rootView;
      this.ivIcon = ivIcon;
      this.lvStatus = lvStatus;
      this.tvBuy = tvBuy;
      this.tvBuyInfo = tvBuyInfo;
      this.tvName = tvName;
      this.tvPrice = tvPrice;
      this.tvPriceOld = tvPriceOld;
      this.tvPricePrompt1 = tvPricePrompt1;
      this.tvPricePrompt2 = tvPricePrompt2;
      this.vLine = vLine;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutVideoGoodInfoBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent, leaving the root detached and without container layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutVideoGoodInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is not allowed to attach the root, so it returns the layout root itself. bind
      // therefore searches that root, and attaching is left to the check below.
      View root = inflater.inflate(LayoutRes10.layout_video_good_info, parent, false);
      if (attachToParent) {
         // This branch requires a non-null parent.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static LayoutVideoGoodInfoBinding bind(@NonNull View rootView) {
      // id of the view being looked up; reported when it is missing
      int id;
      // Successful lookups end in the return inside this block, so the code after it runs only
      // after a break. At that point, id names the first view that was not found, and later ids
      // are never queried.
      missingId: {
         id = IdRes9.iv_icon;
         BiliImageView ivIcon = (BiliImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivIcon == null) {
            break missingId;
         }

         id = IdRes9.lv_status;
         // A view with this id but of another class throws ClassCastException here, rather than
         // being reported as missing.
         LottieAnimationView lvStatus = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
         if (lvStatus == null) {
            break missingId;
         }

         id = IdRes9.tv_buy;
         TextView tvBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBuy == null) {
            break missingId;
         }

         id = IdRes9.tv_buy_info;
         BoldTextView tvBuyInfo = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvBuyInfo == null) {
            break missingId;
         }

         id = IdRes9.tv_name;
         TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }

         id = IdRes9.tv_price;
         BoldTextView tvPrice = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPrice == null) {
            break missingId;
         }

         id = IdRes9.tv_price_old;
         BoldTextView tvPriceOld = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPriceOld == null) {
            break missingId;
         }

         id = IdRes9.tv_price_prompt_1;
         TextView tvPricePrompt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPricePrompt1 == null) {
            break missingId;
         }

         id = IdRes9.tv_price_prompt_2;
         TextView tvPricePrompt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvPricePrompt2 == null) {
            break missingId;
         }

         id = IdRes9.v_line;
         View vLine = ViewBindings.findChildViewById(rootView, id);
         if (vLine == null) {
            break missingId;
         }

         // Casting the root happens last, so a root of a different class fails only after every
         // child has been found.
         return new LayoutVideoGoodInfoBinding((ConstraintLayout) rootView, ivIcon, lvStatus, tvBuy, tvBuyInfo, tvName, tvPrice, tvPriceOld, tvPricePrompt1, tvPricePrompt2, vLine);
      }
      // Resolves the failing id to its resource name for the exception message below.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
