/*
 * Binds Layouts.activity_search, whose root is a TvFixedHorizontalScrollView, to typed fields for
 * two FrameLayout containers and a SearchKeyboardView. inflate builds the tree and defers to bind.
 * bind resolves the three children in order and throws with the name of the first absent ID. The
 * root is exposed a second time as tvSearchSv.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.ui.search.SearchKeyboardView;
import com.galrator.tv.yst.ui.search.my.TvFixedHorizontalScrollView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final TvFixedHorizontalScrollView rootView;

  @NonNull
  public final FrameLayout fragmentContainerResult;

  @NonNull
  public final FrameLayout fragmentContainerSuggest;

  @NonNull
  public final SearchKeyboardView keyboardView;

  @NonNull
  public final TvFixedHorizontalScrollView tvSearchSv;

  private ActivitySearchBinding(@NonNull TvFixedHorizontalScrollView rootView,
      @NonNull FrameLayout fragmentContainerResult,
      @NonNull FrameLayout fragmentContainerSuggest, @NonNull SearchKeyboardView keyboardView,
      @NonNull TvFixedHorizontalScrollView tvSearchSv) {
    this.rootView = rootView;
    this.fragmentContainerResult = fragmentContainerResult;
    this.fragmentContainerSuggest = fragmentContainerSuggest;
    this.keyboardView = keyboardView;
    this.tvSearchSv = tvSearchSv;
  }

  @Override
  @NonNull
  public TvFixedHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup sets id first, so a break reports that ID. For example, if keyboard_view is
      // missing after both containers were found, id is left equal to ViewIds.keyboard_view.
      id = ViewIds.fragment_container_result;
      FrameLayout fragmentContainerResult = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerResult == null) {
        break missingId;
      }

      id = ViewIds.fragment_container_suggest;
      FrameLayout fragmentContainerSuggest = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerSuggest == null) {
        break missingId;
      }

      id = ViewIds.keyboard_view;
      SearchKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, because findChildViewById searches only
      // descendants. It is the same object getRoot returns, and no missing-ID check applies to it.
      TvFixedHorizontalScrollView tvSearchSv = (TvFixedHorizontalScrollView) rootView;

      return new ActivitySearchBinding((TvFixedHorizontalScrollView) rootView,
          fragmentContainerResult, fragmentContainerSuggest, keyboardView, tvSearchSv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full resource name used in the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
