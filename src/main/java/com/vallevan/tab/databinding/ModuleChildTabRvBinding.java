/*
 * Binds a layout rooted at a LinearLayout that holds a RecyclerView, an inner LinearLayout, a
 * title TextView and a ViewStub. inflate hands the new tree to bind. bind resolves the four
 * children in order and fails with the first missing ID.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class ModuleChildTabRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView childModuleRv;

  /**
   * Found among the root's descendants, so it is a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  /**
   * Holds the stub itself. A ViewStub replaces itself in its parent when inflated, so after that
   * this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub titleTab;

  private ModuleChildTabRvBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childModuleRv, @NonNull LinearLayout container,
      @NonNull TextView title, @NonNull ViewStub titleTab) {
    this.rootView = rootView;
    this.childModuleRv = childModuleRv;
    this.container = container;
    this.title = title;
    this.titleTab = titleTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleChildTabRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleChildTabRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build suitable LayoutParams without attaching; a true
    // attachToParent needs that parent to be non-null.
    View root = inflater.inflate(LayoutIds.module_child_tab_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleChildTabRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes6.child_module_rv;
      RecyclerView childModuleRv = ViewBindings.findChildViewById(rootView, id);
      if (childModuleRv == null) {
        break missingId;
      }

      id = IdRes6.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdRes6.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = IdRes6.title_tab;
      // Expects the stub to still be unexpanded in the hierarchy, because ViewStub removes itself
      // from its parent once inflated.
      ViewStub titleTab = ViewBindings.findChildViewById(rootView, id);
      if (titleTab == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ModuleChildTabRvBinding((LinearLayout) rootView, childModuleRv, container, title,
          titleTab);
    }
    // Example: if title is missing, id holds IdRes6.title at the break, so the exception names
    // that resource and title_tab is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
