/*
 * Binds the views of one topic upper list item: inflate builds the view tree from its layout and
 * hands it to bind, which looks up four children by ID and wraps them with the root in a holder
 * whose fields never change. The uiLlHotUp field is not looked up but is the root itself, so a
 * missing-view error can only name one of the four looked-up IDs.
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

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemTopicUpperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView trends;

  /**
   * Always the same object as getRoot(), since bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout uiLlHotUp;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemTopicUpperBinding(@NonNull ConstraintLayout rootView,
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
  public static RecyclerViewItemTopicUpperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemTopicUpperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView below controls it; passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutRes6.recycler_view_item_topic_upper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemTopicUpperBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = IdRes5.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes5.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = IdRes5.trends;
      TextView trends = ViewBindings.findChildViewById(rootView, id);
      if (trends == null) {
        break missingId;
      }

      // Taking the root directly means no lookup can fail for this field, but the cast throws
      // ClassCastException if the root is not a ConstraintLayout, before up_verify is even
      // checked.
      ConstraintLayout uiLlHotUp = (ConstraintLayout) rootView;

      id = IdRes5.up_verify;
      ImageView upVerify = ViewBindings.findChildViewById(rootView, id);
      if (upVerify == null) {
        break missingId;
      }

      return new RecyclerViewItemTopicUpperBinding((ConstraintLayout) rootView, img, name, trends,
          uiLlHotUp, upVerify);
    }
    // id holds the ID from the failed check, for example up_verify when only that view is missing,
    // and is shown by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
