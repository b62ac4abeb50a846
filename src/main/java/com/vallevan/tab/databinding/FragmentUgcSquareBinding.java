/*
 * Gives callers typed access to the fragment_ugc_square layout: its root LinearLayout and two
 * TvRecyclerView children. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id and either returns a filled instance or throws, naming
 * the first id it could not find. The constructor is private, so bind is the only way an instance
 * is created.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.TvRecyclerView;

public final class FragmentUgcSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view object as rootView, because bind casts the root itself instead of looking
   * for a child.
   */
  @NonNull
  public final LinearLayout baseContent;

  @NonNull
  public final TvRecyclerView mCardListRv;

  @NonNull
  public final TvRecyclerView mGroupRv;

  private FragmentUgcSquareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseContent, @NonNull TvRecyclerView mCardListRv,
      @NonNull TvRecyclerView mGroupRv) {
    this.rootView = rootView;
    this.baseContent = baseContent;
    this.mCardListRv = mCardListRv;
    this.mGroupRv = mGroupRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUgcSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUgcSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than parent, which is
    // what bind needs; parent still supplies the layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_ugc_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUgcSquareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    LinearLayout baseContent = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups run in this order. If mCardListRv is found but mGroupRv is not, the break leaves
      // id at ViewIds.mGroupRv, so the message names that resource.
      id = ViewIds.mCardListRv;
      TvRecyclerView mCardListRv = ViewBindings.findChildViewById(rootView, id);
      if (mCardListRv == null) {
        break missingId;
      }

      id = ViewIds.mGroupRv;
      TvRecyclerView mGroupRv = ViewBindings.findChildViewById(rootView, id);
      if (mGroupRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children were
      // found.
      return new FragmentUgcSquareBinding((LinearLayout) rootView, baseContent, mCardListRv,
          mGroupRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
