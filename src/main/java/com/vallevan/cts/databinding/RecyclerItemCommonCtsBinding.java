/*
 * Binds the common content item, whose root is a ConstraintLayout holding a cover image and a
 * title. Both inflate overloads create the tree and pass its root to bind. bind treats the root
 * itself as clCommon and looks up the other two views by id, throwing an NPE that names the first
 * absent one.
 */
package com.vallevan.cts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RecyclerItemCommonCtsBinding implements ViewBinding {
  /**
   * Holds the same object as clCommon; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCommon;

  @NonNull
  public final SimpleDraweeView ctsSvCover;

  @NonNull
  public final TextView ctsTvTitle;

  private RecyclerItemCommonCtsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommon, @NonNull SimpleDraweeView ctsSvCover,
      @NonNull TextView ctsTvTitle) {
    this.rootView = rootView;
    this.clCommon = clCommon;
    this.ctsSvCover = ctsSvCover;
    this.ctsTvTitle = ctsTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemCommonCtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise it is only used for layout
   * params during inflation.
   */
  @NonNull
  public static RecyclerItemCommonCtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes2.recycler_item_common_cts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemCommonCtsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clCommon is the root itself rather than a child lookup, so it can never be reported
      // missing; the cast throws ClassCastException if the root is another type.
      ConstraintLayout clCommon = (ConstraintLayout) rootView;

      // If cts_sv_cover is absent, the block exits here with id set to it and cts_tv_title is
      // never checked.
      id = IdRes2.cts_sv_cover;
      SimpleDraweeView ctsSvCover = ViewBindings.findChildViewById(rootView, id);
      if (ctsSvCover == null) {
        break missingId;
      }

      id = IdRes2.cts_tv_title;
      TextView ctsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (ctsTvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root and clCommon fields refer to the same
      // view.
      return new RecyclerItemCommonCtsBinding((ConstraintLayout) rootView, clCommon, ctsSvCover,
          ctsTvTitle);
    }
    // id still holds the last id assigned, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
