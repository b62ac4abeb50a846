/*
 * Binds the item_circleimage layout, whose root is a LinearLayout, to typed view fields. Both
 * inflate() overloads build the tree and pass it to bind(), which finds the portrait view, casts
 * the root and wraps them in a binding. bind() can also be called on a tree inflated elsewhere.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.CircleImageView;

public final class ItemCircleimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivPortrait;

  @NonNull
  public final LinearLayout llStub;

  private ItemCircleimageBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivPortrait,
      @NonNull LinearLayout llStub) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.llStub = llStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root. Attaching is
    // done by hand below, so passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutRes3.item_circleimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleimageBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = IdRes3.iv_portrait;
      CircleImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      // llStub is the root itself, not a child, so llStub and getRoot() return the same object.
      LinearLayout llStub = (LinearLayout) rootView;

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ItemCircleimageBinding((LinearLayout) rootView, ivPortrait, llStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
