/*
 * Binds the player_top_group layout: a FrameLayout root with a TvTextView found by id clock and a
 * FocusedTextView found by id title. The inflate overloads inflate the layout and feed the root to
 * bind. bind looks up clock, then title, and throws NullPointerException naming the first absent
 * id. If both are absent, only clock is reported.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.player.widget.FocusedTextView;
import com.galrator.tv.yst.widget.TvTextView;
import com.vallevan.lib.LayoutIds;
import com.vallevan.lib.ViewIds;

public final class PlayerTopGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TvTextView clock;

  @NonNull
  public final FocusedTextView title;

  /**
   * Private, so only bind creates instances, after both views are found.
   */
  private PlayerTopGroupBinding(@NonNull FrameLayout rootView, @NonNull TvTextView clock,
      @NonNull FocusedTextView title) {
    this.rootView = rootView;
    this.clock = clock;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerTopGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerTopGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A true attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.player_top_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTopGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = ViewIds.clock;
      TvTextView clock = rootView.findViewById(id);
      if (clock == null) {
        break missingId;
      }

      id = ViewIds.title;
      // Not searched if clock was already missing.
      FocusedTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed.
      return new PlayerTopGroupBinding((FrameLayout) rootView, clock, title);
    }
    // Reached only through a break from the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
