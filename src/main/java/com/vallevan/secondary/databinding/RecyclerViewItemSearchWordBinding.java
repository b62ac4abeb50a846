/*
 * Binds a search word item: a LinearLayout root with a selectable bold text view, a
 * SimpleDraweeView corner mark image and a ViewStub. bind finds the three children in order and
 * fails on the first one missing, so a returned binding has all three set.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.SelectedBoldTextView;

public final class RecyclerViewItemSearchWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectedBoldTextView textView;

  /**
   * A ViewStub is replaced in its parent when inflated, so this reference stays the stub object
   * and does not point to the inflated view afterwards.
   */
  @NonNull
  public final ViewStub vsLottieCornerMark;

  @NonNull
  public final SimpleDraweeView wordCornermark;

  private RecyclerViewItemSearchWordBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedBoldTextView textView, @NonNull ViewStub vsLottieCornerMark,
      @NonNull SimpleDraweeView wordCornermark) {
    this.rootView = rootView;
    this.textView = textView;
    this.vsLottieCornerMark = vsLottieCornerMark;
    this.wordCornermark = wordCornermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here; attaching is the manual step below and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchWordBinding bind(@NonNull View rootView) {
    int id;
    // The checked order is text_view, vs_lottie_corner_mark, word_cornermark. For example, a
    // layout without the stub fails with id set to ViewIds.vs_lottie_corner_mark and never
    // searches for the corner mark image.
    missingId: {
      SelectedBoldTextView textView = ViewBindings.findChildViewById(rootView, ViewIds.text_view);
      if (textView == null) {
        id = ViewIds.text_view;
        break missingId;
      }

      // The stub is found only while it is still in the tree, so bind must run on the root before
      // that stub has been inflated.
      ViewStub vsLottieCornerMark = ViewBindings.findChildViewById(rootView, ViewIds.vs_lottie_corner_mark);
      if (vsLottieCornerMark == null) {
        id = ViewIds.vs_lottie_corner_mark;
        break missingId;
      }

      SimpleDraweeView wordCornermark = ViewBindings.findChildViewById(rootView, ViewIds.word_cornermark);
      if (wordCornermark == null) {
        id = ViewIds.word_cornermark;
        break missingId;
      }

      return new RecyclerViewItemSearchWordBinding((LinearLayout) rootView, textView,
          vsLottieCornerMark, wordCornermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
