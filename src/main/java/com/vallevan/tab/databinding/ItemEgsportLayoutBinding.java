/*
 * Wraps an inflated esports list-item layout and holds typed references to its root and seventeen
 * public views, three of them Fresco SimpleDraweeView images. Both inflate overloads defer to
 * bind. bind looks up sixteen children by ID in a fixed order, takes the root itself as
 * gameLayout, and throws on the first child it cannot find. Fields are final and set only by the
 * private constructor.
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

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemEgsportLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also passes this same object as gameLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameHome;

  /**
   * Not looked up by ID: bind assigns the root view, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final LinearLayout gameScore;

  @NonNull
  public final TextView gameState;

  @NonNull
  public final LinearLayout gameVisit;

  @NonNull
  public final TextView gameWin;

  /**
   * These three image fields are Fresco drawee views, so image loading goes through that library
   * rather than plain ImageView calls.
   */
  @NonNull
  public final SimpleDraweeView imgGameHome;

  @NonNull
  public final SimpleDraweeView imgGameVisit;

  @NonNull
  public final SimpleDraweeView imgGameWinner;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView nameGameHome;

  @NonNull
  public final TextView nameGameVisit;

  @NonNull
  public final TextView nameGameWinner;

  /**
   * Both noSpecialGame and specialGame are required, so the layout must contain both even if only
   * one is shown at a time.
   */
  @NonNull
  public final LinearLayout noSpecialGame;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final TextView spacialGameState;

  @NonNull
  public final LinearLayout specialGame;

  /**
   * Private, so only bind creates instances, and only after all sixteen lookups have returned
   * non-null views.
   */
  private ItemEgsportLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gameHome,
      @NonNull LinearLayout gameLayout, @NonNull LinearLayout gameScore,
      @NonNull TextView gameState, @NonNull LinearLayout gameVisit, @NonNull TextView gameWin,
      @NonNull SimpleDraweeView imgGameHome, @NonNull SimpleDraweeView imgGameVisit,
      @NonNull SimpleDraweeView imgGameWinner, @NonNull TextView itemTitle,
      @NonNull TextView nameGameHome, @NonNull TextView nameGameVisit,
      @NonNull TextView nameGameWinner, @NonNull LinearLayout noSpecialGame,
      @NonNull TextView scoreTitle, @NonNull TextView spacialGameState,
      @NonNull LinearLayout specialGame) {
    this.rootView = rootView;
    this.gameHome = gameHome;
    this.gameLayout = gameLayout;
    this.gameScore = gameScore;
    this.gameState = gameState;
    this.gameVisit = gameVisit;
    this.gameWin = gameWin;
    this.imgGameHome = imgGameHome;
    this.imgGameVisit = imgGameVisit;
    this.imgGameWinner = imgGameWinner;
    this.itemTitle = itemTitle;
    this.nameGameHome = nameGameHome;
    this.nameGameVisit = nameGameVisit;
    this.nameGameWinner = nameGameWinner;
    this.noSpecialGame = noSpecialGame;
    this.scoreTitle = scoreTitle;
    this.spacialGameState = spacialGameState;
    this.specialGame = specialGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEgsportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEgsportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root; parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(LayoutIds.item_egsport_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEgsportLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Each break exits with id set to the ID that was just tried. For example, if item_title is
    // absent, id equals ViewIds.item_title and that name appears in the thrown message.
    missingId: {
      id = ViewIds.game_home;
      LinearLayout gameHome = ViewBindings.findChildViewById(rootView, id);
      if (gameHome == null) {
        break missingId;
      }

      // The cast comes after the game_home lookup. A missing game_home is therefore reported by
      // name even when the root is not a LinearLayout; otherwise the wrong root type fails here
      // with ClassCastException.
      LinearLayout gameLayout = (LinearLayout) rootView;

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

      id = ViewIds.game_win;
      TextView gameWin = ViewBindings.findChildViewById(rootView, id);
      if (gameWin == null) {
        break missingId;
      }

      id = ViewIds.img_game_home;
      SimpleDraweeView imgGameHome = ViewBindings.findChildViewById(rootView, id);
      if (imgGameHome == null) {
        break missingId;
      }

      id = ViewIds.img_game_visit;
      SimpleDraweeView imgGameVisit = ViewBindings.findChildViewById(rootView, id);
      if (imgGameVisit == null) {
        break missingId;
      }

      id = ViewIds.img_game_winner;
      SimpleDraweeView imgGameWinner = ViewBindings.findChildViewById(rootView, id);
      if (imgGameWinner == null) {
        break missingId;
      }

      id = ViewIds.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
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

      id = ViewIds.name_game_winner;
      TextView nameGameWinner = ViewBindings.findChildViewById(rootView, id);
      if (nameGameWinner == null) {
        break missingId;
      }

      id = ViewIds.no_special_game;
      LinearLayout noSpecialGame = ViewBindings.findChildViewById(rootView, id);
      if (noSpecialGame == null) {
        break missingId;
      }

      id = ViewIds.score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = ViewIds.spacial_game_state;
      TextView spacialGameState = ViewBindings.findChildViewById(rootView, id);
      if (spacialGameState == null) {
        break missingId;
      }

      id = ViewIds.special_game;
      LinearLayout specialGame = ViewBindings.findChildViewById(rootView, id);
      if (specialGame == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the same root object fills both the rootView and
      // gameLayout parameters.
      return new ItemEgsportLayoutBinding((LinearLayout) rootView, gameHome, gameLayout, gameScore,
          gameState, gameVisit, gameWin, imgGameHome, imgGameVisit, imgGameWinner, itemTitle,
          nameGameHome, nameGameVisit, nameGameWinner, noSpecialGame, scoreTitle, spacialGameState,
          specialGame);
    }
    // Resolves the numeric ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
