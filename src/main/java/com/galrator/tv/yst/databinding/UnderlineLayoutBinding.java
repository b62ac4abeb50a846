/*
 * Binds the underline layout's section image and section text to typed fields. Its views are
 * inflated straight into a caller's parent, so the parent itself acts as the binding's root and
 * the root is typed only as View. bind finds both children by id and throws a NullPointerException
 * naming the first one missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class UnderlineLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView sectionSelectImage;

  @NonNull
  public final TextView sectionText;

  private UnderlineLayoutBinding(@NonNull View rootView, @NonNull ImageView sectionSelectImage,
      @NonNull TextView sectionText) {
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
  public static UnderlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to it, so there
    // is no separate root view to return.
    inflater.inflate(R.layout.underline_layout, parent);
    // Binding the parent means getRoot returns the caller's container.
    return bind(parent);
  }

  @NonNull
  public static UnderlineLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.sectionSelectImage;
      ImageView sectionSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionSelectImage == null) {
        break missingId;
      }

      id = R.id.sectionText;
      TextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new UnderlineLayoutBinding(rootView, sectionSelectImage, sectionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
