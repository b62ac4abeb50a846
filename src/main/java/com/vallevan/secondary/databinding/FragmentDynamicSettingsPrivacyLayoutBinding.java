/*
 * Binds a layout whose FrameLayout root holds a single required dynamic view container; bind looks
 * that child up by id and exposes the root again as flContainer.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.dynamicview2.view.widget.DynamicViewContainer;

public final class FragmentDynamicSettingsPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DynamicViewContainer dynamicView;

  /**
   * Not a separate view: it is the root, so flContainer and getRoot return the same object.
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
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicSettingsPrivacyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added by addView after inflating, so parent must be
    // non-null in that case.
    View root = inflater.inflate(LayoutIds.fragment_dynamic_settings_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicSettingsPrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so id is always ViewIds.dynamicView when the block is left by
    // break.
    missingId: {
      id = ViewIds.dynamicView;
      DynamicViewContainer dynamicView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicView == null) {
        break missingId;
      }

      // Cast after the lookup; a root that is not a FrameLayout throws ClassCastException instead
      // of the missing-id exception.
      FrameLayout flContainer = (FrameLayout) rootView;

      return new FragmentDynamicSettingsPrivacyLayoutBinding((FrameLayout) rootView, dynamicView,
          flContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
