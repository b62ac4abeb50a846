/*
 * Binds layout_zone_filter_button, a ConstraintLayout root holding a TextView and an ImageView.
 * Either inflate overload produces the root, optionally adds it to a parent, and delegates to
 * bind. bind resolves filter_unfold_bt and then filter_unfold_img. The first id not found is
 * reported by resource name in a NullPointerException.
 */
package com.galrator.tv.yst.databinding;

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

import com.galrator.tv.yst.R;

public final class LayoutZoneFilterButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterUnfoldBt;

  @NonNull
  public final ImageView filterUnfoldImg;

  /**
   * The same object as rootView, exposed again under the root's own name.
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
    // Inflates standalone: with a null parent and attachToParent false, the view gets no parent
    // layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoneFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens below through addView, so the
    // returned root is the inflated view itself rather than parent.
    View root = inflater.inflate(R.layout.layout_zone_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoneFilterButtonBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // Because the lookups run in this order, a layout missing both views reports filter_unfold_bt;
    // filter_unfold_img is checked only once the button is found.
    missingId: {
      id = R.id.filter_unfold_bt;
      TextView filterUnfoldBt = ViewBindings.findChildViewById(rootView, id);
      if (filterUnfoldBt == null) {
        break missingId;
      }

      id = R.id.filter_unfold_img;
      ImageView filterUnfoldImg = ViewBindings.findChildViewById(rootView, id);
      if (filterUnfoldImg == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. A root that is not a ConstraintLayout fails here with a
      // ClassCastException rather than the missing-id message.
      ConstraintLayout layoutZoneFilterButton = (ConstraintLayout) rootView;

      return new LayoutZoneFilterButtonBinding((ConstraintLayout) rootView, filterUnfoldBt,
          filterUnfoldImg, layoutZoneFilterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
