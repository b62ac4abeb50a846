/*
 * Binds a FrameLayout-rooted layout to typed fields and exposes its single TvRecyclerView. Both
 * inflate overloads pass the inflated root to bind, which looks the list up by id and either
 * builds the binding or throws an exception naming the missing id.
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
    // Passing parent with false lets parent supply layout params without attaching the root;
    // attaching is done by hand below, so attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.fragment_settings_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPrivacyLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvPrivacySettings;
      TvRecyclerView rvPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacySettings == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentSettingsPrivacyLayoutBinding((FrameLayout) rootView, rvPrivacySettings);
    }
    // Reached only through the break, with id still set to the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
