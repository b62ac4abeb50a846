/*
 * Binds the video_multi_devices_strong layout: a FrameLayout root with a cover image, a bottom
 * LinearLayout, and three BoldTextViews for a prompt and left and right buttons. inflate inflates
 * the layout and passes the root to bind, which resolves the five children by IdRes9 ID in a fixed
 * order. bind either returns a fully filled binding or throws a NullPointerException naming the
 * first ID it could not find, so callers never see a null field.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class VideoMultiDevicesStrongBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the public fields, it is not found by ID; it is the bound view
   * itself.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivCover;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final BoldTextView tvLeftButton;

  @NonNull
  public final BoldTextView tvPrompt;

  @NonNull
  public final BoldTextView tvRightButton;

  /**
   * Private, so it is reached only from bind after every view has been found.
   */
  private VideoMultiDevicesStrongBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView ivCover, @NonNull LinearLayout llBottom,
      @NonNull BoldTextView tvLeftButton, @NonNull BoldTextView tvPrompt,
      @NonNull BoldTextView tvRightButton) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llBottom = llBottom;
    this.tvLeftButton = tvLeftButton;
    this.tvPrompt = tvPrompt;
    this.tvRightButton = tvRightButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's XML layout params are ignored and the view is left unattached.
   */
  @NonNull
  public static VideoMultiDevicesStrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMultiDevicesStrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, the root is added below, and a
    // non-null parent is then required.
    View root = inflater.inflate(LayoutRes10.video_multi_devices_strong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMultiDevicesStrongBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Order matters only for the error. With iv_cover and ll_bottom present but tv_left_button
      // and tv_prompt both missing, the message names tv_left_button, because the checks stop
      // there.
      id = IdRes9.iv_cover;
      BiliImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = IdRes9.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = IdRes9.tv_left_button;
      BoldTextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = IdRes9.tv_prompt;
      BoldTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = IdRes9.tv_right_button;
      BoldTextView tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new VideoMultiDevicesStrongBinding((FrameLayout) rootView, ivCover, llBottom,
          tvLeftButton, tvPrompt, tvRightButton);
    }
    // Only reached after a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
