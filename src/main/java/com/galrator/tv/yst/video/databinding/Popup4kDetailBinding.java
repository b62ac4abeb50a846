/*
 * Binds a ConstraintLayout-rooted layout to five typed child views. inflate always routes through
 * bind, which checks each required child in turn and throws a NullPointerException naming the
 * first id it cannot find. A new holder is built only when all five views are present.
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

import com.bilibili.lib.image2.view.BiliImageView;

public final class Popup4kDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewBg;

  @NonNull
  public final BiliImageView ystVideoGuideIvCover;

  @NonNull
  public final TextView ystVideoGuideTvDesc;

  @NonNull
  public final TextView ystVideoGuideTvTitle;

  @NonNull
  public final View ystVideoGuideViewArrow;

  /**
   * Private, so each instance comes from bind with all five views already found. The fields never
   * change afterwards.
   */
  private Popup4kDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View viewBg,
      @NonNull BiliImageView ystVideoGuideIvCover, @NonNull TextView ystVideoGuideTvDesc,
      @NonNull TextView ystVideoGuideTvTitle, @NonNull View ystVideoGuideViewArrow) {
    this.rootView = rootView;
    this.viewBg = viewBg;
    this.ystVideoGuideIvCover = ystVideoGuideIvCover;
    this.ystVideoGuideTvDesc = ystVideoGuideTvDesc;
    this.ystVideoGuideTvTitle = ystVideoGuideTvTitle;
    this.ystVideoGuideViewArrow = ystVideoGuideViewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Popup4kDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Popup4kDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached by the explicit addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutRes10.popup_4k_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Popup4kDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error. If yst_video_guide_tv_desc is missing, view_bg and the
      // cover were already found, and the message names the desc id.
      id = IdRes9.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = IdRes9.yst_video_guide_iv_cover;
      BiliImageView ystVideoGuideIvCover = ViewBindings.findChildViewById(rootView, id);
      if (ystVideoGuideIvCover == null) {
        break missingId;
      }

      id = IdRes9.yst_video_guide_tv_desc;
      TextView ystVideoGuideTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (ystVideoGuideTvDesc == null) {
        break missingId;
      }

      id = IdRes9.yst_video_guide_tv_title;
      TextView ystVideoGuideTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ystVideoGuideTvTitle == null) {
        break missingId;
      }

      id = IdRes9.yst_video_guide_view_arrow;
      View ystVideoGuideViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (ystVideoGuideViewArrow == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout.
      return new Popup4kDetailBinding((ConstraintLayout) rootView, viewBg, ystVideoGuideIvCover,
          ystVideoGuideTvDesc, ystVideoGuideTvTitle, ystVideoGuideViewArrow);
    }
    // getResourceName converts the id of the first missing view into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
