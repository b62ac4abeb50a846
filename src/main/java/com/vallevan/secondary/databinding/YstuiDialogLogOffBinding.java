/*
 * Holds typed references to the views of a log-off dialog whose root is a ConstraintLayout: two
 * action texts, a background image, a subtitle, a top text and the root again as dialogTotal.
 * inflate creates the layout detached and optionally adds it to a parent, then bind finds each
 * child by id, throwing with the name of the first one missing.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class YstuiDialogLogOffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView backBtn;

  @NonNull
  public final BiliImageView bigBg;

  @NonNull
  public final AppCompatTextView dialogSubtitle;

  @NonNull
  public final ConstraintLayout dialogTotal;

  @NonNull
  public final AppCompatTextView logoffBtn;

  @NonNull
  public final AppCompatTextView topText;

  private YstuiDialogLogOffBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backBtn, @NonNull BiliImageView bigBg,
      @NonNull AppCompatTextView dialogSubtitle, @NonNull ConstraintLayout dialogTotal,
      @NonNull AppCompatTextView logoffBtn, @NonNull AppCompatTextView topText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bigBg = bigBg;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTotal = dialogTotal;
    this.logoffBtn = logoffBtn;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiDialogLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout are not applied and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiDialogLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's layout parameters apply to the root without
    // attaching it; attaching happens once, below, only when asked, which then requires a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.ystui_dialog_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiDialogLogOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.backBtn;
      AppCompatTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = ViewIds.big_bg;
      BiliImageView bigBg = ViewBindings.findChildViewById(rootView, id);
      if (bigBg == null) {
        break missingId;
      }

      id = ViewIds.dialog_subtitle;
      AppCompatTextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      // dialogTotal is the root itself, not a child, so it needs no lookup and cannot trigger the
      // missing-view error; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout dialogTotal = (ConstraintLayout) rootView;

      id = ViewIds.logoffBtn;
      AppCompatTextView logoffBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoffBtn == null) {
        break missingId;
      }

      id = ViewIds.top_text;
      AppCompatTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // This cast repeats the one above, so getRoot and dialogTotal return the same object.
      return new YstuiDialogLogOffBinding((ConstraintLayout) rootView, backBtn, bigBg,
          dialogSubtitle, dialogTotal, logoffBtn, topText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
