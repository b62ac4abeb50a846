/*
 * Binds a small label layout whose root is a FrameLayout holding one TextView. inflate creates the
 * layout and calls bind on its root. bind casts the root and requires the tv_vh_label child,
 * throwing a NullPointerException with that id's name when it is absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class ItemVhLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flVhLabel;

  @NonNull
  public final TextView tvVhLabel;

  private ItemVhLabelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flVhLabel,
      @NonNull TextView tvVhLabel) {
    this.rootView = rootView;
    this.flVhLabel = flVhLabel;
    this.tvVhLabel = tvVhLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVhLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVhLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout's own root as the result. The parent, when given, only supplies
    // layout params, and a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(LayoutRes3.item_vh_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVhLabelBinding bind(@NonNull View rootView) {
    // The cast runs before any id lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before the child is checked. flVhLabel and rootView end up as the same
    // object.
    FrameLayout flVhLabel = (FrameLayout) rootView;

    int id;
    missingId: {
      id = IdRes3.tv_vh_label;
      TextView tvVhLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVhLabel == null) {
        break missingId;
      }

      return new ItemVhLabelBinding((FrameLayout) rootView, flVhLabel, tvVhLabel);
    }
    // Reached only through the break, with id still equal to IdRes3.tv_vh_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
