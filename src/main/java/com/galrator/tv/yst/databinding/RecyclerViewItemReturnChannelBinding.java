/*
 * Holds the views of the recycler_view_item_return_channel layout, which has a ConstraintLayout
 * root. inflate builds the tree without attaching it and then calls bind. bind checks the children
 * in a fixed order: title background, corner mark, image, then the two titles. The first missing
 * child ends the search and is named in the thrown exception, so any binding that is returned has
 * every field non-null.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.component.CornerMarkView;

public final class RecyclerViewItemReturnChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBg;

  @NonNull
  public final CornerMarkView cmvTag;

  @NonNull
  public final ScalableImageView recyclerViewImg;

  /**
   * This field and the private rootView refer to the same object, the layout root.
   */
  @NonNull
  public final ConstraintLayout recyclerViewItem;

  @NonNull
  public final TextView recyclerViewTitle1;

  @NonNull
  public final TextView recyclerViewTitle2;

  private RecyclerViewItemReturnChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBg, @NonNull CornerMarkView cmvTag,
      @NonNull ScalableImageView recyclerViewImg, @NonNull ConstraintLayout recyclerViewItem,
      @NonNull TextView recyclerViewTitle1, @NonNull TextView recyclerViewTitle2) {
    this.rootView = rootView;
    this.clTitleBg = clTitleBg;
    this.cmvTag = cmvTag;
    this.recyclerViewImg = recyclerViewImg;
    this.recyclerViewItem = recyclerViewItem;
    this.recyclerViewTitle1 = recyclerViewTitle1;
    this.recyclerViewTitle2 = recyclerViewTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemReturnChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemReturnChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the explicit addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_return_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemReturnChannelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cl_title_bg;
      // findChildViewById searches only below rootView and never matches the root itself, so
      // recyclerViewItem comes from a cast instead of a lookup.
      ConstraintLayout clTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBg == null) {
        break missingId;
      }

      id = R.id.cmv_tag;
      CornerMarkView cmvTag = ViewBindings.findChildViewById(rootView, id);
      if (cmvTag == null) {
        break missingId;
      }

      id = R.id.recycler_view_img;
      ScalableImageView recyclerViewImg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImg == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a root that is not a ConstraintLayout throws a
      // ClassCastException only after the first three children have been found.
      ConstraintLayout recyclerViewItem = (ConstraintLayout) rootView;

      id = R.id.recycler_view_title1;
      TextView recyclerViewTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTitle1 == null) {
        break missingId;
      }

      id = R.id.recycler_view_title2;
      TextView recyclerViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTitle2 == null) {
        break missingId;
      }

      return new RecyclerViewItemReturnChannelBinding((ConstraintLayout) rootView, clTitleBg, cmvTag, recyclerViewImg,
          recyclerViewItem, recyclerViewTitle1, recyclerViewTitle2);
    }
    // Example: if cmv_tag is absent, id holds R.id.cmv_tag and the image and title lookups are
    // skipped. getResourceName returns that id's full package:type/entry name, which becomes the
    // end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
