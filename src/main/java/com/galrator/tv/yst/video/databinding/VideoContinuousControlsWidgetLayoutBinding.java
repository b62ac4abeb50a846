/*
 * Binds the video_continuous_controls_widget_layout resource to typed fields; its RelativeLayout
 * root holds three ViewStub placeholders. inflate builds the layout and passes its root to bind.
 * bind looks up the stubs in order 1, 2, 3 and throws a NullPointerException naming the first one
 * absent. An inflated ViewStub removes itself from the hierarchy, so bind succeeds only while all
 * three stubs are still uninflated.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class VideoContinuousControlsWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Keeps a reference to the stub object itself. After inflation the stub is detached, and the
   * view it produced is a separate object reached some other way.
   */
  @NonNull
  public final ViewStub continuousControlsViewStubStyle1;

  @NonNull
  public final ViewStub continuousControlsViewStubStyle2;

  @NonNull
  public final ViewStub continuousControlsViewStubStyle3;

  private VideoContinuousControlsWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub continuousControlsViewStubStyle1,
      @NonNull ViewStub continuousControlsViewStubStyle2,
      @NonNull ViewStub continuousControlsViewStubStyle3) {
    this.rootView = rootView;
    this.continuousControlsViewStubStyle1 = continuousControlsViewStubStyle1;
    this.continuousControlsViewStubStyle2 = continuousControlsViewStubStyle2;
    this.continuousControlsViewStubStyle3 = continuousControlsViewStubStyle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out with id naming the missing stub. For example, if stubs 1 and 2
    // are found but stub 3 is not, id ends as IdRes9.continuous_controls_view_stub_style_3 and the
    // message names that resource.
    missingId: {
      id = IdRes9.continuous_controls_view_stub_style_1;
      ViewStub continuousControlsViewStubStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (continuousControlsViewStubStyle1 == null) {
        break missingId;
      }

      id = IdRes9.continuous_controls_view_stub_style_2;
      ViewStub continuousControlsViewStubStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (continuousControlsViewStubStyle2 == null) {
        break missingId;
      }

      id = IdRes9.continuous_controls_view_stub_style_3;
      ViewStub continuousControlsViewStubStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (continuousControlsViewStubStyle3 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root that is not a RelativeLayout
      // therefore throws ClassCastException here rather than the missing-view error.
      return new VideoContinuousControlsWidgetLayoutBinding((RelativeLayout) rootView,
          continuousControlsViewStubStyle1, continuousControlsViewStubStyle2,
          continuousControlsViewStubStyle3);
    }
    // Reached only through a break, with id holding the ID of the first stub not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContinuousControlsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters because attachToParent is held false. Any attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.video_continuous_controls_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
