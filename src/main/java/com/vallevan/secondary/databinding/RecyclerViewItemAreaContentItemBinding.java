/*
 * Holds typed references to the image, title and left subtitle views of an area content list item
 * whose root is a FrameLayout. The inflate methods build the view tree from the layout and pass it
 * to bind. bind looks up every child once and fails at once if any is absent. bind also works on a
 * tree inflated elsewhere.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemAreaContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScalableImageView img;

  @NonNull
  public final TextView subTitleLeft;

  @NonNull
  public final TextView title;

  private RecyclerViewItemAreaContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull ScalableImageView img, @NonNull TextView subTitleLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.img = img;
    this.subTitleLeft = subTitleLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemAreaContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemAreaContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout parameters. The addView
    // below attaches only on request, so passing true with a null parent throws there.
    View root = inflater.inflate(LayoutIds.recycler_view_item_area_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAreaContentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      id = ViewIds.img;
      ScalableImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.sub_title_left;
      TextView subTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLeft == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerViewItemAreaContentItemBinding((FrameLayout) rootView, img, subTitleLeft,
          title);
    }
    // getResourceName turns the integer id into a readable resource name, so the error names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
