/*
 * Binds the dialog_eg_live_share_bottom layout: inflate builds the tree and bind finds its single
 * required EGItemView child, egMatch, and wraps it with the FrameLayout root. If that child is
 * absent, bind throws a NullPointerException naming the missing resource, so no binding exists
 * without it.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.content.esport.EGItemView;

public final class DialogEgLiveShareBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EGItemView egMatch;

  private DialogEgLiveShareBottomBinding(@NonNull FrameLayout rootView,
      @NonNull EGItemView egMatch) {
    this.rootView = rootView;
    this.egMatch = egMatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEgLiveShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEgLiveShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_eg_live_share_bottom, parent, false);
    if (attachToParent) {
      // As in the other bindings here, parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEgLiveShareBottomBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing it is reported by its id.
    int id;
    // id is set before the lookup so the code after this block can name it when egMatch is not
    // found.
    missingId: {
      id = IdRes6.eg_match;
      EGItemView egMatch = ViewBindings.findChildViewById(rootView, id);
      if (egMatch == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise ClassCastException is thrown.
      return new DialogEgLiveShareBottomBinding((FrameLayout) rootView, egMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
