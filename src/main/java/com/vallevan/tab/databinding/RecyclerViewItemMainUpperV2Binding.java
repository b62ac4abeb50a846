/*
 * Gives typed access to the views of an inflated list-item layout whose root is a LinearLayout.
 * Either inflate overload builds the view tree from the layout resource and passes the root to
 * bind. bind looks up four children by id in a fixed order and stores them with the root. If any
 * lookup fails, bind throws instead of returning a partial binding, and the exception names the
 * first id it could not find.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemMainUpperV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView trends;

  /**
   * Holds the root view itself, so upItem and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout upItem;

  @NonNull
  public final ImageView upVerify;

  private RecyclerViewItemMainUpperV2Binding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView img, @NonNull TextView name, @NonNull TextView trends,
      @NonNull LinearLayout upItem, @NonNull ImageView upVerify) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.trends = trends;
    this.upItem = upItem;
    this.upVerify = upVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainUpperV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainUpperV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params; the attach happens below, and then
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_upper_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainUpperV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = IdRes6.img;
      CircleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes6.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = IdRes6.trends;
      TextView trends = ViewBindings.findChildViewById(rootView, id);
      if (trends == null) {
        break missingId;
      }

      // Takes the root as upItem; this cast throws ClassCastException for a non-LinearLayout root
      // before up_verify is even looked up.
      LinearLayout upItem = (LinearLayout) rootView;
      id = IdRes6.up_verify;
      ImageView upVerify = ViewBindings.findChildViewById(rootView, id);
      if (upVerify == null) {
        break missingId;
      }

      return new RecyclerViewItemMainUpperV2Binding((LinearLayout) rootView, img, name, trends,
          upItem, upVerify);
    }
    // id holds the last id tried: with img found but name absent it is IdRes6.name, and
    // getResourceName turns it into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
