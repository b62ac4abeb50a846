/*
 * Binds the label item layout, a FrameLayout root with one MarqueeTextView child, so callers get
 * the child without their own lookup. inflate feeds a freshly inflated tree to bind. bind throws a
 * NullPointerException with the resource name of tvName if that child is not found beneath the
 * root.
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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.MarqueeTextView;

public final class YsttabUgcSquareLabelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MarqueeTextView tvName;

  private YsttabUgcSquareLabelItemBinding(@NonNull FrameLayout rootView,
      @NonNull MarqueeTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabUgcSquareLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabUgcSquareLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand only when asked. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(LayoutIds.ysttab_ugc_square_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabUgcSquareLabelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes6.tvName;
      MarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // With a single required child the block has one exit path. The FrameLayout cast throws
      // ClassCastException if the root is some other type.
      return new YsttabUgcSquareLabelItemBinding((FrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
