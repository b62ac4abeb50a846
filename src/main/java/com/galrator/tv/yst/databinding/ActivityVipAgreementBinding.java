/*
 * Wraps the activity_vip_agreement layout, whose root is itself a FrameLayout, so no child views
 * are looked up. It follows the same path of inflating without attaching and then calling bind.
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

public final class ActivityVipAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  private ActivityVipAgreementBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipAgreementBinding bind(@NonNull View rootView) {
    // bind is public and can be called directly, so an explicit check gives a named exception for
    // a null root before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is done here: frame is the root view itself, so the frame field and getRoot
    // return the same object. A root that is not a FrameLayout fails this cast.
    FrameLayout frame = (FrameLayout) rootView;

    return new ActivityVipAgreementBinding((FrameLayout) rootView, frame);
  }
}
