/*
 * Binds the player_danmaku_setting_menu layout, whose only required child is the RecyclerView
 * rv_menu; the root doubles as clRoot. inflate builds the layout and passes it to bind, which
 * throws if rv_menu is absent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class PlayerDanmakuSettingMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Private, so an instance exists only after bind has found rv_menu. rootView and clRoot are the
   * same object.
   */
  private PlayerDanmakuSettingMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDanmakuSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDanmakuSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes10.player_danmaku_setting_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerDanmakuSettingMenuBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its ID still in "id".
    int id;
    missingId: {
      // The cast comes before the single lookup, so a root of the wrong type is reported as
      // ClassCastException rather than as a missing ID.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = IdRes9.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      return new PlayerDanmakuSettingMenuBinding((ConstraintLayout) rootView, clRoot, rvMenu);
    }
    // With one lookup, id can only hold rv_menu when this line is reached, so the message always
    // names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
