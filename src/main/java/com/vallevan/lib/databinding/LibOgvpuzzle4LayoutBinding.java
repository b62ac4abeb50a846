/*
 * Holds the views of the layout LayoutRes3.lib_ogvpuzzle_4_layout: the ConstraintLayout root,
 * which is also exposed as clPuzzle4, and four required SimpleDraweeView children. inflate builds
 * the tree and hands the root to bind, which finds each child by id or throws. The private
 * constructor means that only a fully resolved binding is ever returned.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.facebook.drawee.view.SimpleDraweeView;

public final class LibOgvpuzzle4LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView; bind hands the same cast root to both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout clPuzzle4;

  /**
   * Non-null, like the other three image fields, because bind returns only after all four lookups
   * succeed.
   */
  @NonNull
  public final SimpleDraweeView sdvPuzzleFourFirst;

  @NonNull
  public final SimpleDraweeView sdvPuzzleFourFour;

  @NonNull
  public final SimpleDraweeView sdvPuzzleFourSecond;

  @NonNull
  public final SimpleDraweeView sdvPuzzleFourThird;

  private LibOgvpuzzle4LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPuzzle4, @NonNull SimpleDraweeView sdvPuzzleFourFirst,
      @NonNull SimpleDraweeView sdvPuzzleFourFour, @NonNull SimpleDraweeView sdvPuzzleFourSecond,
      @NonNull SimpleDraweeView sdvPuzzleFourThird) {
    this.rootView = rootView;
    this.clPuzzle4 = clPuzzle4;
    this.sdvPuzzleFourFirst = sdvPuzzleFourFirst;
    this.sdvPuzzleFourFour = sdvPuzzleFourFour;
    this.sdvPuzzleFourSecond = sdvPuzzleFourSecond;
    this.sdvPuzzleFourThird = sdvPuzzleFourThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibOgvpuzzle4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView lets the parent shape the layout
   * parameters either way. A null parent with attachToParent true ends in NullPointerException.
   */
  @NonNull
  public static LibOgvpuzzle4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.lib_ogvpuzzle_4_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibOgvpuzzle4LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another class throws ClassCastException here, before id is first assigned.
      ConstraintLayout clPuzzle4 = (ConstraintLayout) rootView;

      id = IdRes3.sdv_puzzle_four_first;
      SimpleDraweeView sdvPuzzleFourFirst = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleFourFirst == null) {
        break missingId;
      }

      // Lookups run first, four, second, third, not in numeric order; if both four and second are
      // missing, the search stops at four and only that id is reported.
      id = IdRes3.sdv_puzzle_four_four;
      SimpleDraweeView sdvPuzzleFourFour = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleFourFour == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_four_second;
      SimpleDraweeView sdvPuzzleFourSecond = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleFourSecond == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_four_third;
      SimpleDraweeView sdvPuzzleFourThird = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleFourThird == null) {
        break missingId;
      }

      return new LibOgvpuzzle4LayoutBinding((ConstraintLayout) rootView, clPuzzle4,
          sdvPuzzleFourFirst, sdvPuzzleFourFour, sdvPuzzleFourSecond, sdvPuzzleFourThird);
    }
    // id holds the last id assigned before the break, and that is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
