/*
 * Binds the tab_popular_header_item layout, a FrameLayout root holding one SimpleDraweeView found
 * by id. Both inflate overloads inflate without attaching, add the root to the parent only when
 * asked, and pass it to bind. bind either returns the holder with a non-null image view or throws
 * a NullPointerException naming the missing id.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds;
import app.core.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;

public final class TabPopularHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivPopularHeaderBackground;

  private TabPopularHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivPopularHeaderBackground) {
    this.rootView = rootView;
    this.ivPopularHeaderBackground = ivPopularHeaderBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPopularHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPopularHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added after inflating instead of inflating with attachToRoot true. This makes
    // inflate return the layout's own root, which bind needs to cast to FrameLayout.
    View root = inflater.inflate(LayoutIds.tab_popular_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPopularHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ivPopularHeaderBackground;
      SimpleDraweeView ivPopularHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularHeaderBackground == null) {
        break missingId;
      }

      return new TabPopularHeaderItemBinding((FrameLayout) rootView, ivPopularHeaderBackground);
    }
    // This is reached only through the break, when the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
