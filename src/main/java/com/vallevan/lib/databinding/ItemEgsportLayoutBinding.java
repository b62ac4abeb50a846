/*
 * Binds the views of one score card layout, holding typed references to its home and visiting team
 * rows, logos, names, score and state texts, and two alternative blocks for special and ordinary
 * games. The inflate overloads build the view tree from LayoutIds.item_egsport_layout and hand it
 * to bind. bind looks up each child by id, casts it to its expected widget type and passes all of
 * them to the private constructor. Callers reach the views through public final fields that never
 * change after construction, and through getRoot. When bind cannot find a required child it throws
 * instead of building a binding, so every field refers to a view that was found in the tree.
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

import bl.IdRes2;
import bl.LayoutIds;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Instances come only from bind, since the constructor is private, and the binding keeps no state
 * beyond these view references.
 */
public final class ItemEgsportLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout gameHome;
    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object that
     * getRoot returns.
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
    @NonNull
    public final LinearLayout noSpecialGame;
    @NonNull
    public final TextView scoreTitle;
    @NonNull
    public final TextView spacialGameState;
    @NonNull
    public final LinearLayout specialGame;
    /**
     * Outermost view of the layout, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only stores references, so the argument order must match the call in bind. There the second
     * argument is gameHome and the third is the root again, passed as gameLayout.
     */
    private ItemEgsportLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout gameHome, @NonNull LinearLayout gameLayout, @NonNull LinearLayout gameScore, @NonNull TextView gameState, @NonNull LinearLayout gameVisit, @NonNull TextView gameWin, @NonNull SimpleDraweeView imgGameHome, @NonNull SimpleDraweeView imgGameVisit, @NonNull SimpleDraweeView imgGameWinner, @NonNull TextView itemTitle, @NonNull TextView nameGameHome, @NonNull TextView nameGameVisit, @NonNull TextView nameGameWinner, @NonNull LinearLayout noSpecialGame, @NonNull TextView scoreTitle, @NonNull TextView spacialGameState, @NonNull LinearLayout specialGame) {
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

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemEgsportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEgsportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when the caller wants attachment, so parent still
        // supplies layout params for the root before addView attaches it.
        View root = inflater.inflate(LayoutIds.item_egsport_layout, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly; with false, a null parent just yields an unattached tree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEgsportLayoutBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id here, so after a failed check id still names the view
        // that was absent. For example, if game_home and game_score are found but game_state is
        // not, id holds IdRes2.game_state when the chain falls through.
        int id = IdRes2.game_home;
        // findChildViewById searches beneath rootView, not the root itself. A view found with the
        // right id but of another class fails the cast with ClassCastException, not with the
        // missing-view error.
        LinearLayout gameHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (gameHome != null) {
            // The root doubles as gameLayout. The cast happens only after game_home is found and
            // fails if the layout's root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) rootView;
            id = IdRes2.game_score;
            LinearLayout gameScore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gameScore != null) {
                id = IdRes2.game_state;
                TextView gameState = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (gameState != null) {
                    id = IdRes2.game_visit;
                    LinearLayout gameVisit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (gameVisit != null) {
                        id = IdRes2.game_win;
                        TextView gameWin = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (gameWin != null) {
                            id = IdRes2.img_game_home;
                            SimpleDraweeView imgGameHome = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                            if (imgGameHome != null) {
                                id = IdRes2.img_game_visit;
                                SimpleDraweeView imgGameVisit = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                if (imgGameVisit != null) {
                                    id = IdRes2.img_game_winner;
                                    SimpleDraweeView imgGameWinner = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
                                    if (imgGameWinner != null) {
                                        id = IdRes2.item_title;
                                        TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (itemTitle != null) {
                                            id = IdRes2.name_game_home;
                                            TextView nameGameHome = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (nameGameHome != null) {
                                                id = IdRes2.name_game_visit;
                                                TextView nameGameVisit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (nameGameVisit != null) {
                                                    id = IdRes2.name_game_winner;
                                                    TextView nameGameWinner = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (nameGameWinner != null) {
                                                        id = IdRes2.no_special_game;
                                                        LinearLayout noSpecialGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (noSpecialGame != null) {
                                                            id = IdRes2.score_title;
                                                            TextView scoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (scoreTitle != null) {
                                                                id = IdRes2.spacial_game_state;
                                                                TextView spacialGameState = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (spacialGameState != null) {
                                                                    id = IdRes2.special_game;
                                                                    LinearLayout specialGame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (specialGame != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // root is passed twice, once as rootView and once,
                                                                        // already cast, as gameLayout.
                                                                        return new ItemEgsportLayoutBinding((LinearLayout) rootView, gameHome, linearLayout, gameScore, gameState, gameVisit, gameWin, imgGameHome, imgGameVisit, imgGameWinner, itemTitle, nameGameHome, nameGameVisit, nameGameWinner, noSpecialGame, scoreTitle, spacialGameState, specialGame);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here. getResourceName turns the remembered id into its
        // full package:type/entry name for the message, and throws its own not-found error if the
        // id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
