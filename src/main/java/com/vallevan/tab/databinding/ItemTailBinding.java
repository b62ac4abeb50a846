/*
 * Binds a tail item layout with a title, subtitle, icon, background image and a history area
 * holding two included rows. inflate builds the tree from item_tail and passes the root to bind.
 * bind finds each direct view by id. For each of the two include ids, it passes the found view to
 * YsttabRcmdHistoryItemLayoutBinding.bind, so each row gets its own nested binding. llRoot is the
 * root itself rather than a looked-up child.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemTailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAllHistories;

  /**
   * A nested binding rather than a View; its getRoot returns the included row, and its own fields
   * give that row's children.
   */
  @NonNull
  public final YsttabRcmdHistoryItemLayoutBinding includeItemOne;

  @NonNull
  public final YsttabRcmdHistoryItemLayoutBinding includeItemTwo;

  /**
   * SimpleDraweeView is an image view that loads its content from a set image URI or controller,
   * so callers set images on it that way rather than with a plain bitmap.
   */
  @NonNull
  public final SimpleDraweeView ivBg;

  @NonNull
  public final SimpleDraweeView ivIcon;

  @NonNull
  public final LinearLayoutCompat llHistoryRecordContainer;

  /**
   * Holds the same ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, with both nested bindings already built.
   */
  private ItemTailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllHistories,
      @NonNull YsttabRcmdHistoryItemLayoutBinding includeItemOne,
      @NonNull YsttabRcmdHistoryItemLayoutBinding includeItemTwo, @NonNull SimpleDraweeView ivBg,
      @NonNull SimpleDraweeView ivIcon, @NonNull LinearLayoutCompat llHistoryRecordContainer,
      @NonNull ConstraintLayout llRoot, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAllHistories = clAllHistories;
    this.includeItemOne = includeItemOne;
    this.includeItemTwo = includeItemTwo;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.llHistoryRecordContainer = llHistoryRecordContainer;
    this.llRoot = llRoot;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no parent to resolve its layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attachToParent only triggers the manual addView below, and then
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.item_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.clAllHistories;
      ConstraintLayout clAllHistories = ViewBindings.findChildViewById(rootView, id);
      if (clAllHistories == null) {
        break missingId;
      }

      id = ViewIds.includeItemOne;
      // Looked up as a plain View, because only the nested binding needs the concrete types inside
      // it.
      View includeItemOne = ViewBindings.findChildViewById(rootView, id);
      if (includeItemOne == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method and skips
      // the missing-id handling at the end.
      YsttabRcmdHistoryItemLayoutBinding binding_includeItemOne = YsttabRcmdHistoryItemLayoutBinding.bind(includeItemOne);

      id = ViewIds.includeItemTwo;
      View includeItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTwo == null) {
        break missingId;
      }
      // The second include is bound separately, so each row keeps its own child views even though
      // both use the same binding class.
      YsttabRcmdHistoryItemLayoutBinding binding_includeItemTwo = YsttabRcmdHistoryItemLayoutBinding.bind(includeItemTwo);

      id = ViewIds.iv_bg;
      SimpleDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      SimpleDraweeView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.llHistoryRecordContainer;
      LinearLayoutCompat llHistoryRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryRecordContainer == null) {
        break missingId;
      }

      // Not searched for: the root is cast to ConstraintLayout here, so a root of another type
      // throws ClassCastException at this point, after the first six lookups.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast once more for rootView; since llRoot already passed the same cast, this
      // one cannot fail.
      return new ItemTailBinding((ConstraintLayout) rootView, clAllHistories, binding_includeItemOne,
          binding_includeItemTwo, ivBg, ivIcon, llHistoryRecordContainer, llRoot, tvSubtitle,
          tvTitle);
    }
    // Only this layout's own ids reach this point. For example, a layout without iv_icon reports
    // iv_icon here, while failures inside the includes surface from their nested bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
