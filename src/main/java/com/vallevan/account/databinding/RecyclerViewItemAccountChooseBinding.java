/*
 * Binds the account choose list item's views to typed fields: the selection image, CircleImageView
 * portrait and name, plus a divider, a login icon with its text layout, a login text and a
 * press-OK text. The inflate overloads inflate the item layout and pass the root to bind. bind
 * looks up eight children in a fixed order, throws naming the first one not found, and otherwise
 * casts the root to ConstraintLayout. The first three fields share ids and types with the plain
 * account item binding, so code that fills only those fields can work with either class.
 */
package com.vallevan.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemAccountChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final CircleImageView svPortrait;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as a plain View, so any widget at this id satisfies the lookup.
   */
  @NonNull
  public final View uiAccountDivider;

  @NonNull
  public final ImageView uiLoginIcon;

  @NonNull
  public final LinearLayout uiLoginIconTextLayout;

  @NonNull
  public final TextView uiLoginText;

  @NonNull
  public final TextView uiTvPressOkText;

  private RecyclerViewItemAccountChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull CircleImageView svPortrait, @NonNull TextView tvName,
      @NonNull View uiAccountDivider, @NonNull ImageView uiLoginIcon,
      @NonNull LinearLayout uiLoginIconTextLayout, @NonNull TextView uiLoginText,
      @NonNull TextView uiTvPressOkText) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.svPortrait = svPortrait;
    this.tvName = tvName;
    this.uiAccountDivider = uiAccountDivider;
    this.uiLoginIcon = uiLoginIcon;
    this.uiLoginIconTextLayout = uiLoginIconTextLayout;
    this.uiLoginText = uiLoginText;
    this.uiTvPressOkText = uiTvPressOkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemAccountChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the item root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemAccountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here, and the root is attached below when
    // requested. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(LayoutResources.recycler_view_item_account_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAccountChooseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched for, so a null result jumps past the return with id set
    // to that view. If ui_login_icon and ui_tv_press_ok_text are both absent, the error names
    // ui_login_icon, the fifth lookup.
    missingId: {
      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.sv_portrait;
      CircleImageView svPortrait = ViewBindings.findChildViewById(rootView, id);
      if (svPortrait == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.ui_account_divider;
      View uiAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (uiAccountDivider == null) {
        break missingId;
      }

      id = ViewIds.ui_login_icon;
      ImageView uiLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginIcon == null) {
        break missingId;
      }

      id = ViewIds.ui_login_icon_text_layout;
      LinearLayout uiLoginIconTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginIconTextLayout == null) {
        break missingId;
      }

      id = ViewIds.ui_login_text;
      TextView uiLoginText = ViewBindings.findChildViewById(rootView, id);
      if (uiLoginText == null) {
        break missingId;
      }

      // ui_tv_press_ok_text is the eighth and last lookup; after it succeeds, only the root cast
      // can still fail.
      id = ViewIds.ui_tv_press_ok_text;
      TextView uiTvPressOkText = ViewBindings.findChildViewById(rootView, id);
      if (uiTvPressOkText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all eight lookups, so a root of another type with
      // every child present throws ClassCastException instead of the missing-view message.
      return new RecyclerViewItemAccountChooseBinding((ConstraintLayout) rootView, ivSelected,
          svPortrait, tvName, uiAccountDivider, uiLoginIcon, uiLoginIconTextLayout, uiLoginText,
          uiTvPressOkText);
    }
    // getResourceName turns the failed id into the name used in the exception text, and it throws
    // if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
