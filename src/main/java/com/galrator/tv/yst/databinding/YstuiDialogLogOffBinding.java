/*
 * Binds the log-off dialog layout: a ConstraintLayout root with two AppCompatTextView buttons, a
 * BiliImageView background, a subtitle and a top text. The inflate overloads inflate the layout
 * and pass its root to bind. bind resolves five children by id, reuses the root as the dialogTotal
 * field, and returns the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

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

  /**
   * Private; bind is the only caller, and it rejects any missing child first.
   */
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
    // With no parent, attach stays false, since true would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiDialogLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root for bind; the parent, when given, only sets the root's
    // layout params.
    View root = inflater.inflate(R.layout.ystui_dialog_log_off, parent, false);
    // A caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiDialogLogOffBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The order runs backBtn, big_bg, dialog_subtitle, logoffBtn, top_text, and the first absent
      // view is the one reported.
      id = R.id.backBtn;
      AppCompatTextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.big_bg;
      BiliImageView bigBg = ViewBindings.findChildViewById(rootView, id);
      if (bigBg == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      AppCompatTextView dialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      // The root itself is dialogTotal, so it needs no search; the ClassCastException for a wrong
      // root type arises here, before the remaining lookups.
      ConstraintLayout dialogTotal = (ConstraintLayout) rootView;

      id = R.id.logoffBtn;
      AppCompatTextView logoffBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoffBtn == null) {
        break missingId;
      }

      id = R.id.top_text;
      AppCompatTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new YstuiDialogLogOffBinding((ConstraintLayout) rootView, backBtn, bigBg,
          dialogSubtitle, dialogTotal, logoffBtn, topText);
    }
    // getResourceName expands the id into package:type/entry, e.g. a missing logoff button gives a
    // message ending in id/logoffBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
