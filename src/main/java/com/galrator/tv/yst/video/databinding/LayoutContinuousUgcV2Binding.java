/*
 * Binds a layout with a FrameLayout root holding a SimpleDraweeView iv_ugc and two TextViews,
 * tv_ugc_tips and tv_ugc_title. inflate builds layout_continuous_ugc_v2 and forwards the root to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first absent one, so every public field is non-null once construction returns.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.video.VideoLayoutIds;
import com.galrator.tv.yst.video.VideoViewIds;

public final class LayoutContinuousUgcV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Fresco view, which loads its image from a URI through setImageURI or a controller.
   */
  @NonNull
  public final SimpleDraweeView ivUgc;

  @NonNull
  public final TextView tvUgcTips;

  @NonNull
  public final TextView tvUgcTitle;

  private LayoutContinuousUgcV2Binding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivUgc, @NonNull TextView tvUgcTips, @NonNull TextView tvUgcTitle) {
    this.rootView = rootView;
    this.ivUgc = ivUgc;
    this.tvUgcTips = tvUgcTips;
    this.tvUgcTitle = tvUgcTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContinuousUgcV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContinuousUgcV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(VideoLayoutIds.layout_continuous_ugc_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContinuousUgcV2Binding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the search, so whichever lookup breaks out leaves the id that
    // getResourceName turns into the message. For example, a missing tv_ugc_title gives a name
    // ending in id/tv_ugc_title.
    missingId: {
      id = VideoViewIds.iv_ugc;
      SimpleDraweeView ivUgc = rootView.findViewById(id);
      if (ivUgc == null) {
        break missingId;
      }

      id = VideoViewIds.tv_ugc_tips;
      TextView tvUgcTips = rootView.findViewById(id);
      if (tvUgcTips == null) {
        break missingId;
      }

      id = VideoViewIds.tv_ugc_title;
      TextView tvUgcTitle = rootView.findViewById(id);
      if (tvUgcTitle == null) {
        break missingId;
      }

      return new LayoutContinuousUgcV2Binding((FrameLayout) rootView, ivUgc, tvUgcTips, tvUgcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
