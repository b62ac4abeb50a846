/*
 * Binds a group title item whose FrameLayout root holds a title TextView and a ViewStub for a
 * badge. Inflation goes through bind, which resolves the stub and then the title. It returns a
 * binding, or throws with the name of the first missing id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class PlayerItemGroupTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub groupBadgeStub;

  @NonNull
  public final TextView groupTitle;

  private PlayerItemGroupTextBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub groupBadgeStub, @NonNull TextView groupTitle) {
    this.rootView = rootView;
    this.groupBadgeStub = groupBadgeStub;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerItemGroupTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerItemGroupTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout params. addView then attaches
    // when requested, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(LayoutRes10.player_item_group_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerItemGroupTextBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, a break from either check exits with the id of
    // the view just searched. A layout lacking group_title but containing the stub reports
    // group_title.
    missingId: {
      id = IdRes9.group_badge_stub;
      ViewStub groupBadgeStub = ViewBindings.findChildViewById(rootView, id);
      if (groupBadgeStub == null) {
        break missingId;
      }

      id = IdRes9.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      return new PlayerItemGroupTextBinding((FrameLayout) rootView, groupBadgeStub, groupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
