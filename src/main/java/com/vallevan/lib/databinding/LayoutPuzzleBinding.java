/*
 * Wraps layout_puzzle, whose root is itself a PuzzleView, so rootView and puzzleStub hold the same
 * object and bind needs no id lookups. The inflate overloads create the root, optionally add it to
 * parent, and delegate to bind.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.PuzzleView;

public final class LayoutPuzzleBinding implements ViewBinding {
  @NonNull
  private final PuzzleView rootView;

  /**
   * Despite the name, this is the root PuzzleView itself.
   */
  @NonNull
  public final PuzzleView puzzleStub;

  private LayoutPuzzleBinding(@NonNull PuzzleView rootView, @NonNull PuzzleView puzzleStub) {
    this.rootView = rootView;
    this.puzzleStub = puzzleStub;
  }

  @Override
  @NonNull
  public PuzzleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes3.layout_puzzle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPuzzleBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds and would otherwise produce a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    PuzzleView puzzleStub = (PuzzleView) rootView;

    return new LayoutPuzzleBinding((PuzzleView) rootView, puzzleStub);
  }
}
