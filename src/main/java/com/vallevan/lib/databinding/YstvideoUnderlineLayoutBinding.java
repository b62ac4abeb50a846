/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a view of its own. inflate adds the layout to the parent and
 * then binds the parent, where bind finds the image and text children by id.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class YstvideoUnderlineLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sectionSelectImage;

  @NonNull
  public final TextView sectionText;

  private YstvideoUnderlineLayoutBinding(@NonNull View rootView,
      @NonNull ImageView sectionSelectImage, @NonNull TextView sectionText) {
    this.rootView = rootView;
    this.sectionSelectImage = sectionSelectImage;
    this.sectionText = sectionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YstvideoUnderlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it.
    inflater.inflate(LayoutRes3.ystvideo_underline_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static YstvideoUnderlineLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = IdRes3.sectionSelectImage;
      ImageView sectionSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectImage == null) {
        break missingId;
      }

      id = IdRes3.sectionText;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // rootView is kept as a plain View, since the root is whatever parent the layout was added
      // to.
      return new YstvideoUnderlineLayoutBinding(rootView, sectionSelectImage, sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
