/*
 * Binds the three required views of the dialog_half_share layout, whose root is a FrameLayout,
 * either by inflating the layout first or by binding an existing root. The inflate overloads and
 * bind follow the same inflate, optionally attach, then look up flow as the other bindings here. A
 * missing view makes bind throw a NullPointerException naming the first one not found.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class DialogHalfShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final SimpleDraweeView ivQr;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only by bind after it has confirmed that all three views exist.
   */
  private DialogHalfShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull SimpleDraweeView ivQr,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivQr = ivQr;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHalfShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the root is added to it with
   * addView after inflation rather than by the inflater.
   */
  @NonNull
  public static DialogHalfShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_half_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHalfShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order content_container, iv_qr, tv_title. If both iv_qr and tv_title were
    // absent, only iv_qr is reported, because the block is left at the first miss.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      SimpleDraweeView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other type raises
      // ClassCastException here.
      return new DialogHalfShareBinding((FrameLayout) rootView, contentContainer, ivQr, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
