/*
 * Binds the edit-text settings row: inflate builds LayoutIds.layout_child_setting_item_edit_text,
 * and bind resolves the single AppCompatEditText under a LinearLayout root, throwing if it is
 * missing.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

public final class LayoutChildSettingItemEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etNickname;

  /**
   * Refers to the same LinearLayout object as rootView under a public name; getRoot returns the
   * identical instance.
   */
  @NonNull
  public final LinearLayout root;

  private LayoutChildSettingItemEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etNickname, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildSettingItemEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildSettingItemEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind gets the inflated root rather than the parent; a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layout_child_setting_item_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildSettingItemEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes6.et_nickname;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      // Reached only after et_nickname is found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutChildSettingItemEditTextBinding((LinearLayout) rootView, etNickname, root);
    }
    // id can only hold et_nickname here, the sole lookup, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
