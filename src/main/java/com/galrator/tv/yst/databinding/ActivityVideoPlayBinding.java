/*
 * Binds the activity_video_play layout. The root FrameLayout is exposed both through getRoot and
 * as uiFlPlayRoot, while the video container and the cover layout are looked up by id. inflate
 * creates the view tree and passes its root to bind, which throws an exception naming the first id
 * it cannot resolve.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout uiFlPlayRoot;

  @NonNull
  public final FrameLayout uiFlVideo;

  @NonNull
  public final UniteTitleCoverLayout uniteCoverLayout;

  private ActivityVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout uiFlPlayRoot, @NonNull FrameLayout uiFlVideo,
      @NonNull UniteTitleCoverLayout uniteCoverLayout) {
    this.rootView = rootView;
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
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // uiFlPlayRoot is the root itself, so id is not yet assigned at this point. Every break
      // below comes only after a later lookup has set id, which keeps the error path's use of id
      // definitely assigned.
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

      // rootView and uiFlPlayRoot both receive the same object.
      return new ActivityVideoPlayBinding((FrameLayout) rootView, uiFlPlayRoot, uiFlVideo,
          uniteCoverLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
