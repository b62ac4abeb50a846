/*
 * Binds the item_left_sider layout, whose root is a TabItemView, to a tag view and a bold title.
 * inflate() builds the tree and calls bind(), which finds both children in order and casts the
 * root. If a child is missing, it throws a NullPointerException naming the first one absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.base.component.TabItemView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemLeftSiderBinding implements ViewBinding {
  @NonNull
  private final TabItemView rootView;

  /**
   * Typed as plain View, so bind() accepts any view class under tag_view.
   */
  @NonNull
  public final View tagView;

  @NonNull
  public final BoldTextView title;

  private ItemLeftSiderBinding(@NonNull TabItemView rootView, @NonNull View tagView,
      @NonNull BoldTextView title) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.title = title;
  }

  @Override
  @NonNull
  public TabItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeftSiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeftSiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutRes3.item_left_sider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeftSiderBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // Example: if tag_view is absent, the block breaks with id set to IdRes3.tag_view and title
      // is never searched.
      id = IdRes3.tag_view;
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = IdRes3.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a TabItemView, otherwise this cast throws ClassCastException after both
      // children were found.
      return new ItemLeftSiderBinding((TabItemView) rootView, tagView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
