/*
 * Gives typed access to the views of a list item laid out in a ConstraintLayout: an image, two
 * text views, a verify icon, and the root itself exposed a second time as uiLlHotUp. The two
 * inflate methods build the tree and hand it to bind; callers can also pass an existing view to
 * bind. bind checks each required child in a fixed order and throws on the first missing one, so a
 * returned binding never holds a null field.
 */
package com.vallevan.lib.databinding;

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

import bl.IdRes2;
import bl.LayoutIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemUpperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView trends;

  @NonNull
  public final ConstraintLayout uiLlHotUp;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemUpperBinding(@NonNull ConstraintLayout rootView,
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
  public static RecyclerViewItemUpperBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its XML layout attributes are not applied until a
    // container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate addView call, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemUpperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes2.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes2.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = IdRes2.trends;
      TextView trends = ViewBindings.findChildViewById(rootView, id);
      if (trends == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, because findChildViewById only searches below rootView
      // and would never return the root itself; uiLlHotUp and getRoot() are therefore the same
      // object.
      ConstraintLayout uiLlHotUp = (ConstraintLayout) rootView;

      id = IdRes2.up_verify;
      ImageView upVerify = ViewBindings.findChildViewById(rootView, id);
      if (upVerify == null) {
        break missingId;
      }

      // Both casts need the root to be a ConstraintLayout; any other root throws
      // ClassCastException before an instance exists.
      return new RecyclerViewItemUpperBinding((ConstraintLayout) rootView, img, name, trends,
          uiLlHotUp, upVerify);
    }
    // For example, if img, name and trends are found but up_verify is absent, id is
    // IdRes2.up_verify and the message names that entry. An id unknown to the resources would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
