/*
 * Binds the zone filter button layout, a ConstraintLayout root that contains a TextView and an
 * ImageView. inflate creates the tree and hands it to bind, which looks up filter_unfold_bt and
 * then filter_unfold_img and reports the first one missing by its resource name. The root is
 * exposed twice, through getRoot and through layoutZoneFilterButton, and both refer to the same
 * ConstraintLayout.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class LayoutZoneFilterButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterUnfoldBt;

  @NonNull
  public final ImageView filterUnfoldImg;

  /**
   * Refers to the same view as rootView: bind stores the root here and does not look up a child.
   */
  @NonNull
  public final ConstraintLayout layoutZoneFilterButton;

  private LayoutZoneFilterButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterUnfoldBt, @NonNull ImageView filterUnfoldImg,
      @NonNull ConstraintLayout layoutZoneFilterButton) {
    this.rootView = rootView;
    this.filterUnfoldBt = filterUnfoldBt;
    this.filterUnfoldImg = filterUnfoldImg;
    this.layoutZoneFilterButton = layoutZoneFilterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZoneFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoneFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual addView keeps the returned view as this layout's root; inflating with
    // attachToRoot true would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(LayoutIds.layout_zone_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneFilterButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = ViewIds.filter_unfold_bt;
      TextView filterUnfoldBt = ViewBindings.findChildViewById(rootView, id);
      if (filterUnfoldBt == null) {
        break missingId;
      }

      // If filter_unfold_bt is missing, the block exits before this assignment and the message
      // names filter_unfold_bt; the image can only be the view reported once the text view has
      // been found.
      id = ViewIds.filter_unfold_img;
      ImageView filterUnfoldImg = ViewBindings.findChildViewById(rootView, id);
      if (filterUnfoldImg == null) {
        break missingId;
      }

      ConstraintLayout layoutZoneFilterButton = (ConstraintLayout) rootView;

      return new LayoutZoneFilterButtonBinding((ConstraintLayout) rootView, filterUnfoldBt,
          filterUnfoldImg, layoutZoneFilterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
