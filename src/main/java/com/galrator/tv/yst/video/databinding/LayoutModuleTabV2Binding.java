/*
 * Binds the tab strip and pager of a second tab layout resource into typed fields, with the same
 * field types as LayoutModuleTabBinding. inflate merges the layout into the supplied parent and
 * binds that parent as root. bind requires both IDs and raises an exception carrying the resource
 * name of whichever is found absent first.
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

public final class LayoutModuleTabV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TvTabLayout tabLayout;

  @NonNull
  public final NoAnimViewPager viewPager;

  private LayoutModuleTabV2Binding(@NonNull View rootView, @NonNull TvTabLayout tabLayout,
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
  public static LayoutModuleTabV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with an exception naming the argument, since the annotation alone does not stop
    // a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.layout_module_tab_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutModuleTabV2Binding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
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

      return new LayoutModuleTabV2Binding(rootView, tabLayout, viewPager);
    }
    // getResourceName gives the fully qualified package:type/name form, so the message identifies
    // the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
