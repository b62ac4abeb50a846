/*
 * Inflates or wraps the player_unite_top_score layout and exposes its score views as typed fields,
 * but only after checking that every required child exists. Callers get an instance from either
 * inflate overload, both of which end in bind, or they call bind directly on a view that is
 * already inflated. The private constructor only stores references. The root view is also exposed
 * as llScore, so both fields point at the same LinearLayout.
 */
package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes3;
import app.core.LayoutRes3;

import com.galrator.tv.yst.widget.CircleImageView;

public final class PlayerUniteTopScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final CircleImageView sdvHome;

  @NonNull
  public final CircleImageView sdvVisiting;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvHomeScore;

  @NonNull
  public final TextView tvVisitingName;

  @NonNull
  public final TextView tvVisitingScore;

  private PlayerUniteTopScoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llScore,
      @NonNull CircleImageView sdvHome, @NonNull CircleImageView sdvVisiting,
      @NonNull TextView tvHomeName, @NonNull TextView tvHomeScore, @NonNull TextView tvVisitingName,
      @NonNull TextView tvVisitingScore) {
    this.rootView = rootView;
    this.llScore = llScore;
    this.sdvHome = sdvHome;
    this.sdvVisiting = sdvVisiting;
    this.tvHomeName = tvHomeName;
    this.tvHomeScore = tvHomeScore;
    this.tvVisitingName = tvVisitingName;
    this.tvVisitingScore = tvVisitingScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerUniteTopScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerUniteTopScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply LayoutParams without adding the view, and bind
    // always gets the layout root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutRes3.player_unite_top_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerUniteTopScoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched, so
    // the exception names the first missing view. For example, if sdv_home is found but
    // sdv_visiting is not, the message names sdv_visiting.
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any lookup
      // runs.
      LinearLayout llScore = (LinearLayout) rootView;
      id = IdRes3.sdv_home;
      CircleImageView sdvHome = ViewBindings.findChildViewById(rootView, id);
      if (sdvHome == null) {
        break missingId;
      }

      id = IdRes3.sdv_visiting;
      CircleImageView sdvVisiting = ViewBindings.findChildViewById(rootView, id);
      if (sdvVisiting == null) {
        break missingId;
      }

      id = IdRes3.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = IdRes3.tv_home_score;
      TextView tvHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeScore == null) {
        break missingId;
      }

      id = IdRes3.tv_visiting_name;
      TextView tvVisitingName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitingName == null) {
        break missingId;
      }

      id = IdRes3.tv_visiting_score;
      TextView tvVisitingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitingScore == null) {
        break missingId;
      }

      return new PlayerUniteTopScoreBinding((LinearLayout) rootView, llScore, sdvHome, sdvVisiting,
          tvHomeName, tvHomeScore, tvVisitingName, tvVisitingScore);
    }
    // Reached only through a break. It turns the int ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
