/*
 * Binds the charge scan-more item layout to typed view references. inflate builds the tree from
 * LayoutIds.item_charge_scan_more and passes its root to bind. bind looks up four required
 * children by id and reuses the root itself as scanMoreRoot. It constructs the binding only if all
 * four are present; otherwise it throws, naming the first missing id.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bl.ViewIds;
import bl.LayoutIds;

public final class ItemChargeScanMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout scanMoreFocusFrame;

  @NonNull
  public final ImageView scanMoreQrImage;

  /**
   * Same object as rootView: bind assigns it from the root instead of searching by id, so it never
   * fails a lookup and getRoot returns this very view.
   */
  @NonNull
  public final ConstraintLayout scanMoreRoot;

  @NonNull
  public final TextView scanMoreTip;

  @NonNull
  public final TextView scanMoreTitle;

  private ItemChargeScanMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout scanMoreFocusFrame, @NonNull ImageView scanMoreQrImage,
      @NonNull ConstraintLayout scanMoreRoot, @NonNull TextView scanMoreTip,
      @NonNull TextView scanMoreTitle) {
    this.rootView = rootView;
    this.scanMoreFocusFrame = scanMoreFocusFrame;
    this.scanMoreQrImage = scanMoreQrImage;
    this.scanMoreRoot = scanMoreRoot;
    this.scanMoreTip = scanMoreTip;
    this.scanMoreTitle = scanMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeScanMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeScanMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while still
    // returning the item root, which bind needs; attaching here would return parent instead.
    View root = inflater.inflate(LayoutIds.item_charge_scan_more, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null. If bind throws
      // afterwards, the view remains added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeScanMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.scan_more_focus_frame;
      FrameLayout scanMoreFocusFrame = ViewBindings.findChildViewById(rootView, id);
      if (scanMoreFocusFrame == null) {
        break missingId;
      }

      id = ViewIds.scan_more_qr_image;
      ImageView scanMoreQrImage = ViewBindings.findChildViewById(rootView, id);
      if (scanMoreQrImage == null) {
        break missingId;
      }

      // Cast with no null check and no id lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here. That happens before the tip and title lookups, and instead of the
      // missing-view error.
      ConstraintLayout scanMoreRoot = (ConstraintLayout) rootView;

      id = ViewIds.scan_more_tip;
      TextView scanMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (scanMoreTip == null) {
        break missingId;
      }

      id = ViewIds.scan_more_title;
      TextView scanMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanMoreTitle == null) {
        break missingId;
      }

      return new ItemChargeScanMoreBinding((ConstraintLayout) rootView, scanMoreFocusFrame,
          scanMoreQrImage, scanMoreRoot, scanMoreTip, scanMoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
