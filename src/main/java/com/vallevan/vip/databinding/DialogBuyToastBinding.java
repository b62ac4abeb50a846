/*
 * Binds the layout LayoutIds2.dialog_buy_toast, whose ConstraintLayout root is also exposed as
 * content, together with the title and tvCountDown text views. inflate creates the layout, adds it
 * to parent only on request, and passes its root to bind. bind checks the two child lookups in
 * order and throws a NullPointerException naming the first missing id.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

public final class DialogBuyToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCountDown;

  private DialogBuyToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView title, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root; a true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(LayoutIds2.dialog_buy_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // content is the root itself, not a lookup, so it can never be reported missing. A root that
      // is not a ConstraintLayout fails here with ClassCastException before either id is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // content and rootView are the same object, so getRoot and content return one view.
      return new DialogBuyToastBinding((ConstraintLayout) rootView, content, title, tvCountDown);
    }
    // Only reached through a break, with id set to whichever of the two lookups came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
