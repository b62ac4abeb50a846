/*
 * Binds the first-time birthday layout: a LinearLayout root holding a next button, an included
 * date picker wrapped in its own binding, and a title row with its text. inflate creates the tree
 * and passes the root to bind. bind checks the four ids in order and throws naming the first one
 * missing.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class FragmentChildSettingFirstTimeBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView buttonNext;

  /**
   * Same binding type as the age half-screen's picker, built here from the include found under
   * date_picker.
   */
  @NonNull
  public final LayoutChildSettingDatePickerBinding datePicker;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentChildSettingFirstTimeBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTextView buttonNext, @NonNull LayoutChildSettingDatePickerBinding datePicker,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.datePicker = datePicker;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingFirstTimeBirthdayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingFirstTimeBirthdayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_first_time_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingFirstTimeBirthdayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes6.button_next;
      BoldTextView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // Checked after button_next, so with both views gone the message names button_next.
      id = IdRes6.date_picker;
      View datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }
      // Built only after the null check above, from the include's own root view.
      LayoutChildSettingDatePickerBinding binding_datePicker = LayoutChildSettingDatePickerBinding.bind(datePicker);

      id = IdRes6.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = IdRes6.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a non-LinearLayout root passes every lookup and then fails
      // with ClassCastException.
      return new FragmentChildSettingFirstTimeBirthdayBinding((LinearLayout) rootView, buttonNext,
          binding_datePicker, llTitle, tvTitle);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
