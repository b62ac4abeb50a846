/*
 * Binds a layout whose FrameLayout root holds an ImageView and a TextView found by the img and
 * text ids. inflate creates the tree from its layout resource and passes it to bind, which checks
 * both ids in order and returns a binding when both exist, otherwise throwing with the name of the
 * first absent id.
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

import app.core.IdRes6;
import app.core.LayoutIds;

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
    // No parent here, so the root gets no container LayoutParams and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeBangumiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, so bind gets the inflated root;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_sub_content_landscape_bangumi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainSubContentLandscapeBangumiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      // img and text are typed as plain ImageView and TextView, so any subclass in the layout
      // still binds; img is checked first and is the one named if both are missing.
      id = IdRes6.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = IdRes6.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrongly typed root would be.
      return new RecyclerViewItemMainSubContentLandscapeBangumiBinding((FrameLayout) rootView, img,
          text);
    }
    // Turns the failed lookup's numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
