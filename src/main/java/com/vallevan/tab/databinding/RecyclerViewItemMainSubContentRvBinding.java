/*
 * Binds the item that hosts a nested sub-content list: a FrameLayout root with a
 * SubContentRecyclerView and a ViewStub for a theme background. bind looks up the two children in
 * a fixed order, list first and stub second. It builds the binding only when both are present, and
 * inflate just creates the root and passes it to bind.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.SubContentRecyclerView;

public final class RecyclerViewItemMainSubContentRvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SubContentRecyclerView subContent;

  /**
   * Holds the stub itself. Once the stub is inflated it removes itself from the hierarchy, so this
   * field keeps pointing at the detached stub, not at the inflated background.
   */
  @NonNull
  public final ViewStub tabThemeModuleBackgroundStub;

  private RecyclerViewItemMainSubContentRvBinding(@NonNull FrameLayout rootView,
      @NonNull SubContentRecyclerView subContent,
      @NonNull ViewStub tabThemeModuleBackgroundStub) {
    this.rootView = rootView;
    this.subContent = subContent;
    this.tabThemeModuleBackgroundStub = tabThemeModuleBackgroundStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainSubContentRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_content_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentRvBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it names the first missing
    // child. If the list is absent, the stub is never checked.
    int id;
    missingId: {
      id = ViewIds.sub_content;
      SubContentRecyclerView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = ViewIds.tab_theme_module_background_stub;
      ViewStub tabThemeModuleBackgroundStub = ViewBindings.findChildViewById(rootView, id);
      if (tabThemeModuleBackgroundStub == null) {
        break missingId;
      }

      return new RecyclerViewItemMainSubContentRvBinding((FrameLayout) rootView, subContent,
          tabThemeModuleBackgroundStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
