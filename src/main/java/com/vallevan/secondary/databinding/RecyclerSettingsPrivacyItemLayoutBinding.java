/*
 * Binds one privacy option item in settings. It holds a title, a description and a TvRecyclerView
 * of options inside a LinearLayout. inflate builds the tree and hands it to bind. bind looks up
 * rvOptions, tvDesc and tvTitle in that order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.TvRecyclerView;

/**
 * 设置界面隐私项样式
 */
public final class RecyclerSettingsPrivacyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The options list inside the item; its adapter and items are set by callers, not here.
   */
  @NonNull
  public final TvRecyclerView rvOptions;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private RecyclerSettingsPrivacyItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TvRecyclerView rvOptions, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvOptions = rvOptions;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSettingsPrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSettingsPrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment waits for the check below, which needs a
    // non-null parent.
    View root = inflater.inflate(LayoutRes6.recycler_settings_privacy_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSettingsPrivacyItemLayoutBinding bind(@NonNull View rootView) {
    // Reassigned per lookup; if rvOptions is found but tvDesc is not, the error names tvDesc.
    int id;
    missingId: {
      id = IdRes5.rvOptions;
      TvRecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = IdRes5.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = IdRes5.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException for a
      // non-LinearLayout root.
      return new RecyclerSettingsPrivacyItemLayoutBinding((LinearLayout) rootView, rvOptions,
          tvDesc, tvTitle);
    }
    // Reached only via a break; gives the missing id's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
