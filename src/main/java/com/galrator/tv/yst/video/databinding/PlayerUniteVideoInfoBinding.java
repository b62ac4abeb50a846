/*
 * Gives typed access to the player_unite_video_info layout, a FrameLayout root with six required
 * children. These include custom UniteCategoryLayout and UniteUpperLayout views alongside plain
 * text views and a LinearLayout. Callers inflate through either overload or call bind on an
 * existing view. bind checks the children in declaration order and throws a NullPointerException
 * naming the first missing id, so a returned binding has every field set.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.video.ui.unite.UniteUpperLayout;
import com.galrator.tv.yst.widget.unite.UniteCategoryLayout;

public final class PlayerUniteVideoInfoBinding implements ViewBinding {
/**
 * Stored as FrameLayout because bind casts the root to that type; getRoot returns this same view.
 */
@NonNull
private final FrameLayout rootView;

@NonNull
public final UniteCategoryLayout categoryLayout;

@NonNull
public final TextView submissionTime;

@NonNull
public final LinearLayout ugcStub;

@NonNull
public final UniteUpperLayout upperLayout;

@NonNull
public final TextView videoDetail;

@NonNull
public final TextView videoTitle;

/**
 * Private, so a partly filled binding cannot exist: bind passes values only after all six lookups
 * have returned non-null.
 */
private PlayerUniteVideoInfoBinding(@NonNull FrameLayout rootView,
    @NonNull UniteCategoryLayout categoryLayout, @NonNull TextView submissionTime,
    @NonNull LinearLayout ugcStub, @NonNull UniteUpperLayout upperLayout,
    @NonNull TextView videoDetail, @NonNull TextView videoTitle) {
  this.rootView = rootView;
  this.categoryLayout = categoryLayout;
  this.submissionTime = submissionTime;
  this.ugcStub = ugcStub;
  this.upperLayout = upperLayout;
  this.videoDetail = videoDetail;
  this.videoTitle = videoTitle;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static PlayerUniteVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PlayerUniteVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent supplies layout params without attaching. The manual addView that follows needs a
  // non-null parent when attachToParent is true.
  View root = inflater.inflate(LayoutIds.player_unite_video_info, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PlayerUniteVideoInfoBinding bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one leaves the block with its id.
  int id;
  missingId: {
    // Both custom layouts are matched by type through the generic return of findChildViewById. A
    // view with this id but another class therefore throws ClassCastException rather than the
    // missing-view error.
    id = ViewIds.category_layout;
    UniteCategoryLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
    if (categoryLayout == null) {
      break missingId;
    }

    id = ViewIds.submission_time;
    TextView submissionTime = ViewBindings.findChildViewById(rootView, id);
    if (submissionTime == null) {
      break missingId;
    }

    id = ViewIds.ugc_stub;
    LinearLayout ugcStub = ViewBindings.findChildViewById(rootView, id);
    if (ugcStub == null) {
      break missingId;
    }

    id = ViewIds.upper_layout;
    UniteUpperLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
    if (upperLayout == null) {
      break missingId;
    }

    id = ViewIds.video_detail;
    TextView videoDetail = ViewBindings.findChildViewById(rootView, id);
    if (videoDetail == null) {
      break missingId;
    }

    id = ViewIds.video_title;
    TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
    if (videoTitle == null) {
      break missingId;
    }

    // Because of this cast, a root of any type other than FrameLayout fails with
    // ClassCastException, even after all children were found.
    return new PlayerUniteVideoInfoBinding((FrameLayout) rootView, categoryLayout, submissionTime,
        ugcStub, upperLayout, videoDetail, videoTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
