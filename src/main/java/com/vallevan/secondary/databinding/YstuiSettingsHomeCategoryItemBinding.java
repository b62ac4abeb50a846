/*
 * Binds the views of one settings-category item layout to typed fields. inflate builds the layout
 * and hands its root to bind. bind looks up six descendants by resource id in a fixed order and
 * stops at the first one that is absent, throwing an exception that names that id. A binding that
 * is returned therefore holds every view, none of them null.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

public final class YstuiSettingsHomeCategoryItemBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCategoryContainer;

  @NonNull
  public final ImageView ivArrowMoveDown;

  @NonNull
  public final ImageView ivArrowMoveLeft;

  @NonNull
  public final ImageView ivArrowMoveRight;

  @NonNull
  public final ImageView ivArrowMoveUp;

  @NonNull
  public final ImageView ivLockedIcon;

  @NonNull
  public final TextView tvCategoryName;

  private YstuiSettingsHomeCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCategoryContainer, @NonNull ImageView ivArrowMoveDown,
      @NonNull ImageView ivArrowMoveLeft, @NonNull ImageView ivArrowMoveRight,
      @NonNull ImageView ivArrowMoveUp, @NonNull ImageView ivLockedIcon,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.clCategoryContainer = clCategoryContainer;
    this.ivArrowMoveDown = ivArrowMoveDown;
    this.ivArrowMoveLeft = ivArrowMoveLeft;
    this.ivArrowMoveRight = ivArrowMoveRight;
    this.ivArrowMoveUp = ivArrowMoveUp;
    this.ivLockedIcon = ivLockedIcon;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiSettingsHomeCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiSettingsHomeCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and done separately below, so bind receives the same root either way.
    View root = inflater.inflate(LayoutRes6.ystui_settings_home_category_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiSettingsHomeCategoryItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child so a missing one can be reported by name.
    int id;
    missingId: {
      // The generic lookup casts to the declared type. A view with this id but of another class
      // fails with ClassCastException instead of taking the missing-id path.
      id = IdRes5.clCategoryContainer;
      ConstraintLayout clCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCategoryContainer == null) {
        break missingId;
      }

      id = IdRes5.ivArrowMoveDown;
      ImageView ivArrowMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMoveDown == null) {
        break missingId;
      }

      id = IdRes5.ivArrowMoveLeft;
      ImageView ivArrowMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMoveLeft == null) {
        break missingId;
      }

      id = IdRes5.ivArrowMoveRight;
      ImageView ivArrowMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMoveRight == null) {
        break missingId;
      }

      id = IdRes5.ivArrowMoveUp;
      ImageView ivArrowMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMoveUp == null) {
        break missingId;
      }

      id = IdRes5.ivLockedIcon;
      ImageView ivLockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLockedIcon == null) {
        break missingId;
      }

      id = IdRes5.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // This assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all six children were found.
      return new YstuiSettingsHomeCategoryItemBinding((ConstraintLayout) rootView,
          clCategoryContainer, ivArrowMoveDown, ivArrowMoveLeft, ivArrowMoveRight, ivArrowMoveUp,
          ivLockedIcon, tvCategoryName);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
