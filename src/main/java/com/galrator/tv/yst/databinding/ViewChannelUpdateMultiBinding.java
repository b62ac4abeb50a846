/*
 * Gives typed access to the views of the view_channel_update_multi layout. inflate builds the
 * layout from its resource, can add it to a parent, and passes the new root to bind. bind looks up
 * ten required child views by id in a fixed order and builds the binding only when all of them are
 * found. If any view is absent, no binding is returned and a NullPointerException names the first
 * id that was not found.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.TvRecyclerView;

/**
 * The constructor is private, so instances come only from bind, and each field holds a view that
 * bind found and checked for null.
 */
public final class ViewChannelUpdateMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final ConstraintLayout dialogButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final SimpleDraweeView returnDialogBg;

  @NonNull
  public final SimpleDraweeView returnDialogBgTop;

  @NonNull
  public final ConstraintLayout returnDialogMid;

  @NonNull
  public final SimpleDraweeView returnDialogOverlay;

  @NonNull
  public final ConstraintLayout returnDialogTop;

  private ViewChannelUpdateMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button1, @NonNull TextView button2,
      @NonNull ConstraintLayout dialogButton, @NonNull TextView dialogTitle,
      @NonNull TvRecyclerView recyclerView, @NonNull SimpleDraweeView returnDialogBg,
      @NonNull SimpleDraweeView returnDialogBgTop, @NonNull ConstraintLayout returnDialogMid,
      @NonNull SimpleDraweeView returnDialogOverlay, @NonNull ConstraintLayout returnDialogTop) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.dialogButton = dialogButton;
    this.dialogTitle = dialogTitle;
    this.recyclerView = recyclerView;
    this.returnDialogBg = returnDialogBg;
    this.returnDialogBgTop = returnDialogBgTop;
    this.returnDialogMid = returnDialogMid;
    this.returnDialogOverlay = returnDialogOverlay;
    this.returnDialogTop = returnDialogTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelUpdateMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means no parent layout params are applied to the root, and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelUpdateMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and the parent is passed only to supply layout
    // params. Attaching happens below, so bind receives the inflated root rather than the parent.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_channel_update_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelUpdateMultiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names. For example, if button1 is found but
      // button2 is not, the break leaves id equal to R.id.button2 and the later eight views are
      // never searched.
      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.dialog_button;
      ConstraintLayout dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.return_dialog_bg;
      SimpleDraweeView returnDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (returnDialogBg == null) {
        break missingId;
      }

      id = R.id.return_dialog_bg_top;
      SimpleDraweeView returnDialogBgTop = ViewBindings.findChildViewById(rootView, id);
      if (returnDialogBgTop == null) {
        break missingId;
      }

      id = R.id.return_dialog_mid;
      ConstraintLayout returnDialogMid = ViewBindings.findChildViewById(rootView, id);
      if (returnDialogMid == null) {
        break missingId;
      }

      id = R.id.return_dialog_overlay;
      SimpleDraweeView returnDialogOverlay = ViewBindings.findChildViewById(rootView, id);
      if (returnDialogOverlay == null) {
        break missingId;
      }

      id = R.id.return_dialog_top;
      ConstraintLayout returnDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (returnDialogTop == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded. The cast requires the inflated
      // root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ViewChannelUpdateMultiBinding((ConstraintLayout) rootView, button1, button2,
          dialogButton, dialogTitle, recyclerView, returnDialogBg, returnDialogBgTop,
          returnDialogMid, returnDialogOverlay, returnDialogTop);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as one
    // ending in id/button2, so the message names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
