/*
 * Holds the views of the layout LayoutRes3.lib_ogvpuzzle_8_layout: a ConstraintLayout root, also
 * exposed as clPuzzle8, and eight required SimpleDraweeView children. inflate creates the tree and
 * passes the root to bind, which resolves the eight children one after another and throws at the
 * first that is absent. Because the constructor is private, callers get either a binding with
 * every field set or an exception.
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

public final class LibOgvpuzzle8LayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not to a child; getRoot returns the same object.
   */
  @NonNull
  public final ConstraintLayout clPuzzle8;

  /**
   * Every image field is non-null once an instance exists, since bind checks each lookup before
   * calling the constructor.
   */
  @NonNull
  public final SimpleDraweeView sdvPuzzleEightEighth;

  @NonNull
  public final SimpleDraweeView sdvPuzzleEightFifth;

  @NonNull
  public final SimpleDraweeView sdvPuzzleEightFirst;

  @NonNull
  public final SimpleDraweeView sdvPuzzleEightForth;

  @NonNull
  public final SimpleDraweeView sdvPuzzleEightSecond;

  @NonNull
  public final SimpleDraweeView sdvPuzzleEightSeventh;

  @NonNull
  public final SimpleDraweeView sdvPuzzleEightSixth;

  @NonNull
  public final SimpleDraweeView sdvPuzzleEightThird;

  /**
   * Parameters come after the root and clPuzzle8 in alphabetical order of their names, and bind
   * passes them in exactly this order, so a reordering here must be matched in bind.
   */
  private LibOgvpuzzle8LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPuzzle8, @NonNull SimpleDraweeView sdvPuzzleEightEighth,
      @NonNull SimpleDraweeView sdvPuzzleEightFifth, @NonNull SimpleDraweeView sdvPuzzleEightFirst,
      @NonNull SimpleDraweeView sdvPuzzleEightForth, @NonNull SimpleDraweeView sdvPuzzleEightSecond,
      @NonNull SimpleDraweeView sdvPuzzleEightSeventh,
      @NonNull SimpleDraweeView sdvPuzzleEightSixth,
      @NonNull SimpleDraweeView sdvPuzzleEightThird) {
    this.rootView = rootView;
    this.clPuzzle8 = clPuzzle8;
    this.sdvPuzzleEightEighth = sdvPuzzleEightEighth;
    this.sdvPuzzleEightFifth = sdvPuzzleEightFifth;
    this.sdvPuzzleEightFirst = sdvPuzzleEightFirst;
    this.sdvPuzzleEightForth = sdvPuzzleEightForth;
    this.sdvPuzzleEightSecond = sdvPuzzleEightSecond;
    this.sdvPuzzleEightSeventh = sdvPuzzleEightSeventh;
    this.sdvPuzzleEightSixth = sdvPuzzleEightSixth;
    this.sdvPuzzleEightThird = sdvPuzzleEightThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibOgvpuzzle8LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters during inflation, and attaching happens through
   * addView. attachToParent true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static LibOgvpuzzle8LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.lib_ogvpuzzle_8_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibOgvpuzzle8LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root class surfaces as ClassCastException and
      // the missing-view message is never built.
      ConstraintLayout clPuzzle8 = (ConstraintLayout) rootView;

      // Lookups follow the alphabetical order eighth, fifth, first, forth, second, seventh, sixth,
      // third. If first and third are both absent, eighth and fifth pass, first fails, and the
      // message names first alone.
      id = IdRes3.sdv_puzzle_eight_eighth;
      SimpleDraweeView sdvPuzzleEightEighth = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleEightEighth == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_eight_fifth;
      SimpleDraweeView sdvPuzzleEightFifth = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleEightFifth == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_eight_first;
      SimpleDraweeView sdvPuzzleEightFirst = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleEightFirst == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_eight_forth;
      SimpleDraweeView sdvPuzzleEightForth = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleEightForth == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_eight_second;
      SimpleDraweeView sdvPuzzleEightSecond = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleEightSecond == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_eight_seventh;
      SimpleDraweeView sdvPuzzleEightSeventh = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleEightSeventh == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_eight_sixth;
      SimpleDraweeView sdvPuzzleEightSixth = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleEightSixth == null) {
        break missingId;
      }

      id = IdRes3.sdv_puzzle_eight_third;
      SimpleDraweeView sdvPuzzleEightThird = ViewBindings.findChildViewById(rootView, id);
      if (sdvPuzzleEightThird == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new LibOgvpuzzle8LayoutBinding((ConstraintLayout) rootView, clPuzzle8,
          sdvPuzzleEightEighth, sdvPuzzleEightFifth, sdvPuzzleEightFirst, sdvPuzzleEightForth,
          sdvPuzzleEightSecond, sdvPuzzleEightSeventh, sdvPuzzleEightSixth, sdvPuzzleEightThird);
    }
    // Only a break leads here; id still holds the id whose lookup returned null, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
