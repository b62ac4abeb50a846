/*
 * Binds recycler_settings_privacy_item_layout: a LinearLayout root holding a title TextView, a
 * description TextView and a TvRecyclerView of options. inflate may add the root to a parent and
 * then calls bind, which looks up rvOptions, tvDesc and tvTitle. The first missing id stops the
 * lookups and is reported by resource name in a NullPointerException. A constructed binding
 * therefore holds non-null references to all three views.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class RecyclerSettingsPrivacyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // Shortcut for a detached item: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSettingsPrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is attached below only if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recycler_settings_privacy_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSettingsPrivacyItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // The lookup order decides which id is reported when several are absent: rvOptions is checked
    // first and tvTitle last.
    missingId: {
      id = R.id.rvOptions;
      TvRecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecyclerSettingsPrivacyItemLayoutBinding((LinearLayout) rootView, rvOptions, tvDesc,
          tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
