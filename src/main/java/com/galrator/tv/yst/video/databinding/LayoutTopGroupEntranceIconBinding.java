/*
 * Binds a smaller entrance layout whose FrameLayout root also serves as the entrance button and
 * holds a single image child. inflate builds the view detached and optionally adds it to a parent.
 * It then calls bind, which casts the root and resolves the one child id, throwing with that id's
 * name if it is absent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class LayoutTopGroupEntranceIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnEntrance;

  @NonNull
  public final BiliImageView ivEntranceIcon;

  private LayoutTopGroupEntranceIconBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnEntrance, @NonNull BiliImageView ivEntranceIcon) {
    this.rootView = rootView;
    this.btnEntrance = btnEntrance;
    this.ivEntranceIcon = ivEntranceIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopGroupEntranceIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its XML until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopGroupEntranceIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view returned is the layout root itself. parent only
    // contributes LayoutParams here.
    View root = inflater.inflate(LayoutRes10.layout_top_group_entrance_icon, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopGroupEntranceIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that is missing.
    int id;
    missingId: {
      // The button is the root cast to FrameLayout, so no lookup is needed for it. A root of
      // another type fails with ClassCastException before the image is searched.
      FrameLayout btnEntrance = (FrameLayout) rootView;

      id = IdRes9.ivEntranceIcon;
      BiliImageView ivEntranceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceIcon == null) {
        break missingId;
      }

      // The same FrameLayout fills both the root and btnEntrance, so getRoot() and btnEntrance
      // refer to one view.
      return new LayoutTopGroupEntranceIconBinding((FrameLayout) rootView, btnEntrance,
          ivEntranceIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
