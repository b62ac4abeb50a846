/*
 * Wraps a layout whose root is itself a PlayerMenuSecondViewV3 and binds no child views; inflate
 * builds the layout without attaching it, adds it to the parent when asked, and bind casts the
 * root into the binding.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes10;

import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3;

public final class PlayerTextMenuItemSencondNormalV3Binding implements ViewBinding {
  @NonNull
  private final PlayerMenuSecondViewV3 rootView;

  private PlayerTextMenuItemSencondNormalV3Binding(@NonNull PlayerMenuSecondViewV3 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlayerMenuSecondViewV3 getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the inflater derive layout params from it; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutRes10.player_text_menu_item_sencond_normal_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalV3Binding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView"; a non-null root of another type
    // fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlayerTextMenuItemSencondNormalV3Binding((PlayerMenuSecondViewV3) rootView);
  }
}
