/*
 * Binds recycler_view_item_detail_label, whose LinearLayout root holds a ScalableImageView and a
 * TextView. inflate produces the root, attaches it to parent only when asked, and calls bind. bind
 * takes detailLabel from the root itself and then looks up img and title. A missing img or title
 * ends in a NullPointerException naming that view's id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemDetailLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final LinearLayout detailLabel;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView title;

  private RecyclerViewItemDetailLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailLabel, @NonNull ScalableImageView img, @NonNull TextView title) {
    this.rootView = rootView;
    this.detailLabel = detailLabel;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemDetailLabelBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    missingId: {
      // This step has no lookup and never breaks, so id needs no value yet. Only the two lookups
      // below can reach the missing-id path.
      LinearLayout detailLabel = (LinearLayout) rootView;

      id = R.id.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // title is checked after img, so if both are absent only img is reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerViewItemDetailLabelBinding((LinearLayout) rootView, detailLabel, img,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
