/*
 * Binds the history sub-layout: a LinearLayout root, exposed again as activitySettingRootLayout,
 * holding a fragment container, a bold title, a top bar, a left tab list and a child play-history
 * text button. Callers inflate through either inflate method, which hands the new root to bind, or
 * call bind on an existing root. bind looks up the five child views by id in field order and
 * throws on the first one absent, so a returned binding always has every field set.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityHistorySubLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityHistoryFragmentContainer;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final LinearLayout activitySettingRootLayout;

  @NonNull
  public final BoldTextView activitySettingTitle;

  @NonNull
  public final LinearLayout llTopBar;

  @NonNull
  public final TvRecyclerView rvLeftTab;

  @NonNull
  public final TextView tvChildPlayHistoryButton;

  /**
   * Private; bind is the only caller, and it calls only after every lookup has passed.
   */
  private ActivityHistorySubLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityHistoryFragmentContainer,
      @NonNull LinearLayout activitySettingRootLayout, @NonNull BoldTextView activitySettingTitle,
      @NonNull LinearLayout llTopBar, @NonNull TvRecyclerView rvLeftTab,
      @NonNull TextView tvChildPlayHistoryButton) {
    this.rootView = rootView;
    this.activityHistoryFragmentContainer = activityHistoryFragmentContainer;
    this.activitySettingRootLayout = activitySettingRootLayout;
    this.activitySettingTitle = activitySettingTitle;
    this.llTopBar = llTopBar;
    this.rvLeftTab = rvLeftTab;
    this.tvChildPlayHistoryButton = tvChildPlayHistoryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistorySubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistorySubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params during inflation; adding the root to it happens below and
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(Layouts.activity_history_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistorySubLayoutBinding bind(@NonNull View rootView) {
    // Records the id under lookup, so the error names the first missing view. For example, it is
    // ViewIds.ll_top_bar when the fragment container and title were found.
    int id;
    missingId: {
      id = ViewIds.activity_history_fragment_container;
      FrameLayout activityHistoryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryFragmentContainer == null) {
        break missingId;
      }

      // Runs between the first and second lookups, with no null check. A root that is not a
      // LinearLayout throws ClassCastException here, after the fragment container lookup has
      // already passed.
      LinearLayout activitySettingRootLayout = (LinearLayout) rootView;

      id = ViewIds.activity_setting_title;
      BoldTextView activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      id = ViewIds.ll_top_bar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = ViewIds.rv_left_tab;
      TvRecyclerView rvLeftTab = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftTab == null) {
        break missingId;
      }

      id = ViewIds.tv_child_play_history_button;
      TextView tvChildPlayHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (tvChildPlayHistoryButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new ActivityHistorySubLayoutBinding((LinearLayout) rootView,
          activityHistoryFragmentContainer, activitySettingRootLayout, activitySettingTitle,
          llTopBar, rvLeftTab, tvChildPlayHistoryButton);
    }
    // Converts the failed id to its resource name, which the NullPointerException below carries in
    // its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
