/*
 * Binds the feedback screen layout, which has a FrameLayout root holding a QR code image, five
 * DrawTextView entries and a LinearLayout. Call inflate or bind first: bind looks up each required
 * child by ID and keeps the references in final fields. If any child is missing, bind throws a
 * NullPointerException that names that view's resource. The frame field and getRoot return the
 * same FrameLayout.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawTextView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivCustomerQrcode;

  @NonNull
  public final DrawTextView reprot1;

  @NonNull
  public final DrawTextView reprot2;

  @NonNull
  public final DrawTextView reprot3;

  @NonNull
  public final DrawTextView reprot4;

  @NonNull
  public final DrawTextView reprot5;

  @NonNull
  public final LinearLayout reprot6;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view first.
   */
  private ActivityFeedbackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivCustomerQrcode, @NonNull DrawTextView reprot1,
      @NonNull DrawTextView reprot2, @NonNull DrawTextView reprot3, @NonNull DrawTextView reprot4,
      @NonNull DrawTextView reprot5, @NonNull LinearLayout reprot6) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivCustomerQrcode = ivCustomerQrcode;
    this.reprot1 = reprot1;
    this.reprot2 = reprot2;
    this.reprot3 = reprot3;
    this.reprot4 = reprot4;
    this.reprot5 = reprot5;
    this.reprot6 = reprot6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams, so the layout_* attributes on
    // the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent, and bind gets the right view; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // attachToParent being true needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On each failed lookup the code breaks out of this labelled block with id still holding the
    // missing view's resource ID, and the code after the block reports that ID.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child is
      // looked up.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.iv_customer_qrcode;
      // findViewById searches the root and all of its descendants, so these views may be nested at
      // any depth.
      ImageView ivCustomerQrcode = rootView.findViewById(id);
      if (ivCustomerQrcode == null) {
        break missingId;
      }

      id = R.id.reprot1;
      DrawTextView reprot1 = rootView.findViewById(id);
      if (reprot1 == null) {
        break missingId;
      }

      id = R.id.reprot2;
      DrawTextView reprot2 = rootView.findViewById(id);
      if (reprot2 == null) {
        break missingId;
      }

      id = R.id.reprot3;
      DrawTextView reprot3 = rootView.findViewById(id);
      if (reprot3 == null) {
        break missingId;
      }

      id = R.id.reprot4;
      DrawTextView reprot4 = rootView.findViewById(id);
      if (reprot4 == null) {
        break missingId;
      }

      id = R.id.reprot5;
      DrawTextView reprot5 = rootView.findViewById(id);
      if (reprot5 == null) {
        break missingId;
      }

      id = R.id.reprot6;
      LinearLayout reprot6 = rootView.findViewById(id);
      if (reprot6 == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((FrameLayout) rootView, frame, ivCustomerQrcode, reprot1,
          reprot2, reprot3, reprot4, reprot5, reprot6);
    }
    // getResourceName gives the full package:type/entry form, so the exception names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
