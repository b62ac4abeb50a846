/*
 * Wraps the recommend layout's view tree in a ViewBinding whose public final fields expose its
 * confirm view, entrance rows, cover image, paired main and other buttons, score, season title and
 * subtitle views. Both inflate overloads funnel into bind. bind looks up each required child in
 * the order listed and stops at the first gap with an exception that names it. The constructor is
 * private and called only from bind after every check, so a live instance never carries a null
 * view. The root ConstraintLayout doubles as recOgvRoot, so those two fields always refer to the
 * same object.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.DrawTextView;
import com.galrator.tv.yst.widget.TvTextView;

public final class LayoutRecommendOgvBinding implements ViewBinding {
  /**
   * Top-level view of the layout, handed back by getRoot and also stored as recOgvRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawTextView confirmView;

  @NonNull
  public final LinearLayout recOgvEntrance;

  @NonNull
  public final TvTextView recOgvEntranceLeft;

  @NonNull
  public final LinearLayout recOgvEntranceNew;

  @NonNull
  public final LinearLayout recOgvEntranceR;

  @NonNull
  public final TvTextView recOgvEntranceRight;

  /**
   * Drawee-based image view found by id like the others; bind fails if the layout places a view of
   * another type under this id.
   */
  @NonNull
  public final SimpleDraweeView recOgvImg;

  @NonNull
  public final TextView recOgvMainButton;

  @NonNull
  public final TextView recOgvMainButtonR;

  @NonNull
  public final TextView recOgvOtherButton;

  @NonNull
  public final TextView recOgvOtherButtonR;

  /**
   * Same object as rootView: bind assigns it from the cast root instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout recOgvRoot;

  @NonNull
  public final TvTextView recOgvScore;

  @NonNull
  public final TvTextView recOgvSeasonTitle;

  @NonNull
  public final TvTextView recOgvSubTitle;

  @NonNull
  public final LinearLayout recOgvSubTitleLl;

  private LayoutRecommendOgvBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawTextView confirmView, @NonNull LinearLayout recOgvEntrance,
      @NonNull TvTextView recOgvEntranceLeft, @NonNull LinearLayout recOgvEntranceNew,
      @NonNull LinearLayout recOgvEntranceR, @NonNull TvTextView recOgvEntranceRight,
      @NonNull SimpleDraweeView recOgvImg, @NonNull TextView recOgvMainButton,
      @NonNull TextView recOgvMainButtonR, @NonNull TextView recOgvOtherButton,
      @NonNull TextView recOgvOtherButtonR, @NonNull ConstraintLayout recOgvRoot,
      @NonNull TvTextView recOgvScore, @NonNull TvTextView recOgvSeasonTitle,
      @NonNull TvTextView recOgvSubTitle, @NonNull LinearLayout recOgvSubTitleLl) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.recOgvEntrance = recOgvEntrance;
    this.recOgvEntranceLeft = recOgvEntranceLeft;
    this.recOgvEntranceNew = recOgvEntranceNew;
    this.recOgvEntranceR = recOgvEntranceR;
    this.recOgvEntranceRight = recOgvEntranceRight;
    this.recOgvImg = recOgvImg;
    this.recOgvMainButton = recOgvMainButton;
    this.recOgvMainButtonR = recOgvMainButtonR;
    this.recOgvOtherButton = recOgvOtherButton;
    this.recOgvOtherButtonR = recOgvOtherButtonR;
    this.recOgvRoot = recOgvRoot;
    this.recOgvScore = recOgvScore;
    this.recOgvSeasonTitle = recOgvSeasonTitle;
    this.recOgvSubTitle = recOgvSubTitle;
    this.recOgvSubTitleLl = recOgvSubTitleLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attach, so the returned root has no container layout
   * params.
   */
  @NonNull
  public static LayoutRecommendOgvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendOgvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs; the parent is used only for layout params.
    View root = inflater.inflate(LayoutRes10.layout_recommend_ogv, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from this layout. A non-ConstraintLayout root throws
   * ClassCastException at the cast; a missing child throws NullPointerException with that child's
   * resource name.
   */
  @NonNull
  public static LayoutRecommendOgvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup keeps it pointing at the view being searched. If
      // confirm_view is absent, the block exits at once and the message names confirm_view, even
      // when later views would also be missing.
      id = IdRes9.confirm_view;
      DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_entrance;
      LinearLayout recOgvEntrance = ViewBindings.findChildViewById(rootView, id);
      if (recOgvEntrance == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_entrance_left;
      TvTextView recOgvEntranceLeft = ViewBindings.findChildViewById(rootView, id);
      if (recOgvEntranceLeft == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_entrance_new;
      LinearLayout recOgvEntranceNew = ViewBindings.findChildViewById(rootView, id);
      if (recOgvEntranceNew == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_entrance_r;
      LinearLayout recOgvEntranceR = ViewBindings.findChildViewById(rootView, id);
      if (recOgvEntranceR == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_entrance_right;
      TvTextView recOgvEntranceRight = ViewBindings.findChildViewById(rootView, id);
      if (recOgvEntranceRight == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_img;
      SimpleDraweeView recOgvImg = ViewBindings.findChildViewById(rootView, id);
      if (recOgvImg == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_main_button;
      TextView recOgvMainButton = ViewBindings.findChildViewById(rootView, id);
      if (recOgvMainButton == null) {
        break missingId;
      }

      // The plain and R-suffixed button variants are looked up separately and each is required, so
      // the layout must contain both sets.
      id = IdRes9.rec_ogv_main_button_r;
      TextView recOgvMainButtonR = ViewBindings.findChildViewById(rootView, id);
      if (recOgvMainButtonR == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_other_button;
      TextView recOgvOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (recOgvOtherButton == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_other_button_r;
      TextView recOgvOtherButtonR = ViewBindings.findChildViewById(rootView, id);
      if (recOgvOtherButtonR == null) {
        break missingId;
      }

      // Taken from the cast root rather than from a lookup, since the id searches in this method
      // cover the children below the root.
      ConstraintLayout recOgvRoot = (ConstraintLayout) rootView;

      id = IdRes9.rec_ogv_score;
      TvTextView recOgvScore = ViewBindings.findChildViewById(rootView, id);
      if (recOgvScore == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_season_title;
      TvTextView recOgvSeasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (recOgvSeasonTitle == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_sub_title;
      TvTextView recOgvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (recOgvSubTitle == null) {
        break missingId;
      }

      id = IdRes9.rec_ogv_sub_title_ll;
      LinearLayout recOgvSubTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (recOgvSubTitleLl == null) {
        break missingId;
      }

      // Only reached after all fifteen child lookups pass, so every field of the new binding is
      // non-null.
      return new LayoutRecommendOgvBinding((ConstraintLayout) rootView, confirmView, recOgvEntrance,
          recOgvEntranceLeft, recOgvEntranceNew, recOgvEntranceR, recOgvEntranceRight, recOgvImg,
          recOgvMainButton, recOgvMainButtonR, recOgvOtherButton, recOgvOtherButtonR, recOgvRoot,
          recOgvScore, recOgvSeasonTitle, recOgvSubTitle, recOgvSubTitleLl);
    }
    // Converts the failing numeric id into its full resource name so the exception message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
