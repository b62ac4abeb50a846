/*
 * Holds typed references to twelve views of a QR panel layout: a caption row with icon, prefix,
 * second and suffix texts, a QR image and its container, a gap, an error icon, error mask, error
 * text and retry text. inflate adds the content straight into a required parent and binds that
 * parent as root. bind resolves each id in declaration order and stops at the first one it cannot
 * find, so an instance exists only when every view is present.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class WidgetTvAssistantQrBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BiliImageView tvAssistantQrCaptionIcon;

  @NonNull
  public final TextView tvAssistantQrCaptionPrefix;

  @NonNull
  public final LinearLayout tvAssistantQrCaptionRow;

  @NonNull
  public final TextView tvAssistantQrCaptionSecond;

  @NonNull
  public final TextView tvAssistantQrCaptionSuffix;

  @NonNull
  public final BiliImageView tvAssistantQrErrorIcon;

  @NonNull
  public final FrameLayout tvAssistantQrErrorMask;

  @NonNull
  public final TextView tvAssistantQrErrorText;

  @NonNull
  public final Space tvAssistantQrGap;

  @NonNull
  public final ImageView tvAssistantQrImage;

  @NonNull
  public final FrameLayout tvAssistantQrImageContainer;

  @NonNull
  public final TextView tvAssistantQrRetryText;

  /**
   * The constructor is private and only stores references, so callers get instances through bind,
   * which ensures none of the twelve fields is null.
   */
  private WidgetTvAssistantQrBinding(@NonNull View rootView,
      @NonNull BiliImageView tvAssistantQrCaptionIcon,
      @NonNull TextView tvAssistantQrCaptionPrefix,
      @NonNull LinearLayout tvAssistantQrCaptionRow,
      @NonNull TextView tvAssistantQrCaptionSecond,
      @NonNull TextView tvAssistantQrCaptionSuffix,
      @NonNull BiliImageView tvAssistantQrErrorIcon,
      @NonNull FrameLayout tvAssistantQrErrorMask,
      @NonNull TextView tvAssistantQrErrorText, @NonNull Space tvAssistantQrGap,
      @NonNull ImageView tvAssistantQrImage,
      @NonNull FrameLayout tvAssistantQrImageContainer,
      @NonNull TextView tvAssistantQrRetryText) {
    this.rootView = rootView;
    this.tvAssistantQrCaptionIcon = tvAssistantQrCaptionIcon;
    this.tvAssistantQrCaptionPrefix = tvAssistantQrCaptionPrefix;
    this.tvAssistantQrCaptionRow = tvAssistantQrCaptionRow;
    this.tvAssistantQrCaptionSecond = tvAssistantQrCaptionSecond;
    this.tvAssistantQrCaptionSuffix = tvAssistantQrCaptionSuffix;
    this.tvAssistantQrErrorIcon = tvAssistantQrErrorIcon;
    this.tvAssistantQrErrorMask = tvAssistantQrErrorMask;
    this.tvAssistantQrErrorText = tvAssistantQrErrorText;
    this.tvAssistantQrGap = tvAssistantQrGap;
    this.tvAssistantQrImage = tvAssistantQrImage;
    this.tvAssistantQrImageContainer = tvAssistantQrImageContainer;
    this.tvAssistantQrRetryText = tvAssistantQrRetryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTvAssistantQrBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the content could not be attached, so a null parent is rejected with the
    // message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent here, and bind below searches parent for the twelve ids.
    inflater.inflate(LayoutIds.widget_tv_assistant_qr, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetTvAssistantQrBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, when a lookup breaks out of this block, the throw
    // below reports exactly the view that failed.
    missingId: {
      id = ViewIds.tv_assistant_qr_caption_icon;
      // The result type comes from the assignment; a view found under this id that is not the
      // declared class raises ClassCastException rather than the missing-view message.
      BiliImageView tvAssistantQrCaptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrCaptionIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_caption_prefix;
      TextView tvAssistantQrCaptionPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrCaptionPrefix == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_caption_row;
      LinearLayout tvAssistantQrCaptionRow = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrCaptionRow == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_caption_second;
      TextView tvAssistantQrCaptionSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrCaptionSecond == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_caption_suffix;
      TextView tvAssistantQrCaptionSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrCaptionSuffix == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_error_icon;
      BiliImageView tvAssistantQrErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrErrorIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_error_mask;
      FrameLayout tvAssistantQrErrorMask = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrErrorMask == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_error_text;
      TextView tvAssistantQrErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrErrorText == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_gap;
      Space tvAssistantQrGap = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrGap == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_image;
      ImageView tvAssistantQrImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrImage == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_qr_image_container;
      FrameLayout tvAssistantQrImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrImageContainer == null) {
        break missingId;
      }

      // Order matters for reporting: if both the image and the retry text are missing, the break
      // happens at tv_assistant_qr_image and the retry text is never checked.
      id = ViewIds.tv_assistant_qr_retry_text;
      TextView tvAssistantQrRetryText = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrRetryText == null) {
        break missingId;
      }

      // All twelve lookups succeeded, so the constructor receives non-null views in the same order
      // as the fields.
      return new WidgetTvAssistantQrBinding(rootView, tvAssistantQrCaptionIcon,
          tvAssistantQrCaptionPrefix, tvAssistantQrCaptionRow, tvAssistantQrCaptionSecond,
          tvAssistantQrCaptionSuffix, tvAssistantQrErrorIcon, tvAssistantQrErrorMask,
          tvAssistantQrErrorText, tvAssistantQrGap, tvAssistantQrImage, tvAssistantQrImageContainer,
          tvAssistantQrRetryText);
    }
    // Reached only through a break; getResourceName renders the failed id as "package:type/entry",
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
