/*
 * Binds the two-picture item layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds each required child by id and either
 * wraps them in a new instance or throws, naming the first child that is absent. Callers then read
 * the public fields and get the outer LinearLayout from getRoot.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class TabRecyclerItemTwoPictureBizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTwoPicture;

  @NonNull
  public final BoldTextView tvModuleTitle;

  private TabRecyclerItemTwoPictureBizBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTwoPicture, @NonNull BoldTextView tvModuleTitle) {
    this.rootView = rootView;
    this.llTwoPicture = llTwoPicture;
    this.tvModuleTitle = tvModuleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerItemTwoPictureBizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerItemTwoPictureBizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params. It still returns the root itself, which is what bind needs.
    View root = inflater.inflate(LayoutIds.tab_recycler_item_two_picture_biz, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRecyclerItemTwoPictureBizBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = IdRes6.llTwoPicture;
      // Lookups run in field order, so if both views are absent only llTwoPicture is reported.
      LinearLayout llTwoPicture = ViewBindings.findChildViewById(rootView, id);
      if (llTwoPicture == null) {
        break missingId;
      }

      id = IdRes6.tv_module_title;
      BoldTextView tvModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new TabRecyclerItemTwoPictureBizBinding((LinearLayout) rootView, llTwoPicture,
          tvModuleTitle);
    }
    // For example, when tv_module_title is absent, the message ends with that id's resource name,
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
