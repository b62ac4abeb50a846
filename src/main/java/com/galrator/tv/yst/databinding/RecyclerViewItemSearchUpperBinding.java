/*
 * Binds the recycler_view_item_search_upper layout to typed fields: an image, two text views, a
 * verification icon and the root. Views come only through bind, which either inflate method calls
 * after inflating the layout. bind fills the fields by id lookups and stops at the first view that
 * is absent. It uses the same fields as the search topupper binding apart from archiveCount and
 * guideline, so code that fills either item can address the shared views by the same names.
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

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemSearchUpperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView trends;

  /**
   * The same object as the root; bind assigns it from rootView, not from a findViewById call.
   */
  @NonNull
  public final ConstraintLayout uiLlHotUp;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemSearchUpperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView img, @NonNull TextView name, @NonNull TextView trends,
      @NonNull ConstraintLayout uiLlHotUp, @NonNull ImageView upVerify) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.trends = trends;
    this.uiLlHotUp = uiLlHotUp;
    this.upVerify = upVerify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchUpperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached but with the parent's layout params. It is added to the parent only on
    // request, so a RecyclerView adapter can pass false and let the list attach the item itself.
    View root = inflater.inflate(R.layout.recycler_view_item_search_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchUpperBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each check breaks out of this labelled block on the first null lookup, which skips the
    // constructor and falls through to the throw with id naming the view that failed. If every
    // lookup succeeds, the return inside the block means the throw is never reached.
    missingId: {
      id = R.id.img;
      CircleImageView img = (CircleImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.trends;
      TextView trends = (TextView) rootView.findViewById(id);
      if (trends == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException here.
      ConstraintLayout uiLlHotUp = (ConstraintLayout) rootView;

      id = R.id.up_verify;
      ImageView upVerify = (ImageView) rootView.findViewById(id);
      if (upVerify == null) {
        break missingId;
      }

      return new RecyclerViewItemSearchUpperBinding((ConstraintLayout) rootView, img, name, trends,
          uiLlHotUp, upVerify);
    }
    // The exception carries the resource name of the first view not found, for example the name of
    // up_verify if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
