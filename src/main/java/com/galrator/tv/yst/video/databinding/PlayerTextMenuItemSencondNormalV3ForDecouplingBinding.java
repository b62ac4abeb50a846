/*
 * Wraps a layout whose single root view is a PlayerMenuSecondViewV3ForDecoupling, with no children
 * looked up; both inflate overloads produce an unattached root, add it to the parent only on
 * request, and pass it to bind, which casts it.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3ForDecoupling;

public final class PlayerTextMenuItemSencondNormalV3ForDecouplingBinding implements ViewBinding {
  @NonNull
  private final PlayerMenuSecondViewV3ForDecoupling rootView;

  private PlayerTextMenuItemSencondNormalV3ForDecouplingBinding(
      @NonNull PlayerMenuSecondViewV3ForDecoupling rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerMenuSecondViewV3ForDecoupling getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3ForDecouplingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3ForDecouplingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that adding happens on the next line; the parent only
    // supplies layout params here, and must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutRes10.player_text_menu_item_sencond_normal_v3_for_decoupling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3ForDecouplingBinding bind(@NonNull View rootView) {
    // Null fails here with a NullPointerException carrying "rootView"; any other type fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout root is a
    // PlayerMenuSecondViewV3ForDecoupling.
    return new PlayerTextMenuItemSencondNormalV3ForDecouplingBinding((PlayerMenuSecondViewV3ForDecoupling) rootView);
  }
}
