/*
 * Binds a one-child layout: a LinearLayout root containing the text view with id tv_cal_time. bind
 * finds that child by id after inflate creates the tree, and the result is exposed through
 * getRoot() and tvCalTime.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabCalTimeHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCalTime;

  private TabCalTimeHolderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCalTime) {
    this.rootView = rootView;
    this.tvCalTime = tvCalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCalTimeHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCalTimeHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added through addView instead, so
    // a true flag with a null parent fails at that call.
    View root = inflater.inflate(LayoutIds.tab_cal_time_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCalTimeHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on a miss, the code after the block can report this
      // view's resource name.
      id = IdRes6.tv_cal_time;
      TextView tvCalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCalTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new TabCalTimeHolderLayoutBinding((LinearLayout) rootView, tvCalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
