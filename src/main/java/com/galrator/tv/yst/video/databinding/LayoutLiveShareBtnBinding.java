/*
 * Binds the layout LayoutRes10.layout_live_share_btn, whose LinearLayout root also serves as
 * btnShare, along with two looked-up descendants, ivShare and tvShare. The inflate overloads feed
 * bind, which either returns a fully populated instance or throws with the name of the first
 * missing id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;

public final class LayoutLiveShareBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, not a separate child; bind assigns it from the cast root view.
   */
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final BiliImageView ivShare;

  @NonNull
  public final TextView tvShare;

  private LayoutLiveShareBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnShare,
      @NonNull BiliImageView ivShare, @NonNull TextView tvShare) {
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
  public static LayoutLiveShareBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveShareBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the LinearLayout root itself. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(LayoutRes10.layout_live_share_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveShareBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the root doubles as btnShare, it needs no lookup or null check. id is first
      // assigned at ivShare, which is also the first possible break, so id is always set before
      // the throw reads it.
      LinearLayout btnShare = (LinearLayout) rootView;

      id = IdRes9.ivShare;
      BiliImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = IdRes9.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new LayoutLiveShareBtnBinding((LinearLayout) rootView, btnShare, ivShare, tvShare);
    }
    // Reached only when ivShare or tvShare is absent; id then holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
