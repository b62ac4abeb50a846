/*
 * Gives typed access to the privacy settings screen: a FrameLayout root that holds one
 * TvRecyclerView. Callers inflate the layout with inflate, or pass an existing root to bind. bind
 * fails with an exception naming the ID if the list view is absent.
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

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentSettingsPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvRecyclerView rvPrivacySettings;

  private FragmentSettingsPrivacyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TvRecyclerView rvPrivacySettings) {
    this.rootView = rootView;
    this.rvPrivacySettings = rvPrivacySettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout root rather than
    // the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_settings_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup. If it fails, id still holds this ID for the error below.
      id = ViewIds.rvPrivacySettings;
      TvRecyclerView rvPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacySettings == null) {
        break missingId;
      }

      // The cast to FrameLayout throws a ClassCastException if the root has a different type.
      return new FragmentSettingsPrivacyLayoutBinding((FrameLayout) rootView, rvPrivacySettings);
    }
    // The message ends with the full resource name of rvPrivacySettings, the only ID this method
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
