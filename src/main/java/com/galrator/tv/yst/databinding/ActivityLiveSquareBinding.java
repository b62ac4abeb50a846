/*
 * Binds the activity_live_square layout, whose only referenced view is its ConstraintLayout root.
 * bind checks the root for null and casts it, so liveSquareLayout and getRoot() return the same
 * object and no child lookup can fail.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityLiveSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout liveSquareLayout;

  private ActivityLiveSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout liveSquareLayout) {
    this.rootView = rootView;
    this.liveSquareLayout = liveSquareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method always returns the layout root; parent, when given, only
    // contributes layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_live_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveSquareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    ConstraintLayout liveSquareLayout = (ConstraintLayout) rootView;

    return new ActivityLiveSquareBinding((ConstraintLayout) rootView, liveSquareLayout);
  }
}
