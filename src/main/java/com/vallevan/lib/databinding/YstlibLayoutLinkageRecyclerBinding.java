/*
 * Binds a layout holding two RecyclerViews and a title text view, which is inflated straight into
 * an existing parent. Its inflate method adds the layout's views to the parent and then binds the
 * parent itself, so the binding's root is the caller's ViewGroup. bind finds the three children
 * beneath that root or throws with the first missing ID.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class YstlibLayoutLinkageRecyclerBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view and stores it without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView linkageEps;

  @NonNull
  public final RecyclerView linkageSections;

  @NonNull
  public final TextView linkageTitle;

  private YstlibLayoutLinkageRecyclerBinding(@NonNull View rootView,
      @NonNull RecyclerView linkageEps, @NonNull RecyclerView linkageSections,
      @NonNull TextView linkageTitle) {
    this.rootView = rootView;
    this.linkageEps = linkageEps;
    this.linkageSections = linkageSections;
    this.linkageTitle = linkageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YstlibLayoutLinkageRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected here with an exception named after the parameter, before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the views become
    // children of the caller's ViewGroup.
    inflater.inflate(LayoutRes3.ystlib_layout_linkage_recycler, parent);
    // The parent, not the inflater's return value, is bound. The lookups therefore search the
    // parent's children, which now include the inflated views.
    return bind(parent);
  }

  @NonNull
  public static YstlibLayoutLinkageRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The lookup order is linkage_eps, linkage_sections, linkage_title, and the first one absent
      // stops the search.
      id = IdRes3.linkage_eps;
      RecyclerView linkageEps = ViewBindings.findChildViewById(rootView, id);
      if (linkageEps == null) {
        break missingId;
      }

      id = IdRes3.linkage_sections;
      RecyclerView linkageSections = ViewBindings.findChildViewById(rootView, id);
      if (linkageSections == null) {
        break missingId;
      }

      id = IdRes3.linkage_title;
      TextView linkageTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkageTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View can serve as the root here, unlike the bindings
      // that cast theirs.
      return new YstlibLayoutLinkageRecyclerBinding(rootView, linkageEps, linkageSections,
          linkageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
