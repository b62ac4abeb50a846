/*
 * Binds a layout with sixteen required child views to typed fields: a background view, answer,
 * cursor, question, title and bottom tip texts, and ten views tvNum0 through tvNum9 of one shared
 * type. inflate builds the tree and passes its root to bind. bind checks the sixteen ids in field
 * order and either returns a fully populated binding or throws naming the first one missing. The
 * binding keeps no state beyond these references.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.children.widget.FocusBoldTextView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class YsttabActivityChildrenLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class carrying the lock_bg id passes its lookup. Every
   * other field has a narrower type and throws ClassCastException on a mismatch.
   */
  @NonNull
  public final View lockBg;

  @NonNull
  public final BoldTextView tvAnswer;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final BoldTextView tvCursor;

  /**
   * tvNum0 to tvNum9 are ten separate fields rather than an array, so code that walks them by
   * index has to list them itself.
   */
  @NonNull
  public final FocusBoldTextView tvNum0;

  @NonNull
  public final FocusBoldTextView tvNum1;

  @NonNull
  public final FocusBoldTextView tvNum2;

  @NonNull
  public final FocusBoldTextView tvNum3;

  @NonNull
  public final FocusBoldTextView tvNum4;

  @NonNull
  public final FocusBoldTextView tvNum5;

  @NonNull
  public final FocusBoldTextView tvNum6;

  @NonNull
  public final FocusBoldTextView tvNum7;

  @NonNull
  public final FocusBoldTextView tvNum8;

  @NonNull
  public final FocusBoldTextView tvNum9;

  @NonNull
  public final BoldTextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  private YsttabActivityChildrenLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lockBg, @NonNull BoldTextView tvAnswer, @NonNull TextView tvBottomTip,
      @NonNull BoldTextView tvCursor, @NonNull FocusBoldTextView tvNum0,
      @NonNull FocusBoldTextView tvNum1, @NonNull FocusBoldTextView tvNum2,
      @NonNull FocusBoldTextView tvNum3, @NonNull FocusBoldTextView tvNum4,
      @NonNull FocusBoldTextView tvNum5, @NonNull FocusBoldTextView tvNum6,
      @NonNull FocusBoldTextView tvNum7, @NonNull FocusBoldTextView tvNum8,
      @NonNull FocusBoldTextView tvNum9, @NonNull BoldTextView tvQuestion,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lockBg = lockBg;
    this.tvAnswer = tvAnswer;
    this.tvBottomTip = tvBottomTip;
    this.tvCursor = tvCursor;
    this.tvNum0 = tvNum0;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabActivityChildrenLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabActivityChildrenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for root. The false flag makes inflate return root
    // instead of the parent, and attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.ysttab_activity_children_lock, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabActivityChildrenLockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = IdRes6.lock_bg;
      // A null result means no view with the lock_bg id was found under the root; assigning to
      // View adds no cast that could fail.
      View lockBg = ViewBindings.findChildViewById(rootView, id);
      if (lockBg == null) {
        break missingId;
      }

      id = IdRes6.tv_answer;
      BoldTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = IdRes6.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = IdRes6.tv_cursor;
      BoldTextView tvCursor = ViewBindings.findChildViewById(rootView, id);
      if (tvCursor == null) {
        break missingId;
      }

      id = IdRes6.tv_num0;
      // The ten tvNum lookups run in ascending order, so if both tv_num3 and tv_num7 are absent,
      // the exception names tv_num3.
      FocusBoldTextView tvNum0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum0 == null) {
        break missingId;
      }

      id = IdRes6.tv_num1;
      FocusBoldTextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = IdRes6.tv_num2;
      FocusBoldTextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = IdRes6.tv_num3;
      FocusBoldTextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = IdRes6.tv_num4;
      FocusBoldTextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = IdRes6.tv_num5;
      FocusBoldTextView tvNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = IdRes6.tv_num6;
      FocusBoldTextView tvNum6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = IdRes6.tv_num7;
      FocusBoldTextView tvNum7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum7 == null) {
        break missingId;
      }

      id = IdRes6.tv_num8;
      FocusBoldTextView tvNum8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum8 == null) {
        break missingId;
      }

      id = IdRes6.tv_num9;
      FocusBoldTextView tvNum9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum9 == null) {
        break missingId;
      }

      id = IdRes6.tv_question;
      BoldTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Swapping two of the same type,
      // such as tvNum1 and tvNum2, would still compile but bind the wrong views. The root cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new YsttabActivityChildrenLockBinding((ConstraintLayout) rootView, lockBg, tvAnswer,
          tvBottomTip, tvCursor, tvNum0, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7,
          tvNum8, tvNum9, tvQuestion, tvTitle);
    }
    // Only reachable through a break, so id still holds the id whose lookup failed, and
    // getResourceName turns it into the name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
