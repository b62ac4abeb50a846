/*
 * Binds layout_search_left_tabs: a FrameLayout root holding two tabs, phone and system, each
 * paired with its own indicator view. bind checks the four views in a fixed order. It either
 * returns a binding holding all of them or throws, naming the first one missing, so code holding a
 * binding can use every field without null checks.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.IdRes;
import bl.LayoutRes;

public final class LayoutSearchLeftTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView searchPhoneTab;

  /**
   * Typed as plain View, so the layout may use any view type for the indicator without failing the
   * lookup.
   */
  @NonNull
  public final View searchPhoneTabIndicator;

  @NonNull
  public final TextView searchSystemTab;

  @NonNull
  public final View searchSystemTabIndicator;

  private LayoutSearchLeftTabsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchPhoneTab, @NonNull View searchPhoneTabIndicator,
      @NonNull TextView searchSystemTab, @NonNull View searchSystemTabIndicator) {
    this.rootView = rootView;
    this.searchPhoneTab = searchPhoneTab;
    this.searchPhoneTabIndicator = searchPhoneTabIndicator;
    this.searchSystemTab = searchSystemTab;
    this.searchSystemTabIndicator = searchSystemTabIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchLeftTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchLeftTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here. Attaching happens below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.layout_search_left_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchLeftTabsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = IdRes.search_phone_tab;
      // The generic lookup casts to the declared type on assignment. A view with this id that is
      // not a TextView throws ClassCastException instead of reaching the missing-view path.
      TextView searchPhoneTab = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneTab == null) {
        break missingId;
      }

      id = IdRes.search_phone_tab_indicator;
      View searchPhoneTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneTabIndicator == null) {
        break missingId;
      }

      id = IdRes.search_system_tab;
      TextView searchSystemTab = ViewBindings.findChildViewById(rootView, id);
      if (searchSystemTab == null) {
        break missingId;
      }

      id = IdRes.search_system_tab_indicator;
      View searchSystemTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchSystemTabIndicator == null) {
        break missingId;
      }

      return new LayoutSearchLeftTabsBinding((FrameLayout) rootView, searchPhoneTab,
          searchPhoneTabIndicator, searchSystemTab, searchSystemTabIndicator);
    }
    // Reached only through a break, with id naming the first absent view. For example, if only
    // search_system_tab_indicator is missing, the three earlier lookups succeed and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
