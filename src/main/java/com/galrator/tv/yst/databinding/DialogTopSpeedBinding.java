/*
 * Binds the four views of the top speed dialog layout, two text views and two buttons under a
 * ConstraintLayout root, to final fields. Both inflate overloads end in bind. bind checks
 * introduction_subtitle, introduction_title, top_speed_btn_agree and top_speed_btn_setting in that
 * order. It either builds the binding or throws for the first absent id.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class DialogTopSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView introductionSubtitle;

  @NonNull
  public final TextView introductionTitle;

  @NonNull
  public final Button topSpeedBtnAgree;

  @NonNull
  public final Button topSpeedBtnSetting;

  /**
   * Only bind calls this, and only after all four lookups returned non-null views.
   */
  private DialogTopSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView introductionSubtitle, @NonNull TextView introductionTitle,
      @NonNull Button topSpeedBtnAgree, @NonNull Button topSpeedBtnSetting) {
    this.rootView = rootView;
    this.introductionSubtitle = introductionSubtitle;
    this.introductionTitle = introductionTitle;
    this.topSpeedBtnAgree = topSpeedBtnAgree;
    this.topSpeedBtnSetting = topSpeedBtnSetting;
  }

  /**
   * Returns the same ConstraintLayout bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from one; the caller attaches it later.
   */
  @NonNull
  public static DialogTopSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the root, not parent; parent only supplies
    // layout params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_top_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.introduction_subtitle;
      TextView introductionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (introductionSubtitle == null) {
        break missingId;
      }

      id = R.id.introduction_title;
      TextView introductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (introductionTitle == null) {
        break missingId;
      }

      id = R.id.top_speed_btn_agree;
      Button topSpeedBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (topSpeedBtnAgree == null) {
        break missingId;
      }

      id = R.id.top_speed_btn_setting;
      Button topSpeedBtnSetting = ViewBindings.findChildViewById(rootView, id);
      if (topSpeedBtnSetting == null) {
        break missingId;
      }

      return new DialogTopSpeedBinding((ConstraintLayout) rootView, introductionSubtitle,
          introductionTitle, topSpeedBtnAgree, topSpeedBtnSetting);
    }
    // Only reached after a break; for a layout without top_speed_btn_setting, id still holds that
    // id, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
