/*
 * Wraps the tab-title layout's two child views, a plain View and a TextView, in typed fields.
 * inflate merges the layout straight into a required parent and then binds against that parent, so
 * getRoot returns the parent rather than a new view. bind can also be called alone on any view
 * that holds both ids; it fails with an exception naming the first id it cannot find.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class LayoutTabTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textview;

  private LayoutTabTitleBinding(@NonNull View rootView, @NonNull View line,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.line = line;
    this.textview = textview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because the layout is added directly into parent and then searched there;
    // without a parent there is nothing to attach to or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. Its
    // return value is dropped because the next line binds parent itself, searching all of its
    // children, not only the ones just added.
    inflater.inflate(LayoutRes10.layout_tab_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTabTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = IdRes9.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = IdRes9.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new LayoutTabTitleBinding(rootView, line, textview);
    }
    // getResourceName turns the int id into its full name in the form package:type/entry, such as
    // <package>:id/textview, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
