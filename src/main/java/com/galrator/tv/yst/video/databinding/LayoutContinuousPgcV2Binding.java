/*
 * Binds a layout with a FrameLayout root that contains a ConstraintLayout cls_pgc, a Fresco
 * SimpleDraweeView iv_pgc and two TextViews. inflate creates the hierarchy from
 * layout_continuous_pgc_v2 and delegates to bind, which requires all four children and reports the
 * first one it cannot find.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.video.VideoLayoutIds;
import com.galrator.tv.yst.video.VideoViewIds;

public final class LayoutContinuousPgcV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clsPgc;

  @NonNull
  public final SimpleDraweeView ivPgc;

  @NonNull
  public final TextView tvPgcTips;

  @NonNull
  public final TextView tvPgcTitle;

  private LayoutContinuousPgcV2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clsPgc, @NonNull SimpleDraweeView ivPgc, @NonNull TextView tvPgcTips,
      @NonNull TextView tvPgcTitle) {
    this.rootView = rootView;
    this.clsPgc = clsPgc;
    this.ivPgc = ivPgc;
    this.tvPgcTips = tvPgcTips;
    this.tvPgcTitle = tvPgcTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContinuousPgcV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContinuousPgcV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed to the inflater so that the root's layout_ attributes become
    // LayoutParams of the parent's type, even though the root is attached only later, if at all.
    View root = inflater.inflate(VideoLayoutIds.layout_continuous_pgc_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContinuousPgcV2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. If cls_pgc is found but iv_pgc is
    // not, the break leaves id set to iv_pgc, so the message names it and tv_pgc_tips and
    // tv_pgc_title are never searched.
    missingId: {
      id = VideoViewIds.cls_pgc;
      ConstraintLayout clsPgc = rootView.findViewById(id);
      if (clsPgc == null) {
        break missingId;
      }

      id = VideoViewIds.iv_pgc;
      SimpleDraweeView ivPgc = rootView.findViewById(id);
      if (ivPgc == null) {
        break missingId;
      }

      id = VideoViewIds.tv_pgc_tips;
      TextView tvPgcTips = rootView.findViewById(id);
      if (tvPgcTips == null) {
        break missingId;
      }

      id = VideoViewIds.tv_pgc_title;
      TextView tvPgcTitle = rootView.findViewById(id);
      if (tvPgcTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a FrameLayout
      // throws ClassCastException here.
      return new LayoutContinuousPgcV2Binding((FrameLayout) rootView, clsPgc, ivPgc, tvPgcTips,
          tvPgcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
