/*
 * Binds the recycler_view_item_main_sub_content_landscape_bangumi layout, a FrameLayout root
 * holding one ImageView and one TextView. inflate creates the tree and passes it to bind, which
 * resolves both children by ID. bind throws NullPointerException with the resource name of the
 * first missing child, and otherwise returns a binding whose final fields point into that tree.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class RecyclerViewItemMainSubContentLandscapeBangumiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  private RecyclerViewItemMainSubContentLandscapeBangumiBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView img, @NonNull TextView text) {
    this.rootView = rootView;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeBangumiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeBangumiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater uses parent only for layout params here; the view is attached below only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.recycler_view_item_main_sub_content_landscape_bangumi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeBangumiBinding bind(@NonNull View rootView) {
    // Looked up before text, so when both are missing only img is named in the error.
    int id = R.id.img;
    ImageView img = rootView.findViewById(id);
    if (img == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reassigning id keeps the error message tied to the lookup that just ran.
    id = R.id.text;
    TextView text = rootView.findViewById(id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout, and a root of any other type throws ClassCastException.
    return new RecyclerViewItemMainSubContentLandscapeBangumiBinding((FrameLayout) rootView, img,
        text);
  }
}
