/*
 * Wraps the two required children of a title layout, a category subtitle and a bold title text,
 * for typed access. inflate adds the layout's views straight into the given parent and then bind
 * searches that parent, so the parent becomes the binding's root. bind can also be called on any
 * view that already holds both children, and it fails with the resource name of the first one
 * missing.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class UnitTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UniteCategoryLayout subtitle;

  @NonNull
  public final BoldTextView videoTitle;

  private UnitTitleLayoutBinding(@NonNull View rootView, @NonNull UniteCategoryLayout subtitle,
      @NonNull BoldTextView videoTitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Both lookups sit in this labelled block, and any miss breaks out to the throw below with id
    // still naming the failed lookup, so the return is reached only when both views exist.
    missingId: {
      id = IdRes3.subtitle;
      UniteCategoryLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = IdRes3.video_title;
      BoldTextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new UnitTitleLayoutBinding(rootView, subtitle, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UnitTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and attached at once, and that
    // same parent is what bind searches and what getRoot later returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutRes3.unit_title_layout, parent);
    return bind(parent);
  }
}
