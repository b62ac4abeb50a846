/*
 * Wraps the player_unite_top_people_bar layout, a LinearLayout root with a single required
 * TextView child, so callers get that text view without a lookup of their own. inflate creates the
 * layout and delegates to bind, which also works on an already inflated view.
 */
package com.galrator.tv.yst.video.databinding;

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

public final class PlayerUniteTopPeopleBarBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView topPeople;

private PlayerUniteTopPeopleBarBinding(@NonNull LinearLayout rootView,
    @NonNull TextView topPeople) {
  this.rootView = rootView;
  this.topPeople = topPeople;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerUniteTopPeopleBarBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerUniteTopPeopleBarBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(LayoutIds.player_unite_top_people_bar, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerUniteTopPeopleBarBinding bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one leaves the block with its id.
  int id;
  missingId: {
    // This is the only lookup. If top_people is absent, id keeps its value and the break skips to
    // the throw that names it.
    id = ViewIds.top_people;
    TextView topPeople = ViewBindings.findChildViewById(rootView, id);
    if (topPeople == null) {
      break missingId;
    }

    // The root is cast, not checked, so a root of any other type throws ClassCastException instead
    // of the missing-view error.
    return new PlayerUniteTopPeopleBarBinding((LinearLayout) rootView, topPeople);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
