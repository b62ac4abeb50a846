/*
 * Binds the card layout's views into one object: inflate turns the layout resource into a view
 * tree and hands it to bind. bind looks up eight required children by ID and keeps them in final
 * fields next to the ConstraintLayout root. Callers either inflate a fresh tree or pass an
 * existing one to bind. On both paths a missing child stops construction with a
 * NullPointerException that names the first absent ID, so a binding is never built with a null
 * field.
 */
package com.vallevan.tab.databinding;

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

import app.core.IdRes6;
import app.core.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.bilibili.lib.image2.view.BiliImageView;

public final class YsttabUgcSquareCardItemV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final BiliImageView cover;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final LinearLayout layoutSubtitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private YsttabUgcSquareCardItemV2Binding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull BiliImageView cover, @NonNull LottieAnimationView lavPlay,
      @NonNull LinearLayout layoutSubtitle, @NonNull TextView tvDuration, @NonNull TextView tvLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.cover = cover;
    this.lavPlay = lavPlay;
    this.layoutSubtitle = layoutSubtitle;
    this.tvDuration = tvDuration;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsttabUgcSquareCardItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YsttabUgcSquareCardItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. parent is still passed so
    // the inflater can build layout params that fit it, and the manual addView below does the
    // attaching. Passing true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(LayoutIds.ysttab_ugc_square_card_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsttabUgcSquareCardItemV2Binding bind(@NonNull View rootView) {
    // id holds the ID of the view being looked up at each step, so after a break it names exactly
    // the child that was missing. The lookups run in field order: with bgView present and cover
    // absent, the message names cover and nothing later is searched.
    int id;
    missingId: {
      id = IdRes6.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = IdRes6.cover;
      BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = IdRes6.lavPlay;
      LottieAnimationView lavPlay = ViewBindings.findChildViewById(rootView, id);
      if (lavPlay == null) {
        break missingId;
      }

      id = IdRes6.layoutSubtitle;
      LinearLayout layoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = IdRes6.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = IdRes6.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = IdRes6.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes only after all eight lookups succeed, and it throws ClassCastException if
      // the root view passed to bind is not a ConstraintLayout.
      return new YsttabUgcSquareCardItemV2Binding((ConstraintLayout) rootView, bgView, cover,
          lavPlay, layoutSubtitle, tvDuration, tvLabel, tvSubtitle, tvTitle);
    }
    // Reached only through a break. The resource name is resolved from the root's Resources to
    // make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
