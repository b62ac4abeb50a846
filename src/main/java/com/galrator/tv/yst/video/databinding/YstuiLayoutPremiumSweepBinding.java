/*
 * Binds the ystui_layout_premium_sweep layout: a ConstraintLayout root containing a
 * ConstraintLayout container, an ImageView and a plain View. inflate creates the root detached,
 * attaches it on request, and binds it. bind requires all three children, checks them in a fixed
 * order, and reports the first absent one by resource name.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

/**
 * A view binding class for the layout <code>ystui_layout_premium_sweep.xml</code>
 */
public final class YstuiLayoutPremiumSweepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView although both are ConstraintLayouts, since it is looked up by ID below
   * the root.
   */
  @NonNull
  public final ConstraintLayout clTansContainer;

  @NonNull
  public final ImageView ivSweepMask;

  /**
   * Typed only as View, so callers get no narrower type, and a view of any kind under that ID
   * satisfies bind.
   */
  @NonNull
  public final View viewSweepStrip;

  private YstuiLayoutPremiumSweepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTansContainer, @NonNull ImageView ivSweepMask,
      @NonNull View viewSweepStrip) {
    this.rootView = rootView;
    this.clTansContainer = clTansContainer;
    this.ivSweepMask = ivSweepMask;
    this.viewSweepStrip = viewSweepStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiLayoutPremiumSweepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiLayoutPremiumSweepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the next step.
    View root = inflater.inflate(LayoutRes10.ystui_layout_premium_sweep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiLayoutPremiumSweepBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    missingId: {
      // Checks go clTansContainer, ivSweepMask, viewSweepStrip; if the last two are both absent,
      // id stops at ivSweepMask and only that ID is reported.
      id = IdRes9.clTansContainer;
      ConstraintLayout clTansContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTansContainer == null) {
        break missingId;
      }

      id = IdRes9.ivSweepMask;
      ImageView ivSweepMask = ViewBindings.findChildViewById(rootView, id);
      if (ivSweepMask == null) {
        break missingId;
      }

      id = IdRes9.viewSweepStrip;
      View viewSweepStrip = ViewBindings.findChildViewById(rootView, id);
      if (viewSweepStrip == null) {
        break missingId;
      }

      // The root cast happens last, after all three children were found.
      return new YstuiLayoutPremiumSweepBinding((ConstraintLayout) rootView, clTansContainer,
          ivSweepMask, viewSweepStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
