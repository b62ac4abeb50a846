/*
 * Binds a layout whose root is a LinearLayout with an arrow View and a TextView. inflate creates
 * the tree and calls bind, which looks up arrow and text by id and throws naming the first absent
 * one. The root is stored both as rootView and as the public root field.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class LayoutEpTitleWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View arrow;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private LayoutEpTitleWindowBinding(@NonNull LinearLayout rootView, @NonNull View arrow,
      @NonNull LinearLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpTitleWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpTitleWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the explicit addView below does, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_ep_title_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpTitleWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.arrow;
      View arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // This is a cast of the root itself, not a lookup. id still holds the arrow id here, and a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new LayoutEpTitleWindowBinding((LinearLayout) rootView, arrow, root, text);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
