/*
 * Binds a FrameLayout-rooted exit dialog layout with cancel and confirm DrawTextViews, a
 * LinearLayout container, and message and title TextViews. inflate creates the layout unattached,
 * optionally adds it to parent and calls bind. bind resolves the five children by id in order,
 * casts the root, and either returns a binding holding them or throws naming the first id it could
 * not find.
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

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawTextView cancelView;

  @NonNull
  public final DrawTextView confirmView;

  @NonNull
  public final LinearLayout filterDialogContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogExitBinding(@NonNull FrameLayout rootView, @NonNull DrawTextView cancelView,
      @NonNull DrawTextView confirmView, @NonNull LinearLayout filterDialogContainer,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.filterDialogContainer = filterDialogContainer;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached dialog view, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.dialog_exit, parent, false);
    // attachToParent with a null parent throws here. The root is added only after inflation, so
    // bind receives the layout root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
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

      // message sits between filter_dialog_container and title in the lookup order, so if it is
      // missing, title is never looked up.
      id = IdRes3.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = IdRes3.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // findChildViewById only searches inside rootView, so the root is cast here rather than
      // looked up. A root that is not a FrameLayout throws ClassCastException.
      return new DialogExitBinding((FrameLayout) rootView, cancelView, confirmView,
          filterDialogContainer, message, title);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // title yields a message ending in that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
