/*
 * Binds the activity_settings_new layout, whose root is a FrameLayout, to typed fields for a set
 * of list, container and scroll views found beneath it. The two inflate overloads create the tree
 * and pass its root to bind, and bind can also take a tree that already exists. bind looks up each
 * required view in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivitySettingsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout debugLayout;

  /**
   * Set from the root view itself, not from a child lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout layoutAutoStart;

  @NonNull
  public final LinearLayout llSettingAutoplay;

  @NonNull
  public final LinearLayout llSettingList;

  @NonNull
  public final ScrollView scrollSettingContainer;

  /**
   * Declared as a plain RecyclerView while its neighbours are TvRecyclerView, so the view under
   * setting_auto_start only has to be a RecyclerView.
   */
  @NonNull
  public final RecyclerView settingAutoStart;

  @NonNull
  public final TvRecyclerView settingFormat;

  @NonNull
  public final TvRecyclerView settingRv1;

  @NonNull
  public final TvRecyclerView settingRv11;

  @NonNull
  public final TvRecyclerView settingRv12;

  @NonNull
  public final TvRecyclerView settingRv13;

  @NonNull
  public final TvRecyclerView settingRv2;

  @NonNull
  public final TvRecyclerView settingRv3;

  @NonNull
  public final TvRecyclerView settingRvAutoplay;

  @NonNull
  public final TvRecyclerView switchDebug;

  private ActivitySettingsNewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout debugLayout, @NonNull FrameLayout frame,
      @NonNull LinearLayout layoutAutoStart, @NonNull LinearLayout llSettingAutoplay,
      @NonNull LinearLayout llSettingList, @NonNull ScrollView scrollSettingContainer,
      @NonNull RecyclerView settingAutoStart, @NonNull TvRecyclerView settingFormat,
      @NonNull TvRecyclerView settingRv1, @NonNull TvRecyclerView settingRv11,
      @NonNull TvRecyclerView settingRv12, @NonNull TvRecyclerView settingRv13,
      @NonNull TvRecyclerView settingRv2, @NonNull TvRecyclerView settingRv3,
      @NonNull TvRecyclerView settingRvAutoplay, @NonNull TvRecyclerView switchDebug) {
    this.rootView = rootView;
    this.debugLayout = debugLayout;
    this.frame = frame;
    this.layoutAutoStart = layoutAutoStart;
    this.llSettingAutoplay = llSettingAutoplay;
    this.llSettingList = llSettingList;
    this.scrollSettingContainer = scrollSettingContainer;
    this.settingAutoStart = settingAutoStart;
    this.settingFormat = settingFormat;
    this.settingRv1 = settingRv1;
    this.settingRv11 = settingRv11;
    this.settingRv12 = settingRv12;
    this.settingRv13 = settingRv13;
    this.settingRv2 = settingRv2;
    this.settingRv3 = settingRv3;
    this.settingRvAutoplay = settingRvAutoplay;
    this.switchDebug = switchDebug;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's own layout params come only
    // from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root and not the parent, which
    // bind needs. Adding to the parent happens separately below, and parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit point for every missing view. Each break skips the
    // constructor call and lands on the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.debug_layout;
      // The lookup is generic, so a view found under this id but of another class fails with
      // ClassCastException on assignment rather than returning null.
      LinearLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      // The root is cast instead of looked up, and id is left unchanged. If the root is not a
      // FrameLayout, a ClassCastException is thrown before any later lookup runs.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.layout_auto_start;
      LinearLayout layoutAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoStart == null) {
        break missingId;
      }

      id = R.id.ll_setting_autoplay;
      LinearLayout llSettingAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (llSettingAutoplay == null) {
        break missingId;
      }

      id = R.id.ll_setting_list;
      LinearLayout llSettingList = ViewBindings.findChildViewById(rootView, id);
      if (llSettingList == null) {
        break missingId;
      }

      id = R.id.scroll_setting_container;
      ScrollView scrollSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollSettingContainer == null) {
        break missingId;
      }

      id = R.id.setting_auto_start;
      RecyclerView settingAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (settingAutoStart == null) {
        break missingId;
      }

      id = R.id.setting_format;
      TvRecyclerView settingFormat = ViewBindings.findChildViewById(rootView, id);
      if (settingFormat == null) {
        break missingId;
      }

      // The setting_rv lookups run in the order 1, 11, 12, 13, 2, 3. That order decides which id
      // is reported when several are missing.
      id = R.id.setting_rv_1;
      TvRecyclerView settingRv1 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv1 == null) {
        break missingId;
      }

      id = R.id.setting_rv_11;
      TvRecyclerView settingRv11 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv11 == null) {
        break missingId;
      }

      id = R.id.setting_rv_12;
      TvRecyclerView settingRv12 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv12 == null) {
        break missingId;
      }

      id = R.id.setting_rv_13;
      TvRecyclerView settingRv13 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv13 == null) {
        break missingId;
      }

      id = R.id.setting_rv_2;
      TvRecyclerView settingRv2 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv2 == null) {
        break missingId;
      }

      id = R.id.setting_rv_3;
      TvRecyclerView settingRv3 = ViewBindings.findChildViewById(rootView, id);
      if (settingRv3 == null) {
        break missingId;
      }

      id = R.id.setting_rv_autoplay;
      TvRecyclerView settingRvAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (settingRvAutoplay == null) {
        break missingId;
      }

      id = R.id.switch_debug;
      TvRecyclerView switchDebug = ViewBindings.findChildViewById(rootView, id);
      if (switchDebug == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding's root and once as frame, after the same
      // FrameLayout cast.
      return new ActivitySettingsNewBinding((FrameLayout) rootView, debugLayout, frame,
          layoutAutoStart, llSettingAutoplay, llSettingList, scrollSettingContainer,
          settingAutoStart, settingFormat, settingRv1, settingRv11, settingRv12, settingRv13,
          settingRv2, settingRv3, settingRvAutoplay, switchDebug);
    }
    // Runs only after a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
