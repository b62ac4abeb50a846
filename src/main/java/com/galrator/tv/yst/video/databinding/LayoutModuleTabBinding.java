/*
 * Binds a tab strip and its pager from a tab layout into typed fields. inflate adds the layout's
 * views to the given parent and binds that parent, so getRoot returns the caller's ViewGroup. bind
 * looks up tabLayout first and then viewPager, and throws naming the first ID that cannot be
 * found.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.video.unite.ui.NoAnimViewPager;
import com.galrator.tv.yst.video.unite.ui.TvTabLayout;

public final class LayoutModuleTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TvTabLayout tabLayout;

  @NonNull
  public final NoAnimViewPager viewPager;

  private LayoutModuleTabBinding(@NonNull View rootView, @NonNull TvTabLayout tabLayout,
      @NonNull NoAnimViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModuleTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null here, which is why
    // bind receives parent rather than the returned view.
    inflater.inflate(LayoutIds.layout_module_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutModuleTabBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    // If tab_layout is missing the block is left at once, so a missing view_pager goes unreported
    // until the tab strip is present.
    missingId: {
      id = ViewIds.tab_layout;
      TvTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.view_pager;
      NoAnimViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutModuleTabBinding(rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
