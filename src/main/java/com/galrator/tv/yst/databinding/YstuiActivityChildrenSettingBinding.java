/*
 * Binds the two required views of the children-setting screen, a TvRecyclerView list and its title
 * text, to final fields. inflate builds ystui_activity_children_setting and hands the root to
 * bind. bind stops at the first absent id and throws a NullPointerException carrying its resource
 * name. The root must also be a ConstraintLayout, or the final cast fails.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class YstuiActivityChildrenSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TvRecyclerView rvChildrenSetting;

  @NonNull
  public final TextView tvTitleChildrenSetting;

  private YstuiActivityChildrenSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TvRecyclerView rvChildrenSetting, @NonNull TextView tvTitleChildrenSetting) {
    this.rootView = rootView;
    this.rvChildrenSetting = rvChildrenSetting;
    this.tvTitleChildrenSetting = tvTitleChildrenSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiActivityChildrenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiActivityChildrenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens by hand and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.ystui_activity_children_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiActivityChildrenSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in 'id'.
    int id;
    missingId: {
      // The list is looked up first, so if both children are missing the message names
      // rv_children_setting.
      id = R.id.rv_children_setting;
      TvRecyclerView rvChildrenSetting = rootView.findViewById(id);
      if (rvChildrenSetting == null) {
        break missingId;
      }

      id = R.id.tv_title_children_setting;
      TextView tvTitleChildrenSetting = rootView.findViewById(id);
      if (tvTitleChildrenSetting == null) {
        break missingId;
      }

      // The cast runs after both lookups. A non-ConstraintLayout root with both children present
      // throws ClassCastException.
      return new YstuiActivityChildrenSettingBinding((ConstraintLayout) rootView,
          rvChildrenSetting, tvTitleChildrenSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
