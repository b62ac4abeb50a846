/*
 * Wraps the recycler_view_item_login_key_pad layout. Its FrameLayout root is exposed both as the
 * binding root and as contentFrame, next to the tvNumber text child. The inflate overloads inflate
 * the layout and hand the root to bind, which checks that tvNumber exists.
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

public final class RecyclerViewItemLoginKeyPadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView tvNumber;

  private RecyclerViewItemLoginKeyPadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemLoginKeyPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemLoginKeyPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies LayoutParams, and the manual
    // addView keeps bind working on the item root. A true flag with a null parent throws.
    View root = inflater.inflate(LayoutRes3.recycler_view_item_login_key_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemLoginKeyPadBinding bind(@NonNull View rootView) {
    int id;
    // tv_number is the only lookup, so a break always leaves id set to it, and the thrown message
    // names that view.
    missingId: {
      FrameLayout contentFrame = (FrameLayout) rootView;
      id = IdRes3.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new RecyclerViewItemLoginKeyPadBinding((FrameLayout) rootView, contentFrame, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
