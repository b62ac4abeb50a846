/*
 * Wraps a layout whose root is a single SettingItem, exposed both as the root and as viewSettings.
 * inflate builds it detached and attaches it only when asked, and bind rejects null, then casts
 * the root with no id lookup.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.galrator.tv.yst.ui.settingsecondary.SettingItem;

public final class YstuiSettingsCategoryDefaultItemNormalBinding implements ViewBinding {
  @NonNull
  private final SettingItem rootView;

  @NonNull
  public final SettingItem viewSettings;

  private YstuiSettingsCategoryDefaultItemNormalBinding(@NonNull SettingItem rootView,
      @NonNull SettingItem viewSettings) {
    this.rootView = rootView;
    this.viewSettings = viewSettings;
  }

  @Override
  @NonNull
  public SettingItem getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiSettingsCategoryDefaultItemNormalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiSettingsCategoryDefaultItemNormalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ystui_settings_category_default_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiSettingsCategoryDefaultItemNormalBinding bind(@NonNull View rootView) {
    // Needed because casting null would not fail, which would leave both fields null despite their
    // annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewSettings and rootView refer to the same object; a root of another class raises
    // ClassCastException here.
    SettingItem viewSettings = (SettingItem) rootView;

    return new YstuiSettingsCategoryDefaultItemNormalBinding((SettingItem) rootView, viewSettings);
  }
}
