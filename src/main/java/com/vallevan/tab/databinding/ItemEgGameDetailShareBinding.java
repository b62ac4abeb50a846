/*
 * Wraps an inflated share-detail item layout and holds typed references to its root and fourteen
 * public views, so callers can reach them without repeated lookups. Both inflate overloads end in
 * bind. bind casts the root to LinearLayout, looks up the thirteen other children by ID in a fixed
 * order, and either builds the binding or throws on the first absent view. Fields are final and
 * set only by the private constructor, so getRoot and detailRoot both return the same
 * LinearLayout.
 */
package com.vallevan.tab.databinding;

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

import com.galrator.tv.yst.widget.ScalableImageView;

public final class ItemEgGameDetailShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and into detailRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by ID: bind assigns the root view itself, so this always equals rootView.
   */
  @NonNull
  public final LinearLayout detailRoot;

  @NonNull
  public final LinearLayout gameHome;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final LinearLayout gameScore;

  @NonNull
  public final TextView gameState;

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

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TextView specialTitle;

  @NonNull
  public final TextView txWin;

  /**
   * Private, so instances come only from bind, and bind calls this only after every lookup has
   * returned a non-null view.
   */
  private ItemEgGameDetailShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailRoot, @NonNull LinearLayout gameHome,
      @NonNull LinearLayout gameLayout, @NonNull LinearLayout gameScore,
      @NonNull TextView gameState, @NonNull LinearLayout gameVisit,
      @NonNull ScalableImageView imgGameHome, @NonNull ScalableImageView imgGameVisit,
      @NonNull TextView nameGameHome, @NonNull TextView nameGameVisit, @NonNull TextView scoreTitle,
      @NonNull TextView shareTitle, @NonNull TextView specialTitle, @NonNull TextView txWin) {
    this.rootView = rootView;
    this.detailRoot = detailRoot;
    this.gameHome = gameHome;
    this.gameLayout = gameLayout;
    this.gameScore = gameScore;
    this.gameState = gameState;
    this.gameVisit = gameVisit;
    this.imgGameHome = imgGameHome;
    this.imgGameVisit = imgGameVisit;
    this.nameGameHome = nameGameHome;
    this.nameGameVisit = nameGameVisit;
    this.scoreTitle = scoreTitle;
    this.shareTitle = shareTitle;
    this.specialTitle = specialTitle;
    this.txWin = txWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEgGameDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEgGameDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root rather than the
    // parent. Passing parent still lets the inflater build layout params matching the parent's
    // type.
    View root = inflater.inflate(LayoutIds.item_eg_game_detail_share, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEgGameDetailShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // A break leaves the block with id still holding the ID of the failed lookup. For example, if
    // game_score is absent, id equals ViewIds.game_score when the name is resolved below.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view message.
      LinearLayout detailRoot = (LinearLayout) rootView;

      id = ViewIds.game_home;
      LinearLayout gameHome = ViewBindings.findChildViewById(rootView, id);
      if (gameHome == null) {
        break missingId;
      }

      id = ViewIds.game_layout;
      LinearLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = ViewIds.game_score;
      LinearLayout gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      id = ViewIds.game_state;
      TextView gameState = ViewBindings.findChildViewById(rootView, id);
      if (gameState == null) {
        break missingId;
      }

      id = ViewIds.game_visit;
      LinearLayout gameVisit = ViewBindings.findChildViewById(rootView, id);
      if (gameVisit == null) {
        break missingId;
      }

      id = ViewIds.img_game_home;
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

      id = ViewIds.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = ViewIds.special_title;
      TextView specialTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialTitle == null) {
        break missingId;
      }

      id = ViewIds.tx_win;
      TextView txWin = ViewBindings.findChildViewById(rootView, id);
      if (txWin == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; rootView is cast again to match the
      // constructor's first parameter.
      return new ItemEgGameDetailShareBinding((LinearLayout) rootView, detailRoot, gameHome,
          gameLayout, gameScore, gameState, gameVisit, imgGameHome, imgGameVisit, nameGameHome,
          nameGameVisit, scoreTitle, shareTitle, specialTitle, txWin);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
