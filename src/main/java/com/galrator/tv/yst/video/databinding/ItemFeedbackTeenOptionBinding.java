/*
 * Binds the teen feedback option layout: a ConstraintLayout root with three content TextViews,
 * three BiliImageViews and a TextView named teenButton, all found by id. Inflation feeds bind,
 * which resolves the seven children in declaration order and throws on the first missing one, so a
 * built binding has no null field.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

public final class ItemFeedbackTeenOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three content fields and three icon fields are bound one by one, so a layout lacking any
   * one of the six fails the whole bind.
   */
  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final BiliImageView icon1;

  @NonNull
  public final BiliImageView icon2;

  @NonNull
  public final BiliImageView icon3;

  /**
   * Declared as TextView, so the view with id teen_button may be any TextView subclass.
   */
  @NonNull
  public final TextView teenButton;

  private ItemFeedbackTeenOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content1, @NonNull TextView content2, @NonNull TextView content3,
      @NonNull BiliImageView icon1, @NonNull BiliImageView icon2, @NonNull BiliImageView icon3,
      @NonNull TextView teenButton) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.teenButton = teenButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackTeenOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackTeenOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent guides layout params only. The root is returned unattached and is added below on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_feedback_teen_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackTeenOptionBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id it was searching for.
    missingId: {
      id = ViewIds.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = ViewIds.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = ViewIds.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      // Example: if all three content views resolve but icon1 does not, id is ViewIds.icon1 at the
      // break. The message then names icon1's resource rather than any later absent view.
      id = ViewIds.icon1;
      BiliImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ViewIds.icon2;
      BiliImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ViewIds.icon3;
      BiliImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ViewIds.teen_button;
      TextView teenButton = ViewBindings.findChildViewById(rootView, id);
      if (teenButton == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed. A root that is not a
      // ConstraintLayout fails the cast.
      return new ItemFeedbackTeenOptionBinding((ConstraintLayout) rootView, content1, content2,
          content3, icon1, icon2, icon3, teenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
