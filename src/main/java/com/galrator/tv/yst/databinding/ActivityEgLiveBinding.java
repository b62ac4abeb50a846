/*
 * Binds the live layout: a FrameLayout root, also exposed as uiFlPlayRoot, holding an error-tip
 * text view, a video FrameLayout and a UniteTitleCoverLayout. bind checks the three children by ID
 * in order and throws, naming the first absent one.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

@SuppressWarnings("unused")
public final class ActivityEgLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvErrorTips;

  /**
   * Same object as the root; bind assigns it without a lookup.
   */
  @NonNull
  public final FrameLayout uiFlPlayRoot;

  @NonNull
  public final FrameLayout uiFlVideo;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  /**
   * Private; only bind calls it, after every child has been found.
   */
  private ActivityEgLiveBinding(@NonNull FrameLayout rootView, @NonNull TextView tvErrorTips,
      @NonNull FrameLayout uiFlPlayRoot, @NonNull FrameLayout uiFlVideo,
      @NonNull UniteTitleCoverLayout uniteCoverLayout) {
    this.rootView = rootView;
    this.tvErrorTips = tvErrorTips;
    this.uiFlPlayRoot = uiFlPlayRoot;
    this.uiFlVideo = uiFlVideo;
    this.uniteCoverLayout = uniteCoverLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEgLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEgLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the layout root. The optional addView below
    // then attaches it, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_eg_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEgLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_error_tips;
      TextView tvErrorTips = rootView.findViewById(id);
      if (tvErrorTips == null) {
        break missingId;
      }

      // No lookup is made for the root field, so id keeps R.id.tv_error_tips until the next
      // assignment.
      FrameLayout uiFlPlayRoot = (FrameLayout) rootView;

      id = R.id.ui_fl_video;
      FrameLayout uiFlVideo = rootView.findViewById(id);
      if (uiFlVideo == null) {
        break missingId;
      }

      id = R.id.unite_cover_layout;
      UniteTitleCoverLayout uniteCoverLayout = rootView.findViewById(id);
      if (uniteCoverLayout == null) {
        break missingId;
      }

      return new ActivityEgLiveBinding((FrameLayout) rootView, tvErrorTips, uiFlPlayRoot, uiFlVideo,
          uniteCoverLayout);
    }
    // If ui_fl_video is absent, id is R.id.ui_fl_video here and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
