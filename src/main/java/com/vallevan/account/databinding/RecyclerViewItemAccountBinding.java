/*
 * Binds an account list item's views to typed fields: a selection image, a CircleImageView
 * portrait and a name text. The inflate overloads inflate the item layout and pass the root to
 * bind. bind looks up three children in order and either builds the holder or throws naming the
 * first missing id.
 */
package com.vallevan.account.databinding;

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

import app.core.LayoutResources;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final CircleImageView svPortrait;

  @NonNull
  public final TextView tvName;

  private RecyclerViewItemAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelected, @NonNull CircleImageView svPortrait,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.svPortrait = svPortrait;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the item root has no layout parameters from a list
    // container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from that parent without
    // attaching it. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(LayoutResources.recycler_view_item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing view's id in it. If sv_portrait
    // and tv_name are both absent, the message names sv_portrait.
    missingId: {
      id = ViewIds.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = ViewIds.sv_portrait;
      CircleImageView svPortrait = ViewBindings.findChildViewById(rootView, id);
      if (svPortrait == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a wrong root
      // type throws ClassCastException only when every child is present.
      return new RecyclerViewItemAccountBinding((LinearLayout) rootView, ivSelected, svPortrait,
          tvName);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
