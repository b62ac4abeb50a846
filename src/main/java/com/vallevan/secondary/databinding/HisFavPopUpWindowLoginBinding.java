/*
 * Gives typed access to the history and favourites popup layout. It holds a title row with an
 * arrow image and a title text, plus a TvRecyclerView of options, all under a LinearLayout root.
 * inflate inflates the layout and passes it to bind, or callers call bind directly on an existing
 * root. bind checks four IDs in order, and an instance exists only when all four are found.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class HisFavPopUpWindowLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView filterTitleArrow;

  /**
   * This is a nested LinearLayout found by ID, distinct from the root LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout filterWindowTitle;

  @NonNull
  public final TextView hisFavPopUpWindowTitle;

  @NonNull
  public final TvRecyclerView optionView;

  private HisFavPopUpWindowLoginBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView filterTitleArrow, @NonNull LinearLayout filterWindowTitle,
      @NonNull TextView hisFavPopUpWindowTitle, @NonNull TvRecyclerView optionView) {
    this.rootView = rootView;
    this.filterTitleArrow = filterTitleArrow;
    this.filterWindowTitle = filterWindowTitle;
    this.hisFavPopUpWindowTitle = hisFavPopUpWindowTitle;
    this.optionView = optionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HisFavPopUpWindowLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HisFavPopUpWindowLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false makes the inflater return the popup's own root for bind. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.his_fav_pop_up_window_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HisFavPopUpWindowLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow the order arrow, title row, title text, option list. The first absent
      // view stops the search, and later IDs are not checked.
      id = ViewIds.filter_title_arrow;
      BiliImageView filterTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleArrow == null) {
        break missingId;
      }

      id = ViewIds.filter_window_title;
      LinearLayout filterWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterWindowTitle == null) {
        break missingId;
      }

      id = ViewIds.his_fav_pop_up_window_title;
      TextView hisFavPopUpWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (hisFavPopUpWindowTitle == null) {
        break missingId;
      }

      // optionView is looked up by an ID named in camel case, and the resource name in any error
      // uses that same spelling.
      id = ViewIds.optionView;
      TvRecyclerView optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      // This line is reached only after all four lookups have succeeded. The root cast throws a
      // ClassCastException if the root is not a LinearLayout.
      return new HisFavPopUpWindowLoginBinding((LinearLayout) rootView, filterTitleArrow,
          filterWindowTitle, hisFavPopUpWindowTitle, optionView);
    }
    // For example, if filter_title_arrow is found but filter_window_title is not, the message
    // names filter_window_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
