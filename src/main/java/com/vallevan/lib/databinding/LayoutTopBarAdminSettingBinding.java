/*
 * Wraps layout_top_bar_admin_setting, a LinearLayout root that is also exposed as
 * viewAdminSetting, with one TextView child looked up by id. The inflate overloads create the root
 * without attaching it, add it to parent when asked, and then call bind. bind throws a
 * NullPointerException naming view_admin_text when that child is missing, so a binding it returns
 * has every field set.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

public final class LayoutTopBarAdminSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; a listener or state set on it applies to the whole root.
   */
  @NonNull
  public final LinearLayout viewAdminSetting;

  @NonNull
  public final TextView viewAdminText;

  private LayoutTopBarAdminSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewAdminSetting, @NonNull TextView viewAdminText) {
    this.rootView = rootView;
    this.viewAdminSetting = viewAdminSetting;
    this.viewAdminText = viewAdminText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBarAdminSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBarAdminSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; attachToParent true with a null parent
    // fails at addView below.
    View root = inflater.inflate(LayoutRes3.layout_top_bar_admin_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBarAdminSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, which requires the root to be a LinearLayout or this
      // cast throws ClassCastException.
      LinearLayout viewAdminSetting = (LinearLayout) rootView;

      id = IdRes3.view_admin_text;
      TextView viewAdminText = ViewBindings.findChildViewById(rootView, id);
      if (viewAdminText == null) {
        break missingId;
      }

      return new LayoutTopBarAdminSettingBinding((LinearLayout) rootView, viewAdminSetting,
          viewAdminText);
    }
    // Only the text view lookup breaks here, so the message always names view_admin_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
