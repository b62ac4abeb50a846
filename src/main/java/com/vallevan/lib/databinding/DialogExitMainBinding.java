/*
 * Binds a main exit dialog layout in a FrameLayout root with a divider view and the exit_cancel,
 * exit_sure, exit_title, switcher and tv_auto_desc TextViews. The inflate overloads create the
 * layout unattached, optionally add it to parent, and call bind. bind resolves the six children by
 * id in a fixed order and throws on the first missing one.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class DialogExitMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView exitCancel;

  @NonNull
  public final TextView exitSure;

  @NonNull
  public final TextView exitTitle;

  @NonNull
  public final TextView switcher;

  @NonNull
  public final TextView tvAutoDesc;

  private DialogExitMainBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TextView exitCancel, @NonNull TextView exitSure, @NonNull TextView exitTitle,
      @NonNull TextView switcher, @NonNull TextView tvAutoDesc) {
    this.rootView = rootView;
    this.divider = divider;
    this.exitCancel = exitCancel;
    this.exitSure = exitSure;
    this.exitTitle = exitTitle;
    this.switcher = switcher;
    this.tvAutoDesc = tvAutoDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.dialog_exit_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Adding after inflation keeps root,
      // not parent, as the view passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitMainBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // divider is typed as plain View, so any view class with this id satisfies the lookup. Each
      // TextView lookup that follows throws ClassCastException if its id is on a view of another
      // class.
      id = IdRes3.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = IdRes3.exit_cancel;
      TextView exitCancel = ViewBindings.findChildViewById(rootView, id);
      if (exitCancel == null) {
        break missingId;
      }

      id = IdRes3.exit_sure;
      TextView exitSure = ViewBindings.findChildViewById(rootView, id);
      if (exitSure == null) {
        break missingId;
      }

      id = IdRes3.exit_title;
      TextView exitTitle = ViewBindings.findChildViewById(rootView, id);
      if (exitTitle == null) {
        break missingId;
      }

      id = IdRes3.switcher;
      TextView switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = IdRes3.tv_auto_desc;
      TextView tvAutoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDesc == null) {
        break missingId;
      }

      // This is reached only after all six lookups returned non-null. The root is cast, not looked
      // up, so a root that is not a FrameLayout throws here.
      return new DialogExitMainBinding((FrameLayout) rootView, divider, exitCancel, exitSure,
          exitTitle, switcher, tvAutoDesc);
    }
    // For example, with every view present except tv_auto_desc, the first five lookups succeed and
    // the message names tv_auto_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
