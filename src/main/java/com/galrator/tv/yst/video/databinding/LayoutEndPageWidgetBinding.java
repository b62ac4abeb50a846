/*
 * Binds an end-page layout, with a ConstraintLayout root, to five required children: a blank
 * block, a title, a recommendation list, a second text and its background. The inflate overloads
 * inflate detached, attach to parent only on request, and then call bind. bind resolves the
 * children in field order and stops at the first one absent, so a broken layout yields exactly one
 * error naming that id.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class LayoutEndPageWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blockBlanc;

  @NonNull
  public final TextView endpapgeTitle;

  @NonNull
  public final TvRecyclerView recommendList;

  @NonNull
  public final TextView second;

  @NonNull
  public final View secondBg;

  private LayoutEndPageWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull View blockBlanc,
      @NonNull TextView endpapgeTitle, @NonNull TvRecyclerView recommendList,
      @NonNull TextView second, @NonNull View secondBg) {
    this.rootView = rootView;
    this.blockBlanc = blockBlanc;
    this.endpapgeTitle = endpapgeTitle;
    this.recommendList = recommendList;
    this.second = second;
    this.secondBg = secondBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEndPageWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEndPageWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(Layouts.layout_end_page_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEndPageWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null skips the rest. If both second and
      // second_bg were absent, only second would be reported, because it is checked first.
      id = ViewIds.block_blanc;
      View blockBlanc = ViewBindings.findChildViewById(rootView, id);
      if (blockBlanc == null) {
        break missingId;
      }

      id = ViewIds.endpapge_title;
      TextView endpapgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (endpapgeTitle == null) {
        break missingId;
      }

      id = ViewIds.recommend_list;
      // The generic lookup returns whatever type is assigned to it, so a view with this id that is
      // not a TvRecyclerView fails here with a ClassCastException rather than a null.
      TvRecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = ViewIds.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = ViewIds.second_bg;
      View secondBg = ViewBindings.findChildViewById(rootView, id);
      if (secondBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a root of that type.
      return new LayoutEndPageWidgetBinding((ConstraintLayout) rootView, blockBlanc, endpapgeTitle,
          recommendList, second, secondBg);
    }
    // id still holds the value set just before the failing lookup, which is what makes the message
    // point at the right child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
