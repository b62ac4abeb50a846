/*
 * Inflates or wraps the fragment_player_lab layout, whose root is a NestedScrollView, and exposes
 * its views as typed fields. Six children are found by ID: three TextViews, a SettingItem, a
 * TvRecyclerView and a LinearLayout. scrollView is not looked up; it is the root itself. Both
 * inflate overloads pass the new view to bind. bind checks the IDs in order and throws a
 * NullPointerException naming the first missing one.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.ui.settingsecondary.SettingItem;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentPlayerLabBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView playerLabInfo;

  @NonNull
  public final TextView playerLabManualMemu;

  @NonNull
  public final SettingItem playerLabResetSetting;

  @NonNull
  public final TvRecyclerView playerLabSettingContainer;

  @NonNull
  public final LinearLayout playerLabSettingRoot;

  @NonNull
  public final TextView playerLabTitle;

  /**
   * Assigned from the root cast instead of a lookup, so it can never be missing. It only needs the
   * root to be a NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentPlayerLabBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView playerLabInfo, @NonNull TextView playerLabManualMemu,
      @NonNull SettingItem playerLabResetSetting,
      @NonNull TvRecyclerView playerLabSettingContainer,
      @NonNull LinearLayout playerLabSettingRoot, @NonNull TextView playerLabTitle,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.playerLabInfo = playerLabInfo;
    this.playerLabManualMemu = playerLabManualMemu;
    this.playerLabResetSetting = playerLabResetSetting;
    this.playerLabSettingContainer = playerLabSettingContainer;
    this.playerLabSettingRoot = playerLabSettingRoot;
    this.playerLabTitle = playerLabTitle;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerLabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is attached by addView below. A null parent is
    // only allowed when attachToParent is false.
    View root = inflater.inflate(LayoutIds.fragment_player_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerLabBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the first absent ID. For example, if
    // player_lab_info and player_lab_manual_memu are found but player_lab_reset_setting is not,
    // the message names player_lab_reset_setting and the last three IDs go unchecked.
    missingId: {
      id = ViewIds.player_lab_info;
      TextView playerLabInfo = ViewBindings.findChildViewById(rootView, id);
      if (playerLabInfo == null) {
        break missingId;
      }

      id = ViewIds.player_lab_manual_memu;
      TextView playerLabManualMemu = ViewBindings.findChildViewById(rootView, id);
      if (playerLabManualMemu == null) {
        break missingId;
      }

      id = ViewIds.player_lab_reset_setting;
      SettingItem playerLabResetSetting = ViewBindings.findChildViewById(rootView, id);
      if (playerLabResetSetting == null) {
        break missingId;
      }

      id = ViewIds.player_lab_setting_container;
      TvRecyclerView playerLabSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerLabSettingContainer == null) {
        break missingId;
      }

      id = ViewIds.player_lab_setting_root;
      LinearLayout playerLabSettingRoot = ViewBindings.findChildViewById(rootView, id);
      if (playerLabSettingRoot == null) {
        break missingId;
      }

      id = ViewIds.player_lab_title;
      TextView playerLabTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerLabTitle == null) {
        break missingId;
      }

      // This cast runs after all six lookups, so a missing child is reported before a wrong root
      // type, which throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentPlayerLabBinding((NestedScrollView) rootView, playerLabInfo,
          playerLabManualMemu, playerLabResetSetting, playerLabSettingContainer,
          playerLabSettingRoot, playerLabTitle, scrollView);
    }
    // getResourceName converts the numeric ID into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
