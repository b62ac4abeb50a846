/*
 * Builds a typed handle over the demand-good widget layout, which has 16 required child views. The
 * handle exposes each child view as a final field, and the root stays private behind getRoot. Both
 * inflate overloads inflate the layout and then hand the root to bind. bind looks up every id
 * beneath the root in a fixed order, and it either returns a fully populated instance or throws on
 * the first id it cannot find. As a result, no instance exists with a null field, and callers
 * never need null checks on these fields.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class LayoutVideoDemandGoodWidgetBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final BoldTextView btnMore;
   /**
    * A ConstraintLayout Group, so visibility set on it applies to the views it references in the
    * layout.
    */
   @NonNull
   public final Group groupPrice;
   @NonNull
   public final Group groupQr;
   @NonNull
   public final BiliImageView ivProduct;
   @NonNull
   public final BiliImageView ivQr;
   @NonNull
   public final TextView tvCount;
   @NonNull
   public final BoldTextView tvFlag;
   @NonNull
   public final TextView tvPrice;
   @NonNull
   public final BoldTextView tvPriceOld;
   @NonNull
   public final TextView tvPricePrompt1;
   @NonNull
   public final TextView tvPricePrompt2;
   @NonNull
   public final TextView tvQrPrompt;
   @NonNull
   public final BoldTextView tvTitle;
   @NonNull
   public final View viewBg;
   @NonNull
   public final View viewLine;
   @NonNull
   public final View viewQrBg;

   /**
    * Only bind calls this, after every lookup has returned non-null. Its parameter order must stay
    * aligned with the argument list at the end of bind.
    */
   private LayoutVideoDemandGoodWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull BoldTextView btnMore, @NonNull Group groupPrice, @NonNull Group groupQr, @NonNull BiliImageView ivProduct, @NonNull BiliImageView ivQr, @NonNull TextView tvCount, @NonNull BoldTextView tvFlag, @NonNull TextView tvPrice, @NonNull BoldTextView tvPriceOld, @NonNull TextView tvPricePrompt1, @NonNull TextView tvPricePrompt2, @NonNull TextView tvQrPrompt, @NonNull BoldTextView tvTitle, @NonNull View viewBg, @NonNull View viewLine, @NonNull View viewQrBg) {
      this.rootView = rootView;
      this.btnMore = btnMore;
      this.groupPrice = groupPrice;
      this.groupQr = groupQr;
      this.ivProduct = ivProduct;
      this.ivQr = ivQr;
      this.tvCount = tvCount;
      this.tvFlag = tvFlag;
      this.tvPrice = tvPrice;
      this.tvPriceOld = tvPriceOld;
      this.tvPricePrompt1 = tvPricePrompt1;
      this.tvPricePrompt2 = tvPricePrompt2;
      this.tvQrPrompt = tvQrPrompt;
      this.tvTitle = tvTitle;
      this.viewBg = viewBg;
      this.viewLine = viewLine;
      this.viewQrBg = viewQrBg;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static LayoutVideoDemandGoodWidgetBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root gets no layout params from a container, and it stays detached
      // until the caller adds it somewhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutVideoDemandGoodWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the inflater can build layout params for the root, but attaching
      // stays false. That way, the inflater returns the layout's own root rather than the parent,
      // and bind then searches the correct subtree.
      View root = inflater.inflate(LayoutRes10.layout_video_demand_good_widget, parent, false);
      if (attachToParent) {
         // The parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static LayoutVideoDemandGoodWidgetBinding bind(@NonNull View rootView) {
      // id of the view being looked up; reported when it is missing
      int id;
      // Every successful path returns from inside this block, so control only reaches the code
      // after it through a break. When it does, id holds the id of the first view that was not
      // found. For example, if tv_flag is absent, btn_more through tv_count have already been
      // found, id equals IdRes9.tv_flag, and the lookups after it never run.
      missingId: {
         id = IdRes9.btn_more;
         // Only a null result counts as missing. If a view with this id has a different class, the
         // cast throws ClassCastException instead.
         BoldTextView btnMore = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (btnMore == null) {
            break missingId;
         }

         id = IdRes9.group_price;
         Group groupPrice = (Group) ViewBindings.findChildViewById(rootView, id);
         if (groupPrice == null) {
            break missingId;
         }

         id = IdRes9.group_qr;
         Group groupQr = (Group) ViewBindings.findChildViewById(rootView, id);
         if (groupQr == null) {
            break missingId;
         }

         id = IdRes9.iv_product;
         BiliImageView ivProduct = (BiliImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivProduct == null) {
            break missingId;
         }

         id = IdRes9.iv_qr;
         BiliImageView ivQr = (BiliImageView) ViewBindings.findChildViewById(rootView, id);
         if (ivQr == null) {
            break missingId;
         }

         id = IdRes9.tv_count;
         TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvCount == null) {
            break missingId;
         }

         id = IdRes9.tv_flag;
         BoldTextView tvFlag = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvFlag == null) {
            break missingId;
         }

         id = IdRes9.tv_price;
         TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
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

         id = IdRes9.tv_qr_prompt;
         TextView tvQrPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (tvQrPrompt == null) {
            break missingId;
         }

         id = IdRes9.tv_title;
         BoldTextView tvTitle = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }

         id = IdRes9.view_bg;
         // The field is a plain View, so no cast is needed and any view type with this id is
         // accepted.
         View viewBg = ViewBindings.findChildViewById(rootView, id);
         if (viewBg == null) {
            break missingId;
         }

         id = IdRes9.view_line;
         View viewLine = ViewBindings.findChildViewById(rootView, id);
         if (viewLine == null) {
            break missingId;
         }

         id = IdRes9.view_qr_bg;
         View viewQrBg = ViewBindings.findChildViewById(rootView, id);
         if (viewQrBg == null) {
            break missingId;
         }

         // The root cast happens only after all children are found. A root that is not a
         // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
         return new LayoutVideoDemandGoodWidgetBinding((ConstraintLayout) rootView, btnMore, groupPrice, groupQr, ivProduct, ivQr, tvCount, tvFlag, tvPrice, tvPriceOld, tvPricePrompt1, tvPricePrompt2, tvQrPrompt, tvTitle, viewBg, viewLine, viewQrBg);
      }
      // Converts the numeric id into its resource name so the message identifies which view is
      // absent.
      String resourceName = rootView.getResources().getResourceName(id);
      // Signals a missing view with a NullPointerException whose message carries the resource
      // name, rather than returning null.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
