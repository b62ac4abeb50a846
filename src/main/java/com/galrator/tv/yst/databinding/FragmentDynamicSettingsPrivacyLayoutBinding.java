/*
 * Binds fragment_dynamic_settings_privacy_layout, whose root must be a FrameLayout, to a holder
 * with one looked-up child, dynamicView, and flContainer, which is the root itself. inflate builds
 * the tree and delegates to bind. A missing dynamicView ends in a NullPointerException that names
 * its resource.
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

import com.bilibili.dynamicview2.view.widget.DynamicViewContainer;
import com.galrator.tv.yst.R;

public final class FragmentDynamicSettingsPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DynamicViewContainer dynamicView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final FrameLayout flContainer;

  private FragmentDynamicSettingsPrivacyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull DynamicViewContainer dynamicView, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.dynamicView = dynamicView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicSettingsPrivacyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicSettingsPrivacyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent; the inflater itself never attaches, so the
    // root is added by hand.
    View root = inflater.inflate(R.layout.fragment_dynamic_settings_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicSettingsPrivacyLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.dynamicView;
      DynamicViewContainer dynamicView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicView == null) {
        break missingId;
      }

      // Reached only after dynamicView is found, so a wrong root type shows up here as
      // ClassCastException rather than as a missing-view error.
      FrameLayout flContainer;
      flContainer = (FrameLayout) rootView;

      return new FragmentDynamicSettingsPrivacyLayoutBinding((FrameLayout) rootView, dynamicView,
          flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
