/*
 * Holds typed references to the views of the dialog_login_qr layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through an inflate method, which
 * ends in bind, or passes an already inflated root to bind. bind looks up each required view by id
 * in a fixed order and builds the holder only when every one is found; otherwise it throws, naming
 * the first absent id. Every field is final and set once in the private constructor, so a holder
 * refers to the one view tree it was bound to.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.account.QRView;

public final class DialogLoginQrBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView iv1;

  @NonNull
  public final BiliImageView iv2;

  @NonNull
  public final BiliImageView iv3;

  @NonNull
  public final BiliImageView iv4;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final QRView qrView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAn;

  @NonNull
  public final TextView tvBackPrompt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  /**
   * Private, so instances come only from bind, after all fourteen views have been found non-null.
   */
  private DialogLoginQrBinding(@NonNull ConstraintLayout rootView, @NonNull BiliImageView iv1,
      @NonNull BiliImageView iv2, @NonNull BiliImageView iv3, @NonNull BiliImageView iv4,
      @NonNull ImageView ivBackIcon, @NonNull QRView qrView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvAn,
      @NonNull TextView tvBackPrompt, @NonNull TextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBackIcon = ivBackIcon;
    this.qrView = qrView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAn = tvAn;
    this.tvBackPrompt = tvBackPrompt;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not applied, and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params for the root and the
    // addView below does the attaching. parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_login_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // For example, if iv_3 is absent, iv_1 and iv_2 are found, id holds R.id.iv_3, and the later
    // lookups never run.
    missingId: {
      id = R.id.iv_1;
      BiliImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      BiliImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      BiliImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      BiliImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView ivBackIcon = rootView.findViewById(id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = R.id.qr_view;
      QRView qrView = rootView.findViewById(id);
      if (qrView == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_an;
      TextView tvAn = rootView.findViewById(id);
      if (tvAn == null) {
        break missingId;
      }

      id = R.id.tv_back_prompt;
      TextView tvBackPrompt = rootView.findViewById(id);
      if (tvBackPrompt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed in is not a ConstraintLayout, even
      // if all fourteen children exist.
      return new DialogLoginQrBinding((ConstraintLayout) rootView, iv1, iv2, iv3, iv4, ivBackIcon,
          qrView, tv1, tv2, tv3, tv4, tvAn, tvBackPrompt, tvTitle, viewBg);
    }
    // Reached only through a break. The numeric id is turned into its qualified resource name, so
    // the message names the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
