/*
 * Binds a layout whose whole tree is one BoldTextView holding the child-lock level title. bind
 * does no child lookup; it only checks the root for null and casts it.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class TabLayoutItemChildLockTitleBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView tvChildLockLevelTitle;

  private TabLayoutItemChildLockTitleBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView tvChildLockLevelTitle) {
    this.rootView = rootView;
    this.tvChildLockLevelTitle = tvChildLockLevelTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutItemChildLockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutItemChildLockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build LayoutParams; adding the view to parent happens
    // below.
    View root = inflater.inflate(LayoutIds.tab_layout_item_child_lock_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutItemChildLockTitleBinding bind(@NonNull View rootView) {
    // Null is rejected here explicitly because there is no child lookup that would report a
    // missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title field and getRoot() point to the same view; a root that is not a BoldTextView
    // throws ClassCastException.
    BoldTextView tvChildLockLevelTitle = (BoldTextView) rootView;

    return new TabLayoutItemChildLockTitleBinding((BoldTextView) rootView,
        tvChildLockLevelTitle);
  }
}
