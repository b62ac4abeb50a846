/*
 * Binds a layout whose root LinearLayout also serves as the goTop field, plus one required
 * TextView child. inflate() creates the tree and delegates to bind(), which throws if that child
 * is missing.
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

import app.core.LayoutIds;
import app.core.ViewIds;

public final class RecyclerViewItemMainPgcBangumiTailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout goTop;

  @NonNull
  public final TextView tvGoTop;

  private RecyclerViewItemMainPgcBangumiTailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout goTop, @NonNull TextView tvGoTop) {
    this.rootView = rootView;
    this.goTop = goTop;
    this.tvGoTop = tvGoTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemMainPgcBangumiTailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainPgcBangumiTailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same contract as the other bindings: parent is optional unless attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_pgc_bangumi_tail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemMainPgcBangumiTailBinding bind(@NonNull View rootView) {
    // The root itself is the goTop view, so goTop and getRoot() return the same object. The cast
    // throws ClassCastException if the root is not a LinearLayout.
    LinearLayout goTop = (LinearLayout) rootView;

    int id = ViewIds.tv_go_top;
    TextView tvGoTop = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup there is no labeled block, and the failure is reported directly with
    // the resource name of tv_go_top.
    if (tvGoTop == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerViewItemMainPgcBangumiTailBinding((LinearLayout) rootView, goTop, tvGoTop);
  }
}
