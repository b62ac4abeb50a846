/*
 * Gives typed access to the icon, subtitle and bold title views of a list item layout whose root
 * is a ConstraintLayout. Both inflate overloads end in bind, and bind can also be called on a view
 * that was inflated elsewhere. bind looks up the three children in a fixed order and either
 * returns a binding holding all of them or throws, so a returned binding never has a null field.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class RecyclerViewItemAccountTeenagerModBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView ivModeIcon;

  @NonNull
  public final TextView tvModeSubtitle;

  @NonNull
  public final BoldTextView tvModeTitle;

  private RecyclerViewItemAccountTeenagerModBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView ivModeIcon, @NonNull TextView tvModeSubtitle,
      @NonNull BoldTextView tvModeTitle) {
    this.rootView = rootView;
    this.ivModeIcon = ivModeIcon;
    this.tvModeSubtitle = tvModeSubtitle;
    this.tvModeTitle = tvModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemAccountTeenagerModBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemAccountTeenagerModBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params, and inflate then returns the layout's own root, which bind needs.
    View root = inflater.inflate(LayoutResources.recycler_view_item_account_teenager_mod, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAccountTeenagerModBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and falls to the exception, with id still
    // naming the lookup that failed. For example, if tv_mode_subtitle is absent, id holds
    // ViewIds.tv_mode_subtitle and the title lookup never runs.
    missingId: {
      id = ViewIds.iv_mode_icon;
      BiliImageView ivModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModeIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_mode_subtitle;
      TextView tvModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_mode_title;
      BoldTextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's root ConstraintLayout; any other type
      // throws ClassCastException.
      return new RecyclerViewItemAccountTeenagerModBinding((ConstraintLayout) rootView, ivModeIcon,
          tvModeSubtitle, tvModeTitle);
    }
    // getResourceName returns the full package:type/entry name, which becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
