/*
 * Binds an autoplay title row rooted in a LinearLayout, exposing an image view, a nested
 * LinearLayout and a title text view as typed fields. inflate produces the root and forwards it to
 * bind, which resolves icon, ll_auto_play_play_all and title in that order. bind either returns a
 * complete binding or throws naming the first ID not found.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;

public final class RecyclerViewItemMainAutoplayTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final LinearLayout llAutoPlayPlayAll;

  @NonNull
  public final TextView title;

  private RecyclerViewItemMainAutoplayTitleBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView icon, @NonNull LinearLayout llAutoPlayPlayAll,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.llAutoPlayPlayAll = llAutoPlayPlayAll;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainAutoplayTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainAutoplayTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the row itself; when attachToParent is true, the
    // parent must be non-null for addView below.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_autoplay_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainAutoplayTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes6.icon;
      SimpleDraweeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = IdRes6.ll_auto_play_play_all;
      // Searched among the root's descendants, so this is a nested LinearLayout, and a root
      // carrying this ID would not match.
      LinearLayout llAutoPlayPlayAll = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPlayPlayAll == null) {
        break missingId;
      }

      id = IdRes6.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, after
      // all three lookups have succeeded.
      return new RecyclerViewItemMainAutoplayTitleBinding((LinearLayout) rootView, icon,
          llAutoPlayPlayAll, title);
    }
    // Reached only after a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
