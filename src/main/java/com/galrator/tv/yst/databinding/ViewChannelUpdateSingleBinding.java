/*
 * Gives typed access to the four required views of the view_channel_update_single layout, whose
 * root is a FrameLayout. inflate creates the layout and passes its root to bind. bind checks the
 * views in a fixed order and either returns a binding holding all four or throws a
 * NullPointerException that names the first missing id.
 */
package com.galrator.tv.yst.databinding;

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

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class ViewChannelUpdateSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final ConstraintLayout dialogButton;

  @NonNull
  public final BiliImageView returnDialogSingleBg;

  private ViewChannelUpdateSingleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView button1, @NonNull TextView button2,
      @NonNull ConstraintLayout dialogButton, @NonNull BiliImageView returnDialogSingleBg) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.dialogButton = dialogButton;
    this.returnDialogSingleBg = returnDialogSingleBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelUpdateSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelUpdateSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout's own root; when attachToParent is
    // true, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.view_channel_update_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelUpdateSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // If this lookup fails, the three earlier views were already found, so id is left as
      // R.id.return_dialog_single_bg and the message names it.
      id = R.id.return_dialog_single_bg;
      BiliImageView returnDialogSingleBg = ViewBindings.findChildViewById(rootView, id);
      if (returnDialogSingleBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, and it is reached only after all
      // four views were found.
      return new ViewChannelUpdateSingleBinding((FrameLayout) rootView, button1, button2,
          dialogButton, returnDialogSingleBg);
    }
    // The id still holds the value set before the failed lookup, so the resource name reported is
    // that of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
