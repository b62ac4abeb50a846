/*
 * Binds the pack purchase layout, whose fields cover a cover image, price and episode text, and a
 * QR code area with loading, error and refresh views. inflate builds the tree from the layout and
 * hands its root to bind. bind looks up each child by ID in a fixed order and stops at the first
 * one absent by throwing an exception that names it. A successful bind yields a binding whose
 * every field refers to a view in the tree, and packRoot and getRoot return the same root object.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawRelativeLayout;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.galrator.tv.yst.widget.TvTextView;

public final class ActivityAdvancePayPackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView advanceTag;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView episodes;

  @NonNull
  public final TextView originalPrice;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout packRoot;

  @NonNull
  public final TextView presentPrice;

  @NonNull
  public final LinearLayout qrCodeLayout;

  @NonNull
  public final DrawRelativeLayout qrErrorHolder;

  @NonNull
  public final ImageView qrErrorRefresh;

  @NonNull
  public final ProgressBar qrLoading;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final TvTextView qrcodeTips;

  @NonNull
  public final TextView supportDevices;

  @NonNull
  public final TextView termOfValidity;

  @NonNull
  public final ScalableImageView videoCover;

  /**
   * Reached only from bind once all fifteen ID lookups have returned non-null views; the root is
   * passed twice, as rootView and as packRoot.
   */
  private ActivityAdvancePayPackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView advanceTag, @NonNull FrameLayout coverLayout,
      @NonNull TextView description, @NonNull TextView episodes, @NonNull TextView originalPrice,
      @NonNull FrameLayout packRoot, @NonNull TextView presentPrice,
      @NonNull LinearLayout qrCodeLayout, @NonNull DrawRelativeLayout qrErrorHolder,
      @NonNull ImageView qrErrorRefresh, @NonNull ProgressBar qrLoading, @NonNull ImageView qrcode,
      @NonNull TvTextView qrcodeTips, @NonNull TextView supportDevices,
      @NonNull TextView termOfValidity, @NonNull ScalableImageView videoCover) {
    this.rootView = rootView;
    this.advanceTag = advanceTag;
    this.coverLayout = coverLayout;
    this.description = description;
    this.episodes = episodes;
    this.originalPrice = originalPrice;
    this.packRoot = packRoot;
    this.presentPrice = presentPrice;
    this.qrCodeLayout = qrCodeLayout;
    this.qrErrorHolder = qrErrorHolder;
    this.qrErrorRefresh = qrErrorRefresh;
    this.qrLoading = qrLoading;
    this.qrcode = qrcode;
    this.qrcodeTips = qrcodeTips;
    this.supportDevices = supportDevices;
    this.termOfValidity = termOfValidity;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancePayPackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancePayPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; passing false defers attaching to the
    // addView call below, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_advance_pay_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancePayPackBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after any break, the code after the block can
    // report which view was absent.
    int id;
    missingId: {
      id = R.id.advance_tag;
      // findViewById searches the root and all its descendants, so a match anywhere in the tree
      // counts; the assignment also casts, so a view of another type under this ID throws
      // ClassCastException.
      ImageView advanceTag = rootView.findViewById(id);
      if (advanceTag == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      FrameLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.episodes;
      TextView episodes = rootView.findViewById(id);
      if (episodes == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = rootView.findViewById(id);
      if (originalPrice == null) {
        break missingId;
      }

      // The root stands in for packRoot without any lookup; the cast throws ClassCastException
      // when bind gets a root that is not a FrameLayout.
      FrameLayout packRoot = (FrameLayout) rootView;

      id = R.id.present_price;
      TextView presentPrice = rootView.findViewById(id);
      if (presentPrice == null) {
        break missingId;
      }

      id = R.id.qr_code_layout;
      LinearLayout qrCodeLayout = rootView.findViewById(id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.qr_error_holder;
      DrawRelativeLayout qrErrorHolder = rootView.findViewById(id);
      if (qrErrorHolder == null) {
        break missingId;
      }

      id = R.id.qr_error_refresh;
      ImageView qrErrorRefresh = rootView.findViewById(id);
      if (qrErrorRefresh == null) {
        break missingId;
      }

      id = R.id.qr_loading;
      ProgressBar qrLoading = rootView.findViewById(id);
      if (qrLoading == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = rootView.findViewById(id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_tips;
      TvTextView qrcodeTips = rootView.findViewById(id);
      if (qrcodeTips == null) {
        break missingId;
      }

      id = R.id.support_devices;
      TextView supportDevices = rootView.findViewById(id);
      if (supportDevices == null) {
        break missingId;
      }

      id = R.id.term_of_validity;
      TextView termOfValidity = rootView.findViewById(id);
      if (termOfValidity == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ScalableImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      // Reaching here means no lookup broke out of the block; the root is cast once more for the
      // private rootView field.
      return new ActivityAdvancePayPackBinding((FrameLayout) rootView, advanceTag, coverLayout,
          description, episodes, originalPrice, packRoot, presentPrice, qrCodeLayout, qrErrorHolder,
          qrErrorRefresh, qrLoading, qrcode, qrcodeTips, supportDevices, termOfValidity,
          videoCover);
    }
    // getResourceName turns the saved ID into its full resource name, so a missing qrcode_tips
    // view yields a name in package:type/entry form rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
