/*
 * Binds a match row laid out in a LinearLayout. It has home and visit sides, each with an image, a
 * name and a container, plus date, time, state, title, detail and score views. inflate builds the
 * tree and passes it to bind. bind looks up thirteen children by id and takes the root itself as
 * gameLayout. If any child is missing, it stops at the first one and throws with that id's
 * resource name. The private constructor then stores all fourteen references, so every field of a
 * built instance is set.
 */
package com.vallevan.tab.databinding;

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

import com.galrator.tv.yst.widget.ScalableImageView;

public final class ItemEgGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout egGameDetail;

  @NonNull
  public final TextView gameDate;

  @NonNull
  public final LinearLayout gameHome;

  /**
   * Holds the same object as rootView, so gameLayout and getRoot() return one view; it is never
   * searched for by id.
   */
  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final FrameLayout gameScore;

  @NonNull
  public final TextView gameState;

  @NonNull
  public final TextView gameTime;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final LinearLayout gameVisit;

  @NonNull
  public final ScalableImageView imgGameHome;

  @NonNull
  public final ScalableImageView imgGameVisit;

  @NonNull
  public final TextView nameGameHome;

  @NonNull
  public final TextView nameGameVisit;

  @NonNull
  public final TextView scoreTitle;

  /**
   * Many parameters share a type (several TextView and LinearLayout ones), and bind passes them by
   * position. Reordering them here without changing that call would silently swap fields of the
   * same type.
   */
  private ItemEgGameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout egGameDetail,
      @NonNull TextView gameDate, @NonNull LinearLayout gameHome, @NonNull LinearLayout gameLayout,
      @NonNull FrameLayout gameScore, @NonNull TextView gameState, @NonNull TextView gameTime,
      @NonNull TextView gameTitle, @NonNull LinearLayout gameVisit,
      @NonNull ScalableImageView imgGameHome, @NonNull ScalableImageView imgGameVisit,
      @NonNull TextView nameGameHome, @NonNull TextView nameGameVisit,
      @NonNull TextView scoreTitle) {
    this.rootView = rootView;
    this.egGameDetail = egGameDetail;
    this.gameDate = gameDate;
    this.gameHome = gameHome;
    this.gameLayout = gameLayout;
    this.gameScore = gameScore;
    this.gameState = gameState;
    this.gameTime = gameTime;
    this.gameTitle = gameTitle;
    this.gameVisit = gameVisit;
    this.imgGameHome = imgGameHome;
    this.imgGameVisit = imgGameVisit;
    this.nameGameHome = nameGameHome;
    this.nameGameVisit = nameGameVisit;
    this.scoreTitle = scoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEgGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEgGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching waits for the check below and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_eg_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEgGameBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Thirteen ids are checked in field order, skipping gameLayout. For a layout missing both
    // game_time and score_title, id is left at ViewIds.game_time and only that name is reported.
    missingId: {
      id = ViewIds.eg_game_detail;
      LinearLayout egGameDetail = ViewBindings.findChildViewById(rootView, id);
      if (egGameDetail == null) {
        break missingId;
      }

      id = ViewIds.game_date;
      TextView gameDate = ViewBindings.findChildViewById(rootView, id);
      if (gameDate == null) {
        break missingId;
      }

      id = ViewIds.game_home;
      LinearLayout gameHome = ViewBindings.findChildViewById(rootView, id);
      if (gameHome == null) {
        break missingId;
      }

      // The root is taken as gameLayout without a lookup and without touching id. The cast runs
      // only after the first three lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException and never reaches the later lookups.
      LinearLayout gameLayout = (LinearLayout) rootView;

      id = ViewIds.game_score;
      FrameLayout gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      id = ViewIds.game_state;
      TextView gameState = ViewBindings.findChildViewById(rootView, id);
      if (gameState == null) {
        break missingId;
      }

      id = ViewIds.game_time;
      TextView gameTime = ViewBindings.findChildViewById(rootView, id);
      if (gameTime == null) {
        break missingId;
      }

      id = ViewIds.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = ViewIds.game_visit;
      LinearLayout gameVisit = ViewBindings.findChildViewById(rootView, id);
      if (gameVisit == null) {
        break missingId;
      }

      id = ViewIds.img_game_home;
      // Both team images must be ScalableImageView, or their lookups fail with ClassCastException.
      ScalableImageView imgGameHome = ViewBindings.findChildViewById(rootView, id);
      if (imgGameHome == null) {
        break missingId;
      }

      id = ViewIds.img_game_visit;
      ScalableImageView imgGameVisit = ViewBindings.findChildViewById(rootView, id);
      if (imgGameVisit == null) {
        break missingId;
      }

      id = ViewIds.name_game_home;
      TextView nameGameHome = ViewBindings.findChildViewById(rootView, id);
      if (nameGameHome == null) {
        break missingId;
      }

      id = ViewIds.name_game_visit;
      TextView nameGameVisit = ViewBindings.findChildViewById(rootView, id);
      if (nameGameVisit == null) {
        break missingId;
      }

      id = ViewIds.score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. It is the same object as gameLayout, so
      // both casts agree, and the first one has already proved the type.
      return new ItemEgGameBinding((LinearLayout) rootView, egGameDetail, gameDate, gameHome,
          gameLayout, gameScore, gameState, gameTime, gameTitle, gameVisit, imgGameHome,
          imgGameVisit, nameGameHome, nameGameVisit, scoreTitle);
    }
    // The message names the one id still held in id, that is, the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
