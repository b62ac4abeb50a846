/*
 * Wraps the expand button item of a search page, whose root is a RelativeLayout holding an image,
 * a text view and a LinearLayout container. Both inflate overloads funnel into bind, which fetches
 * btn_img, expand_btn and expand_container in that order. It either returns a fully populated
 * binding or throws for the first id it cannot find.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

public final class RecyclerViewItemSearchPageExpandBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnImg;

  @NonNull
  public final TextView expandBtn;

  /**
   * expandContainer is a LinearLayout found beneath the root, separate from the RelativeLayout
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout expandContainer;

  private RecyclerViewItemSearchPageExpandBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnImg, @NonNull TextView expandBtn,
      @NonNull LinearLayout expandContainer) {
    this.rootView = rootView;
    this.btnImg = btnImg;
    this.expandBtn = expandBtn;
    this.expandContainer = expandContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemSearchPageExpandBtnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemSearchPageExpandBtnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters during inflation. addView below is the sole place
    // the root is attached, and it requires a parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.recycler_view_item_search_page_expand_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemSearchPageExpandBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btn_img;
      ImageView btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = ViewIds.expand_btn;
      TextView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = ViewIds.expand_container;
      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new RecyclerViewItemSearchPageExpandBtnBinding((RelativeLayout) rootView, btnImg,
          expandBtn, expandContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
