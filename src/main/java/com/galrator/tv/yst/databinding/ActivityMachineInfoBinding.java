/*
 * Binds a layout whose top view is a FrameLayout and which holds two required children, a
 * TvTextView and a TextView, and also exposes the root itself as frame. Both inflate methods end
 * in bind, which throws with the full resource name of the first child it cannot find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvTextView;

public final class ActivityMachineInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up by id.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TvTextView machineInfo;

  @NonNull
  public final TextView uiTvTribeVersion;

  private ActivityMachineInfoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull TvTextView machineInfo, @NonNull TextView uiTvTribeVersion) {
    this.rootView = rootView;
    this.frame = frame;
    this.machineInfo = machineInfo;
    this.uiTvTribeVersion = uiTvTribeVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMachineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMachineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_machine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMachineInfoBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first one not found is reported.
    int id;
    missingId: {
      // The root cannot be found by id, because the child search looks only beneath it. This cast
      // fails with ClassCastException if the top view is not a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.machine_info;
      TvTextView machineInfo = ViewBindings.findChildViewById(rootView, id);
      if (machineInfo == null) {
        break missingId;
      }

      id = R.id.ui_tv_tribe_version;
      TextView uiTvTribeVersion = ViewBindings.findChildViewById(rootView, id);
      if (uiTvTribeVersion == null) {
        break missingId;
      }

      return new ActivityMachineInfoBinding((FrameLayout) rootView, frame, machineInfo,
          uiTvTribeVersion);
    }
    // For example, a missing ui_tv_tribe_version yields a message ending in
    // ":id/ui_tv_tribe_version".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
