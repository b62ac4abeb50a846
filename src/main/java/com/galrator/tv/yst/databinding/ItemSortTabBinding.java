/*
 * Binds the item_sort_tab layout: a FrameLayout root holding four arrow images, a lock image and a
 * name label. Callers use inflate, which builds the tree and forwards its root to bind, or they
 * call bind on a tree inflated elsewhere. bind resolves all six children before the private
 * constructor stores them.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ItemSortTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivUpArrow;

  @NonNull
  public final TextView tvName;

  private ItemSortTabBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDownArrow,
      @NonNull ImageView ivLeftArrow, @NonNull ImageView ivLock, @NonNull ImageView ivRightArrow,
      @NonNull ImageView ivUpArrow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDownArrow = ivDownArrow;
    this.ivLeftArrow = ivLeftArrow;
    this.ivLock = ivLock;
    this.ivRightArrow = ivRightArrow;
    this.ivUpArrow = ivUpArrow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation gives a root with no container layout params, left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the root is added with addView only on request; a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_sort_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run down, left, lock, right, up, name, and the first null stops the block; for
    // example, if iv_lock and tv_name are both missing, the error reports iv_lock.
    missingId: {
      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = rootView.findViewById(id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_up_arrow;
      ImageView ivUpArrow = rootView.findViewById(id);
      if (ivUpArrow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all six views exist; throws ClassCastException if the root is not a
      // FrameLayout.
      return new ItemSortTabBinding((FrameLayout) rootView, ivDownArrow, ivLeftArrow, ivLock,
          ivRightArrow, ivUpArrow, tvName);
    }
    // Converts the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
