/*
 * Binds an inflated layout_filter tree to an object with a TvRecyclerView, a TextView and the root
 * LinearLayout. bind resolves filter_rv and toogle_bt by id and throws a NullPointerException
 * naming whichever is missing first. llFilter is not looked up, because it is the root view
 * itself.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView filterRv;

  /**
   * Holds the same object that getRoot returns, so changes through either reference act on one
   * view.
   */
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final TextView toogleBt;

  private LayoutFilterBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView filterRv,
      @NonNull LinearLayout llFilter, @NonNull TextView toogleBt) {
    this.rootView = rootView;
    this.filterRv = filterRv;
    this.llFilter = llFilter;
    this.toogleBt = toogleBt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; addView does any attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutRes6.layout_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = IdRes5.filter_rv;
      TvRecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      // Here there is no lookup and no null check: the root is cast to LinearLayout and reused as
      // llFilter. A root of another type throws ClassCastException at this point, before toogle_bt
      // is checked.
      LinearLayout llFilter = (LinearLayout) rootView;

      id = IdRes5.toogle_bt;
      TextView toogleBt = ViewBindings.findChildViewById(rootView, id);
      if (toogleBt == null) {
        break missingId;
      }

      return new LayoutFilterBinding((LinearLayout) rootView, filterRv, llFilter, toogleBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
