/*
 * Binds the activity_ad_play layout, a FrameLayout root that holds one required child FrameLayout.
 * Both inflate overloads end in bind, which looks the child up by ID and throws if it is absent,
 * so every returned binding has non-null views.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class ActivityAdPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout uiFlPlayRoot;

  @NonNull
  public final FrameLayout uiFlVideo;

  private ActivityAdPlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout uiFlPlayRoot,
      @NonNull FrameLayout uiFlVideo) {
    this.rootView = rootView;
    this.uiFlPlayRoot = uiFlPlayRoot;
    this.uiFlVideo = uiFlVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so bind receives the layout root and not the
    // parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ad_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as uiFlPlayRoot, so rootView and uiFlPlayRoot refer to the same
      // object.
      FrameLayout uiFlPlayRoot = (FrameLayout) rootView;

      id = R.id.ui_fl_video;
      FrameLayout uiFlVideo = ViewBindings.findChildViewById(rootView, id);
      if (uiFlVideo == null) {
        break missingId;
      }

      return new ActivityAdPlayBinding((FrameLayout) rootView, uiFlPlayRoot, uiFlVideo);
    }
    // id can only hold ui_fl_video here, the single lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
