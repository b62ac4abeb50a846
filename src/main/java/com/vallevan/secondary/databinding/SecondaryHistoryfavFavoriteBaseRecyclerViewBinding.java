/*
 * Binds the views of a favorites list layout whose root is a LinearLayout: a header row, sort and
 * hint views, a delete control, and a TV recycler view. inflate and bind cooperate as in the other
 * bindings here: the root is inflated, then each child is found by id in a fixed order. If any is
 * absent, the exception names the first one. One field is not looked up at all and takes the root
 * itself.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes5;
import app.core.LayoutRes6;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class SecondaryHistoryfavFavoriteBaseRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View block;

  @NonNull
  public final TextView deleteManager;

  @NonNull
  public final ImageView hintImg;

  @NonNull
  public final TextView hintSort;

  /**
   * Not a separate child. bind assigns the root LinearLayout here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout llFavRvContainer;

  @NonNull
  public final LinearLayout oldTitle;

  /**
   * bind's assignment casts to this TV recycler view class, so a plain RecyclerView under
   * recycler_view fails with ClassCastException.
   */
  @NonNull
  public final TvRecyclerView recyclerView;

  @NonNull
  public final TextView subTitleLeft;

  @NonNull
  public final TextView title;

  private SecondaryHistoryfavFavoriteBaseRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull View block, @NonNull TextView deleteManager, @NonNull ImageView hintImg,
      @NonNull TextView hintSort, @NonNull LinearLayout llFavRvContainer,
      @NonNull LinearLayout oldTitle, @NonNull TvRecyclerView recyclerView,
      @NonNull TextView subTitleLeft, @NonNull TextView title) {
    this.rootView = rootView;
    this.block = block;
    this.deleteManager = deleteManager;
    this.hintImg = hintImg;
    this.hintSort = hintSort;
    this.llFavRvContainer = llFavRvContainer;
    this.oldTitle = oldTitle;
    this.recyclerView = recyclerView;
    this.subTitleLeft = subTitleLeft;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryHistoryfavFavoriteBaseRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondaryHistoryfavFavoriteBaseRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflated root is what gets returned; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes6.secondary_historyfav_favorite_base_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryHistoryfavFavoriteBaseRecyclerViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the absent id in place. If title
      // alone were absent, the seven earlier steps would succeed and the message would name title.
      id = IdRes5.block;
      View block = ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = IdRes5.delete_manager;
      TextView deleteManager = ViewBindings.findChildViewById(rootView, id);
      if (deleteManager == null) {
        break missingId;
      }

      id = IdRes5.hint_img;
      ImageView hintImg = ViewBindings.findChildViewById(rootView, id);
      if (hintImg == null) {
        break missingId;
      }

      id = IdRes5.hint_sort;
      TextView hintSort = ViewBindings.findChildViewById(rootView, id);
      if (hintSort == null) {
        break missingId;
      }

      // This step takes the root itself rather than a looked-up child, so it stores no id and
      // cannot break. The id variable still holds hint_sort until the next lookup replaces it.
      LinearLayout llFavRvContainer = (LinearLayout) rootView;

      id = IdRes5.old_title;
      LinearLayout oldTitle = ViewBindings.findChildViewById(rootView, id);
      if (oldTitle == null) {
        break missingId;
      }

      id = IdRes5.recycler_view;
      TvRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes5.sub_title_left;
      TextView subTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLeft == null) {
        break missingId;
      }

      id = IdRes5.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast once more here; any root that is not a LinearLayout would already have
      // failed at the cast above.
      return new SecondaryHistoryfavFavoriteBaseRecyclerViewBinding((LinearLayout) rootView, block,
          deleteManager, hintImg, hintSort, llFavRvContainer, oldTitle, recyclerView, subTitleLeft,
          title);
    }
    // The resource name is the full package:type/entry form of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
