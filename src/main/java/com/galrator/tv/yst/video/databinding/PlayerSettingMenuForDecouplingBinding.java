/*
 * Wraps the settings-menu layout in one object that holds typed references to its six child views,
 * so callers need no ID lookups of their own. Both inflate overloads end in bind, which finds
 * every child by ID in a fixed order and builds the binding only when all six are present. The
 * root must be a ConstraintLayout. The private constructor means a binding comes only from these
 * static factories.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.player.menu.danmaku_setting.DanmakuSettingView;

public final class PlayerSettingMenuForDecouplingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DanmakuSettingView flDanmakuSetting;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RecyclerView rvFirstMenu;

  @NonNull
  public final RecyclerView rvSecondMenu;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; bind has already checked that none of the views is null, so no check
   * is repeated here.
   */
  private PlayerSettingMenuForDecouplingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DanmakuSettingView flDanmakuSetting, @NonNull Guideline guideLine,
      @NonNull RecyclerView rvFirstMenu, @NonNull RecyclerView rvSecondMenu,
      @NonNull TextView tvPrompt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flDanmakuSetting = flDanmakuSetting;
    this.guideLine = guideLine;
    this.rvFirstMenu = rvFirstMenu;
    this.rvSecondMenu = rvSecondMenu;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingMenuForDecouplingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build layout params from, so the
    // root's layout attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSettingMenuForDecouplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added on the next line instead.
    // attachToParent true therefore needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(LayoutRes10.player_setting_menu_for_decoupling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingMenuForDecouplingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found. The message below therefore names the first missing view: with only guide_line
    // absent, it names guide_line.
    missingId: {
      id = IdRes9.fl_danmaku_setting;
      DanmakuSettingView flDanmakuSetting = ViewBindings.findChildViewById(rootView, id);
      if (flDanmakuSetting == null) {
        break missingId;
      }

      id = IdRes9.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = IdRes9.rv_first_menu;
      RecyclerView rvFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvFirstMenu == null) {
        break missingId;
      }

      id = IdRes9.rv_second_menu;
      RecyclerView rvSecondMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondMenu == null) {
        break missingId;
      }

      id = IdRes9.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = IdRes9.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new PlayerSettingMenuForDecouplingBinding((ConstraintLayout) rootView,
          flDanmakuSetting, guideLine, rvFirstMenu, rvSecondMenu, tvPrompt, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
