/*
 * Inflates a two-list menu layout with a ConstraintLayout root and gathers a guideline, two
 * RecyclerViews and two TextViews into fields. Both inflate overloads inflate the root detached,
 * add it to the parent if asked, then call bind. bind checks the five ids one by one in
 * declaration order. The first id with no matching view stops the search and its resource name
 * goes into a NullPointerException, so no binding is built unless all five exist.
 */
package com.vallevan.lib.databinding;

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

import bl.IdRes2;
import bl.LayoutIds;

public final class PlayerSettingMenuForDecouplingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private PlayerSettingMenuForDecouplingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull RecyclerView rvFirstMenu,
      @NonNull RecyclerView rvSecondMenu, @NonNull TextView tvPrompt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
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
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSettingMenuForDecouplingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout parameters; passing false here keeps it
    // unattached so the flag below decides.
    View root = inflater.inflate(LayoutIds.PLAYER_SETTING_MENU_FOR_DECOUPLING, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingMenuForDecouplingBinding bind(@NonNull View rootView) {
    // Every path that reaches the error below has assigned this; a missing rvSecondMenu, for
    // example, leaves it at IdRes2.rvSecondMenu.
    int id;
    // Any missing view breaks out to the error below.
    missingId: {
      id = IdRes2.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = IdRes2.rvFirstMenu;
      RecyclerView rvFirstMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvFirstMenu == null) {
        break missingId;
      }

      id = IdRes2.rvSecondMenu;
      RecyclerView rvSecondMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondMenu == null) {
        break missingId;
      }

      id = IdRes2.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = IdRes2.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only now, so a wrong root type surfaces as a ClassCastException after all
      // the child checks pass.
      return new PlayerSettingMenuForDecouplingBinding((ConstraintLayout) rootView, guideLine,
          rvFirstMenu, rvSecondMenu, tvPrompt, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
