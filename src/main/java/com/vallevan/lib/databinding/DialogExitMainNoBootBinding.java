/*
 * Binds a FrameLayout-rooted exit dialog variant holding a ConstraintLayout container and
 * exit_cancel, exit_sure and exit_title TextViews. inflate builds the layout unattached,
 * optionally adds it to parent and calls bind. bind finds the four children by id in order and
 * throws, naming the id, at the first one that is absent.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class DialogExitMainNoBootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cstContainer;

  @NonNull
  public final TextView exitCancel;

  @NonNull
  public final TextView exitSure;

  @NonNull
  public final TextView exitTitle;

  private DialogExitMainNoBootBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cstContainer, @NonNull TextView exitCancel,
      @NonNull TextView exitSure, @NonNull TextView exitTitle) {
    this.rootView = rootView;
    this.cstContainer = cstContainer;
    this.exitCancel = exitCancel;
    this.exitSure = exitSure;
    this.exitTitle = exitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMainNoBootBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitMainNoBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.dialog_exit_main_no_boot, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true with a null parent. Attaching after inflation keeps bind
      // working on the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitMainNoBootBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // cst_container is checked first, so a layout lacking it reports that id even if the three
      // TextViews are missing too.
      id = IdRes3.cst_container;
      ConstraintLayout cstContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstContainer == null) {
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

      // The binding holds the cast root plus the four children found above. The constructor is
      // private, so bind is the only way to build one.
      return new DialogExitMainNoBootBinding((FrameLayout) rootView, cstContainer, exitCancel,
          exitSure, exitTitle);
    }
    // A missing exit_title, for example, leaves id at IdRes3.exit_title after three successful
    // lookups, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
