/*
 * Binds a layout with a FrameLayout root and one required TextView, tv_next_ep_tips, which callers
 * reach through a public field. inflate builds the hierarchy from layout_continuous_next_ep_v2 and
 * passes its root to bind, which finds the TextView or throws a NullPointerException naming the
 * missing id.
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

import com.galrator.tv.yst.video.VideoLayoutIds;
import com.galrator.tv.yst.video.VideoViewIds;

public final class LayoutContinuousNextEpV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNextEpTips;

  private LayoutContinuousNextEpV2Binding(@NonNull FrameLayout rootView,
      @NonNull TextView tvNextEpTips) {
    this.rootView = rootView;
    this.tvNextEpTips = tvNextEpTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContinuousNextEpV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContinuousNextEpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root rather than the parent.
    // Attaching is left to addView, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(VideoLayoutIds.layout_continuous_next_ep_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContinuousNextEpV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = VideoViewIds.tv_next_ep_tips;
      // findViewById is generic, so a view of another type under this id fails here with
      // ClassCastException, not with the missing-view message.
      TextView tvNextEpTips = rootView.findViewById(id);
      if (tvNextEpTips == null) {
        break missingId;
      }

      return new LayoutContinuousNextEpV2Binding((FrameLayout) rootView, tvNextEpTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
