/*
 * Binds Layouts.activity_setting, whose root is a LinearLayout, to typed fields for a fragment
 * container, a TvRecyclerView and a BoldTextView title. inflate builds the tree and calls bind.
 * bind resolves the children in a fixed order and throws with the name of the first absent ID. The
 * root is exposed twice, through getRoot and as activitySettingRootLayout.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activitySettingFragmentContainer;

  @NonNull
  public final TvRecyclerView activitySettingRecyclerView;

  /**
   * The same object as rootView; bind assigns it by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayout activitySettingRootLayout;

  @NonNull
  public final BoldTextView activitySettingTitle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activitySettingFragmentContainer,
      @NonNull TvRecyclerView activitySettingRecyclerView,
      @NonNull LinearLayout activitySettingRootLayout, @NonNull BoldTextView activitySettingTitle) {
    this.rootView = rootView;
    this.activitySettingFragmentContainer = activitySettingFragmentContainer;
    this.activitySettingRecyclerView = activitySettingRecyclerView;
    this.activitySettingRootLayout = activitySettingRootLayout;
    this.activitySettingTitle = activitySettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(Layouts.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it names the missing view. For example, if
      // the fragment container and recycler view resolve but the title does not, the message names
      // activity_setting_title.
      id = ViewIds.activity_setting_fragment_container;
      FrameLayout activitySettingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingFragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.activity_setting_recycler_view;
      TvRecyclerView activitySettingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingRecyclerView == null) {
        break missingId;
      }

      // This cast sits between lookups without touching id. findChildViewById never matches
      // rootView itself, so the root cannot be found by ID here. A root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout activitySettingRootLayout = (LinearLayout) rootView;

      id = ViewIds.activity_setting_title;
      BoldTextView activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView,
          activitySettingFragmentContainer, activitySettingRecyclerView,
          activitySettingRootLayout, activitySettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
