/*
 * Binds a dialog layout rooted at a FrameLayout that contains a LinearLayout content container, a
 * SimpleDraweeView and a title TextView. Either inflate overload builds the tree and passes it to
 * bind. bind resolves the three ids in order and throws a NullPointerException naming the first id
 * that is absent, so a returned binding always holds all three views.
 */
package com.vallevan.cts.databinding;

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

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DialogHalfShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Typed as SimpleDraweeView, so the view with id iv_qr must be that class or a subclass.
   */
  @NonNull
  public final SimpleDraweeView ivQr;

  @NonNull
  public final TextView tvTitle;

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
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHalfShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; attachToRoot is false so that the
    // layout root comes back for bind.
    View root = inflater.inflate(LayoutRes2.dialog_half_share, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHalfShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the failed lookup. For example, a layout without iv_qr reports
    // IdRes2.iv_qr, and tv_title is never looked up.
    missingId: {
      id = IdRes2.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = IdRes2.iv_qr;
      SimpleDraweeView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = IdRes2.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be the dialog layout's FrameLayout root.
      return new DialogHalfShareBinding((FrameLayout) rootView, contentContainer, ivQr, tvTitle);
    }
    // getResourceName converts the id into its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
