/*
 * Binds a layout whose root is itself a PlayerMenuSecondView and needs no child lookups, so the
 * root and the single public field are the same object. inflate creates the view detached, may add
 * it to the parent, and passes it to bind.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bl.LayoutIds;

import com.galrator.tv.yst.player.feature.menu.PlayerMenuSecondView;

public final class PlayerTextMenuItemSencondNormalBinding implements ViewBinding {
  @NonNull
  private final PlayerMenuSecondView rootView;

  @NonNull
  public final PlayerMenuSecondView playerMenuSecond;

  private PlayerTextMenuItemSencondNormalBinding(@NonNull PlayerMenuSecondView rootView,
      @NonNull PlayerMenuSecondView playerMenuSecond) {
    this.rootView = rootView;
    this.playerMenuSecond = playerMenuSecond;
  }

  @Override
  @NonNull
  public PlayerMenuSecondView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(LayoutIds.PLAYER_TEXT_MENU_ITEM_SENCOND_NORMAL, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTextMenuItemSencondNormalBinding bind(@NonNull View rootView) {
    // This explicit check takes the place of the id lookups other bindings do: a null root fails
    // at once with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with a ClassCastException.
    PlayerMenuSecondView playerMenuSecond = (PlayerMenuSecondView) rootView;

    // The same reference is stored twice, as the root and as playerMenuSecond.
    return new PlayerTextMenuItemSencondNormalBinding((PlayerMenuSecondView) rootView, playerMenuSecond);
  }
}
