/*
 * Binds the second-level label item layout: a LinearLayout root with an indicator View and an
 * AppCompatTextView. inflate builds the tree and calls bind, which looks up indicator first and
 * tvName second. The first one not found ends binding with a NullPointerException carrying its
 * resource name, so the returned object always holds both views.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class YsttabUgcSquareLabelSecondItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final AppCompatTextView tvName;

  private YsttabUgcSquareLabelSecondItemBinding(@NonNull LinearLayout rootView,
      @NonNull View indicator, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabUgcSquareLabelSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params from one, and the caller places
    // getRoot() into a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabUgcSquareLabelSecondItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ysttab_ugc_square_label_second_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabUgcSquareLabelSecondItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error message below reports whichever of the two IDs
    // was being searched when the break happened.
    missingId: {
      id = IdRes6.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = IdRes6.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A ClassCastException results if bind is handed a root that is not a LinearLayout.
      return new YsttabUgcSquareLabelSecondItemBinding((LinearLayout) rootView, indicator, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
