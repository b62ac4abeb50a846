/*
 * Holds typed references to the views of the child_qr_view layout so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from LayoutIds.child_qr_view
 * and pass it to bind. bind looks up eleven required children by their IdRes6 ids and hands them,
 * with the root, to the private constructor. A binding only exists once every child was found; the
 * first absent child stops construction with an exception naming its resource. All fields are
 * final and set once, so a new binding is needed whenever the view tree is replaced.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawRelativeLayout;

public final class ChildQrViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout; bind casts the given view to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final BoldTextView errorTip;

  @NonNull
  public final ImageView ivBilibili;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final FrameLayout llQr;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final BoldTextView textLeft;

  @NonNull
  public final BoldTextView textRight;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ChildQrViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView barcode,
      @NonNull BoldTextView errorTip, @NonNull ImageView ivBilibili, @NonNull ImageView ivWeixin,
      @NonNull FrameLayout llQr, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull ProgressBar qrLoading,
      @NonNull LinearLayout textContainer, @NonNull BoldTextView textLeft,
      @NonNull BoldTextView textRight) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.errorTip = errorTip;
    this.ivBilibili = ivBilibili;
    this.ivWeixin = ivWeixin;
    this.llQr = llQr;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.textContainer = textContainer;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildQrViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildQrViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching lets the inflater build layout parameters for the
    // root from that parent; attaching, if asked for, is done separately just below.
    View root = inflater.inflate(LayoutIds.child_qr_view, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, so it can bind a tree inflated
   * elsewhere; the root must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ChildQrViewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // holding exactly the one not found; later children are then never searched.
    missingId: {
      id = IdRes6.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = IdRes6.error_tip;
      BoldTextView errorTip = ViewBindings.findChildViewById(rootView, id);
      if (errorTip == null) {
        break missingId;
      }

      id = IdRes6.iv_bilibili;
      ImageView ivBilibili = ViewBindings.findChildViewById(rootView, id);
      if (ivBilibili == null) {
        break missingId;
      }

      id = IdRes6.iv_weixin;
      ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = IdRes6.ll_qr;
      FrameLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      id = IdRes6.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = IdRes6.qr_error_refresh;
      ImageView qrErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = IdRes6.qr_loading;
      ProgressBar qrLoading = ViewBindings.findChildViewById(rootView, id);
      if (qrLoading == null) {
        break missingId;
      }

      id = IdRes6.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = IdRes6.text_left;
      BoldTextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = IdRes6.text_right;
      BoldTextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      return new ChildQrViewBinding((LinearLayout) rootView, barcode, errorTip, ivBilibili, ivWeixin,
          llQr, qrErrorHolder, qrErrorRefresh, qrLoading, textContainer, textLeft, textRight);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
