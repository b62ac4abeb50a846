/*
 * Binds the share-button layout, whose root LinearLayout is itself the button and holds an icon
 * and a label. The inflate overloads lead to bind. bind takes btnShare straight from the root,
 * then requires the icon and label children, and throws naming the first one absent.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

public final class LayoutShareBtnBinding implements ViewBinding {
  /**
   * Same object as btnShare, because bind casts the passed root into both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvShare;

  /**
   * Only bind calls this, with views it has already confirmed are present.
   */
  private LayoutShareBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnShare,
      @NonNull ImageView ivShare, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivShare = ivShare;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the layout's root; attaching is done
    // manually below and needs a non-null parent.
    View root = inflater.inflate(LayoutRes10.layout_share_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException at the first cast; a missing icon
   * or label throws NullPointerException with its resource name.
   */
  @NonNull
  public static LayoutShareBtnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is the root itself, so no lookup is done and this step can fail only through
      // the cast.
      LinearLayout btnShare = (LinearLayout) rootView;
      // id is set before each lookup so that a break leaves it naming the child that was not
      // found.
      id = IdRes9.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = IdRes9.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new LayoutShareBtnBinding((LinearLayout) rootView, btnShare, ivShare, tvShare);
    }
    // Converts the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
