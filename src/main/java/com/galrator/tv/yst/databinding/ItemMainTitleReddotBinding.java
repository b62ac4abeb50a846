/*
 * Binds a small FrameLayout that holds an image and a plain view for a red point marker. inflate
 * builds the tree and hands it to bind. bind takes the root itself as one field and looks up the
 * other two children by id, throwing with the missing id's resource name if either is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class ItemMainTitleReddotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root.
   */
  @NonNull
  public final FrameLayout flRedPoint;

  @NonNull
  public final BiliImageView ivRedPoint;

  @NonNull
  public final View redPoint;

  private ItemMainTitleReddotBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRedPoint, @NonNull BiliImageView ivRedPoint, @NonNull View redPoint) {
    this.rootView = rootView;
    this.flRedPoint = flRedPoint;
    this.ivRedPoint = ivRedPoint;
    this.redPoint = redPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTitleReddotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTitleReddotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent, when given, only supplies layout params. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_main_title_reddot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTitleReddotBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      FrameLayout flRedPoint = (FrameLayout) rootView;

      id = R.id.iv_red_point;
      BiliImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      // If ivRedPoint is found but this view is not, the error names red_point.
      id = R.id.red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      return new ItemMainTitleReddotBinding((FrameLayout) rootView, flRedPoint, ivRedPoint,
          redPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
