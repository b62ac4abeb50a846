/*
 * Binds the item_eg_game_detail layout, whose LinearLayout root contains a second LinearLayout,
 * gameLayout. inflate builds the tree and hands its root to bind, which finds gameLayout by id and
 * throws NullPointerException with the resource name when it is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ItemEgGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameLayout;

  private ItemEgGameDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameLayout) {
    this.rootView = rootView;
    this.gameLayout = gameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEgGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no container, so it gets no parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEgGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_eg_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEgGameDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // There is only one lookup, so any failure here reports game_layout.
    missingId: {
      id = R.id.game_layout;
      LinearLayout gameLayout = rootView.findViewById(id);
      if (gameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemEgGameDetailBinding((LinearLayout) rootView, gameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
