/*
 * Binds an exit dialog layout rooted in a FrameLayout, holding cancel and confirm DrawTextViews, a
 * LinearLayout container and a title TextView. The inflate overloads create the layout unattached,
 * optionally add it to parent, and pass the root to bind. bind finds the four children by id in a
 * fixed order and builds the binding only if all are present; otherwise it throws naming the first
 * missing id.
 */
package com.vallevan.lib.databinding;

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

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.DrawTextView;

public final class DialogExit2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawTextView cancelView;

  @NonNull
  public final DrawTextView confirmView;

  @NonNull
  public final LinearLayout filterDialogContainer;

  @NonNull
  public final TextView title;

  private DialogExit2Binding(@NonNull FrameLayout rootView, @NonNull DrawTextView cancelView,
      @NonNull DrawTextView confirmView, @NonNull LinearLayout filterDialogContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.filterDialogContainer = filterDialogContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExit2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.dialog_exit_2, parent, false);
    if (attachToParent) {
      // Adding the root after inflation keeps the returned view the layout root rather than
      // parent. parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExit2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes3.cancel_view;
      DrawTextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = IdRes3.confirm_view;
      DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = IdRes3.filter_dialog_container;
      LinearLayout filterDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterDialogContainer == null) {
        break missingId;
      }

      id = IdRes3.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed, so a root of another type
      // ends in ClassCastException, not a missing-id error.
      return new DialogExit2Binding((FrameLayout) rootView, cancelView, confirmView,
          filterDialogContainer, title);
    }
    // For example, if confirm_view is absent, id still holds IdRes3.confirm_view, so the message
    // names that view and the last two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
