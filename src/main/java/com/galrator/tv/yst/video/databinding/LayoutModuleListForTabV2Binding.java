/*
 * Binds a layout whose root view is itself a RecyclerView, so bind looks up no children. bind
 * rejects a null root and casts it, and inflate builds layout_module_list_for_tab_v2 before
 * delegating to bind.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.video.VideoLayoutIds;

public final class LayoutModuleListForTabV2Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object that getRoot returns, since both come from the one cast root.
   */
  @NonNull
  public final RecyclerView playerDetailVerticalRv;

  private LayoutModuleListForTabV2Binding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView playerDetailVerticalRv) {
    this.rootView = rootView;
    this.playerDetailVerticalRv = playerDetailVerticalRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleListForTabV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModuleListForTabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(VideoLayoutIds.layout_module_list_for_tab_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModuleListForTabV2Binding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding holding a null root could be
    // built. Instead, a null root fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView playerDetailVerticalRv = (RecyclerView) rootView;

    return new LayoutModuleListForTabV2Binding((RecyclerView) rootView, playerDetailVerticalRv);
  }
}
