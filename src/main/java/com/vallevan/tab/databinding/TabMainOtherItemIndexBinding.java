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

/**
 * Holds the views of one index item of the other tab: the left logo and the item title, in a
 * LinearLayout root.
 */
public final class TabMainOtherItemIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final View viewLefLogo;

  private TabMainOtherItemIndexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemTitle, @NonNull View viewLefLogo) {
    this.rootView = rootView;
    this.tvItemTitle = tvItemTitle;
    this.viewLefLogo = viewLefLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMainOtherItemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMainOtherItemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tab_main_other_item_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMainOtherItemIndexBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; its id is then reported.
    int id;
    missingId: {
      id = IdRes6.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = IdRes6.viewLefLogo;
      View viewLefLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewLefLogo == null) {
        break missingId;
      }

      return new TabMainOtherItemIndexBinding((LinearLayout) rootView, tvItemTitle, viewLefLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
