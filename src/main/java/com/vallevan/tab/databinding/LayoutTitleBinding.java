/*
 * Binds a layout whose only view is a BoldTextView root; with no child lookups, inflate and bind
 * just wrap the inflated view.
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

public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  /**
   * Same object as rootView: the root itself is the module title view.
   */
  @NonNull
  public final BoldTextView tvModuleTitle;

  private LayoutTitleBinding(@NonNull BoldTextView rootView, @NonNull BoldTextView tvModuleTitle) {
    this.rootView = rootView;
    this.tvModuleTitle = tvModuleTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the cast in bind sees the text view, not the parent.
    View root = inflater.inflate(LayoutIds.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // An explicit check, because there is no child lookup that would fail first; a root that is
    // not a BoldTextView then throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BoldTextView tvModuleTitle = (BoldTextView) rootView;

    return new LayoutTitleBinding((BoldTextView) rootView, tvModuleTitle);
  }
}
