/*
 * Binds a multi-tab strip and a standard ViewPager into typed fields. inflate adds the layout's
 * views into the given parent and binds the parent as root. bind resolves multiTab before
 * multiViewPager and throws with the resource name of the first absent one, so every returned
 * instance has non-null multiTab and multiViewPager.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.video.unite.ui.MultiTabLayout;

public final class LayoutMultiTabModuleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MultiTabLayout multiTab;

  @NonNull
  public final ViewPager multiViewPager;

  private LayoutMultiTabModuleBinding(@NonNull View rootView, @NonNull MultiTabLayout multiTab,
      @NonNull ViewPager multiViewPager) {
    this.rootView = rootView;
    this.multiTab = multiTab;
    this.multiViewPager = multiViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiTabModuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this overload attaches the inflated content to it, so no
    // separate addView is needed as in the detached-style bindings.
    inflater.inflate(LayoutIds.layout_multi_tab_module, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMultiTabModuleBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = ViewIds.multiTab;
      MultiTabLayout multiTab = ViewBindings.findChildViewById(rootView, id);
      if (multiTab == null) {
        break missingId;
      }

      id = ViewIds.multiViewPager;
      ViewPager multiViewPager = ViewBindings.findChildViewById(rootView, id);
      if (multiViewPager == null) {
        break missingId;
      }

      // rootView is stored as passed, so it may be any View type, including the parent that
      // inflate supplies.
      return new LayoutMultiTabModuleBinding(rootView, multiTab, multiViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
