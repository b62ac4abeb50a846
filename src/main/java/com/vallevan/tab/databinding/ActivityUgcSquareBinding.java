/*
 * Binds a screen layout that holds two recycler views, a play view, a top layer, two text views
 * and a shade view under a FrameLayout root. inflate builds the tree and passes its root to bind.
 * bind finds all seven children by id in a fixed order. The first absent child ends bind with an
 * exception naming its id, so a returned binding has no null fields.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.IdvShadeView;
import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityUgcSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvRecyclerView mCardListRv;

  @NonNull
  public final TvRecyclerView mGroupRv;

  @NonNull
  public final MainPlayView mainPlayView;

  @NonNull
  public final FrameLayout topLayer;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final IdvShadeView vShade;

  private ActivityUgcSquareBinding(@NonNull FrameLayout rootView,
      @NonNull TvRecyclerView mCardListRv, @NonNull TvRecyclerView mGroupRv,
      @NonNull MainPlayView mainPlayView, @NonNull FrameLayout topLayer,
      @NonNull TextView tvCollect, @NonNull TextView tvGroup, @NonNull IdvShadeView vShade) {
    this.rootView = rootView;
    this.mCardListRv = mCardListRv;
    this.mGroupRv = mGroupRv;
    this.mainPlayView = mainPlayView;
    this.topLayer = topLayer;
    this.tvCollect = tvCollect;
    this.tvGroup = tvGroup;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUgcSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUgcSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params for the root. Attaching is
    // separate and optional.
    View root = inflater.inflate(LayoutIds.activity_ugc_square, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUgcSquareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child so a missing one can be reported by name.
    int id;
    missingId: {
      // The sequence decides which id is reported. With mGroupRv and v_shade both absent, the
      // message names mGroupRv.
      id = IdRes6.mCardListRv;
      TvRecyclerView mCardListRv = ViewBindings.findChildViewById(rootView, id);
      if (mCardListRv == null) {
        break missingId;
      }

      id = IdRes6.mGroupRv;
      TvRecyclerView mGroupRv = ViewBindings.findChildViewById(rootView, id);
      if (mGroupRv == null) {
        break missingId;
      }

      id = IdRes6.mainPlayView;
      // The declared types also act as checks. A view found under this id but of another class
      // throws ClassCastException rather than taking the missing-id path.
      MainPlayView mainPlayView = ViewBindings.findChildViewById(rootView, id);
      if (mainPlayView == null) {
        break missingId;
      }

      id = IdRes6.topLayer;
      FrameLayout topLayer = ViewBindings.findChildViewById(rootView, id);
      if (topLayer == null) {
        break missingId;
      }

      id = IdRes6.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = IdRes6.tvGroup;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = IdRes6.v_shade;
      IdvShadeView vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // The root is only cast, never looked up. A layout root that is not a FrameLayout throws
      // ClassCastException here, after every child was found.
      return new ActivityUgcSquareBinding((FrameLayout) rootView, mCardListRv, mGroupRv,
          mainPlayView, topLayer, tvCollect, tvGroup, vShade);
    }
    // getResourceName gives the full resource name of the id held at the break, which the message
    // then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
