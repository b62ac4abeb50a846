/*
 * Binds a vertical item with a FrameLayout root holding an ImageView and a TextView. bind checks
 * the image before the text and stops at the first absent one, so each call reports at most one
 * missing ID. inflate creates the root and routes it to bind, optionally attaching it to a parent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class RecyclerViewItemMainSubContentVerticalBangumiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  private RecyclerViewItemMainSubContentVerticalBangumiBinding(@NonNull FrameLayout rootView,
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
  public static RecyclerViewItemMainSubContentVerticalBangumiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentVerticalBangumiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root gets layout params built from it even though it is not
    // attached. With the null parent passed by the one-argument inflate, it is inflated without
    // them.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_content_vertical_bangumi, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentVerticalBangumiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RecyclerViewItemMainSubContentVerticalBangumiBinding((FrameLayout) rootView, img,
          text);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. If the ID
    // is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
