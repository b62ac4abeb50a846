/*
 * Binds the device-management layout: a QR image, its background view and three text views under a
 * FrameLayout root. Callers inflate through either inflate method, which passes the new root to
 * bind, or call bind on an existing root. bind looks up each of the five views by id and throws on
 * the first one missing, so a returned binding never holds a null field.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ActivityDeviceManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BiliImageView ivQrImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvQrPrompt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewQrBg;

  /**
   * Reached only from bind, once every view has been found.
   */
  private ActivityDeviceManageBinding(@NonNull FrameLayout rootView,
      @NonNull BiliImageView ivQrImg, @NonNull TextView tvDesc, @NonNull TextView tvQrPrompt,
      @NonNull TextView tvTitle, @NonNull View viewQrBg) {
    this.rootView = rootView;
    this.ivQrImg = ivQrImg;
    this.tvDesc = tvDesc;
    this.tvQrPrompt = tvQrPrompt;
    this.tvTitle = tvTitle;
    this.viewQrBg = viewQrBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by hand below. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(Layouts.activity_device_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after a break names the first absent view. For
    // example, it is ViewIds.tv_qr_prompt when the image and description are found but the prompt
    // is not.
    int id;
    missingId: {
      id = ViewIds.iv_qr_img;
      BiliImageView ivQrImg = ViewBindings.findChildViewById(rootView, id);
      if (ivQrImg == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_qr_prompt;
      TextView tvQrPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvQrPrompt == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_qr_bg;
      View viewQrBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQrBg == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityDeviceManageBinding((FrameLayout) rootView, ivQrImg, tvDesc, tvQrPrompt,
          tvTitle, viewQrBg);
    }
    // Converts the failed id to its resource entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
