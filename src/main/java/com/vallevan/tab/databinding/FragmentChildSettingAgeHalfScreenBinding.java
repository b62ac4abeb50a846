/*
 * Binds the age half-screen layout, whose LinearLayout root holds an included date picker. inflate
 * creates the view tree and passes its root to bind. bind finds the picker's view by id and wraps
 * it in the picker layout's own binding, throwing with the id's name when the picker is absent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class FragmentChildSettingAgeHalfScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutChildSettingDatePickerBinding datePicker;

  /**
   * Alias of rootView and of getRoot(): bind assigns it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentChildSettingAgeHalfScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChildSettingDatePickerBinding datePicker, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingAgeHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingAgeHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root, not the parent. A true attachToParent
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_age_half_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingAgeHalfScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes6.date_picker;
      View datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding's bind, so its inner views are
      // resolved there and not here.
      LayoutChildSettingDatePickerBinding binding_datePicker = LayoutChildSettingDatePickerBinding.bind(datePicker);

      LinearLayout root = (LinearLayout) rootView;

      return new FragmentChildSettingAgeHalfScreenBinding((LinearLayout) rootView, binding_datePicker,
          root);
    }
    // Reached only when date_picker is missing; the message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
