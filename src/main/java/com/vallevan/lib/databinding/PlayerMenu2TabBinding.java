/*
 * Binds a tab label layout whose root is itself the label view, so bind needs no child lookup and
 * only casts the root.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

import com.galrator.tv.yst.player.widget.TabTextView;

public final class PlayerMenu2TabBinding implements ViewBinding {
  @NonNull
  private final TabTextView rootView;

  /**
   * Same object as rootView; both fields are set from the one root that bind receives.
   */
  @NonNull
  public final TabTextView title;

  private PlayerMenu2TabBinding(@NonNull TabTextView rootView, @NonNull TabTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TabTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenu2TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMenu2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.player_menu2_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenu2TabBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TabTextView title = (TabTextView) rootView;

    return new PlayerMenu2TabBinding((TabTextView) rootView, title);
  }
}
