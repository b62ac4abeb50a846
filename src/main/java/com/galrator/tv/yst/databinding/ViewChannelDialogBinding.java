/*
 * Binds the view_channel_dialog layout, a ConstraintLayout root with a Button and a
 * SimpleDraweeView cover image. inflate builds the tree from the resource and passes its root to
 * bind. bind finds channel_dialog_btn and then channel_dialog_cover and returns the binding, or
 * throws naming the first id that is missing.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class ViewChannelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button channelDialogBtn;

  @NonNull
  public final SimpleDraweeView channelDialogCover;

  private ViewChannelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button channelDialogBtn, @NonNull SimpleDraweeView channelDialogCover) {
    this.rootView = rootView;
    this.channelDialogBtn = channelDialogBtn;
    this.channelDialogCover = channelDialogCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The addView below needs it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_channel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is looked up first, so if both views are missing the exception names
      // channel_dialog_btn.
      id = R.id.channel_dialog_btn;
      Button channelDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (channelDialogBtn == null) {
        break missingId;
      }

      id = R.id.channel_dialog_cover;
      SimpleDraweeView channelDialogCover = ViewBindings.findChildViewById(rootView, id);
      if (channelDialogCover == null) {
        break missingId;
      }

      // The root cast waits until both children are found. Only then does a root that is not a
      // ConstraintLayout throw ClassCastException.
      return new ViewChannelDialogBinding((ConstraintLayout) rootView, channelDialogBtn,
          channelDialogCover);
    }
    // getResourceName gives the full package:type/entry form, so the message pinpoints the id from
    // the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
