/*
 * Binds the children-lock screen's sixteen required views: a background, question and answer text,
 * a cursor, a title, a bottom tip and ten digit keys tvNum0 to tvNum9. inflate creates the
 * ystui_activity_children_lock layout and defers to bind. bind looks up each id in a fixed order
 * and throws a NullPointerException naming the first one not found, so no partly filled binding is
 * ever returned. Every field is final and set once by the private constructor, so a binding keeps
 * the same view objects for as long as it is held.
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

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.FocusBoldTextView;

public final class YstuiActivityChildrenLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lockBg;

  @NonNull
  public final BoldTextView tvAnswer;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final BoldTextView tvCursor;

  /**
   * Ten fields of one type follow, one per id from tv_num0 to tv_num9. The digit in each field
   * name matches the id it was found by; for example, tvNum7 comes from R.id.tv_num7.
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

  /**
   * All ten digit parameters share one type, so swapped arguments would still compile. bind passes
   * them in tvNum0 to tvNum9 order to keep each field tied to its own id.
   */
  private YstuiActivityChildrenLockBinding(@NonNull ConstraintLayout rootView,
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
  public static YstuiActivityChildrenLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiActivityChildrenLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the parent's layout params while
    // attachToParent controls attachment. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ystui_activity_children_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiActivityChildrenLockBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in 'id'.
    int id;
    missingId: {
      id = R.id.lock_bg;
      View lockBg = rootView.findViewById(id);
      if (lockBg == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      BoldTextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_cursor;
      BoldTextView tvCursor = rootView.findViewById(id);
      if (tvCursor == null) {
        break missingId;
      }

      // The digit keys are looked up from 0 to 9. A layout missing both tv_num3 and tv_num8
      // reports tv_num3, and ids after it are never queried.
      id = R.id.tv_num0;
      FocusBoldTextView tvNum0 = rootView.findViewById(id);
      if (tvNum0 == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      FocusBoldTextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      FocusBoldTextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num3;
      FocusBoldTextView tvNum3 = rootView.findViewById(id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num4;
      FocusBoldTextView tvNum4 = rootView.findViewById(id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tv_num5;
      FocusBoldTextView tvNum5 = rootView.findViewById(id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tv_num6;
      FocusBoldTextView tvNum6 = rootView.findViewById(id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tv_num7;
      FocusBoldTextView tvNum7 = rootView.findViewById(id);
      if (tvNum7 == null) {
        break missingId;
      }

      id = R.id.tv_num8;
      FocusBoldTextView tvNum8 = rootView.findViewById(id);
      if (tvNum8 == null) {
        break missingId;
      }

      id = R.id.tv_num9;
      FocusBoldTextView tvNum9 = rootView.findViewById(id);
      if (tvNum9 == null) {
        break missingId;
      }

      id = R.id.tv_question;
      BoldTextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed. A root of another class then
      // throws ClassCastException rather than the missing-view error.
      return new YstuiActivityChildrenLockBinding((ConstraintLayout) rootView, lockBg, tvAnswer,
          tvBottomTip, tvCursor, tvNum0, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7,
          tvNum8, tvNum9, tvQuestion, tvTitle);
    }
    // The message carries the resource name of the id held when the block was left, for example
    // ...:id/tv_cursor when only tv_cursor is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
