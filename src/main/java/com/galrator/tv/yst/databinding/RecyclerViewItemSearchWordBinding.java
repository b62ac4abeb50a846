/*
 * Wraps the recycler_view_item_search_word layout: a LinearLayout root holding a
 * SelectedBoldTextView, a ViewStub and a Fresco SimpleDraweeView. inflate creates the tree and
 * delegates to bind, and bind checks the three children in order before building the immutable
 * binding. A missing child stops binding with a NullPointerException that names it.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.SelectedBoldTextView;

public final class RecyclerViewItemSearchWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SelectedBoldTextView textView;

  /**
   * This is the stub as found at bind time. Once the stub is inflated, Android removes it from the
   * hierarchy, so this field keeps pointing at the detached stub rather than at the view that
   * replaced it; the inflated view must come from the stub's inflate return value or its inflated
   * id.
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
    // attachToRoot is always false here; the attachToParent flag is honoured by the explicit
    // addView below instead.
    View root = inflater.inflate(R.layout.recycler_view_item_search_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchWordBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups go text_view, vs_lottie_corner_mark, word_cornermark. The first absent one ends the
    // block with id set to it, so the error names that view even if later ones are missing too.
    missingId: {
      id = R.id.text_view;
      SelectedBoldTextView textView = (SelectedBoldTextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vs_lottie_corner_mark;
      ViewStub vsLottieCornerMark = (ViewStub) rootView.findViewById(id);
      if (vsLottieCornerMark == null) {
        break missingId;
      }

      id = R.id.word_cornermark;
      SimpleDraweeView wordCornermark = (SimpleDraweeView) rootView.findViewById(id);
      if (wordCornermark == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another class would
      // throw ClassCastException here.
      return new RecyclerViewItemSearchWordBinding((LinearLayout) rootView, textView,
          vsLottieCornerMark, wordCornermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
