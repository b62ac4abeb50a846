/*
 * Inflates a settings menu layout whose root is a ConstraintLayout and resolves its tab strip and
 * pager children into fields. Both inflate overloads end in bind, or a caller can call bind on a
 * view it already has. bind fails with a NullPointerException naming the first child id it cannot
 * find.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import bl.IdRes2;
import bl.LayoutIds;

import com.google.android.material.tabs.TabLayout;

public final class PlayerSettingMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private PlayerSettingMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSettingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters and the flag below
    // decides on attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.PLAYER_SETTING_MENU, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingMenuBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so the message names the first child that is absent.
    int id;
    // Any missing view breaks out to the error below.
    missingId: {
      id = IdRes2.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = IdRes2.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast comes only after both children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new PlayerSettingMenuBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
