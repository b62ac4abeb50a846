/*
 * Binds the contact-service feedback item layout, whose root is itself an AppCompatTextView, so
 * tvText and getRoot refer to the same view. bind does no child lookups; it only checks the
 * argument and casts it.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class YstuiItemFeedbackContactServiceLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvText;

  private YstuiItemFeedbackContactServiceLayoutBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiItemFeedbackContactServiceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiItemFeedbackContactServiceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches manually when asked; a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.ystui_item_feedback_contact_service_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiItemFeedbackContactServiceLayoutBinding bind(@NonNull View rootView) {
    // Rejects null with the message rootView before the cast below could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView; the same reference fills
    // both fields.
    AppCompatTextView tvText = (AppCompatTextView) rootView;

    return new YstuiItemFeedbackContactServiceLayoutBinding((AppCompatTextView) rootView, tvText);
  }
}
