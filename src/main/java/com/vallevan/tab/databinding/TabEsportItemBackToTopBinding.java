/*
 * Binds a layout whose FrameLayout root holds one text view, tv_back_top. inflate creates the
 * tree, and bind finds that child and returns a holder that exposes it.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class TabEsportItemBackToTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBackTop;

  private TabEsportItemBackToTopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBackTop) {
    this.rootView = rootView;
    this.tvBackTop = tvBackTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabEsportItemBackToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabEsportItemBackToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the addView below attaches it when asked. parent must
    // therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.tab_esport_item_back_to_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabEsportItemBackToTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only failure path reports the resource name of tv_back_top.
      id = IdRes6.tv_back_top;
      TextView tvBackTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TabEsportItemBackToTopBinding((FrameLayout) rootView, tvBackTop);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
