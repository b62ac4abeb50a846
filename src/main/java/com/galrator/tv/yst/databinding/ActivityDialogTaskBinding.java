/*
 * Binds the views of the task dialog layout to typed final fields, so callers reach each view
 * without their own id lookups. Callers either use one of the two inflate methods, which both end
 * in bind, or pass an already inflated root straight to bind. bind looks up fourteen child views
 * in a fixed order and builds the object only when every one is found; otherwise it throws with
 * the missing view's full resource name. The binding neither reads nor changes any view state.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class ActivityDialogTaskBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot as the
   * ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final View circle;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final BiliImageView sdvCover;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTv1;

  @NonNull
  public final TextView tvTv2;

  @NonNull
  public final TextView tvTv3;

  @NonNull
  public final TextView tvTv4;

  @NonNull
  public final TextView ystuiTimeExit;

  /**
   * Private, so every instance comes from bind, which passes only views it has already found under
   * the same root.
   */
  private ActivityDialogTaskBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull View circle, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4, @NonNull BiliImageView sdvCover,
      @NonNull TextView tvInfo, @NonNull TextView tvTitle, @NonNull TextView tvTv1,
      @NonNull TextView tvTv2, @NonNull TextView tvTv3, @NonNull TextView tvTv4,
      @NonNull TextView ystuiTimeExit) {
    this.rootView = rootView;
    this.btn = btn;
    this.circle = circle;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.sdvCover = sdvCover;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvTv1 = tvTv1;
    this.tvTv2 = tvTv2;
    this.tvTv3 = tvTv3;
    this.tvTv4 = tvTv4;
    this.ystuiTimeExit = ystuiTimeExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the parent only supplies layout params and the call returns
    // the layout's own top view; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_dialog_task, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogTaskBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first one not found is reported.
    int id;
    // Each step stores the id before searching, so a break leaves id holding exactly the view that
    // was not found. The search covers the root's descendants, not the root itself. If both
    // tv_info and tv_title are absent, the break at tv_info comes first and only that id reaches
    // the exception.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      // The found view is cast to the declared field type at this assignment, so a view of another
      // class at this id fails with ClassCastException rather than the missing-view error.
      BiliImageView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tv1;
      TextView tvTv1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTv1 == null) {
        break missingId;
      }

      id = R.id.tv_tv2;
      TextView tvTv2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTv2 == null) {
        break missingId;
      }

      id = R.id.tv_tv3;
      TextView tvTv3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTv3 == null) {
        break missingId;
      }

      id = R.id.tv_tv4;
      TextView tvTv4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTv4 == null) {
        break missingId;
      }

      id = R.id.ystui_time_exit;
      TextView ystuiTimeExit = ViewBindings.findChildViewById(rootView, id);
      if (ystuiTimeExit == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout.
      return new ActivityDialogTaskBinding((ConstraintLayout) rootView, btn, circle, ivIcon1,
          ivIcon2, ivIcon3, ivIcon4, sdvCover, tvInfo, tvTitle, tvTv1, tvTv2, tvTv3, tvTv4,
          ystuiTimeExit);
    }
    // getResourceName gives the id's full package:type/entry name, so a missing circle view yields
    // a message ending in ":id/circle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
