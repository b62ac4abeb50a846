/*
 * Wraps a history card: a ConstraintLayout holding cover and marker images, a ProgressBar, four
 * text views (one a BoldTextView) and a border View. inflate produces the layout and passes its
 * root to bind. bind resolves all eight children in declaration order and only then calls the
 * private constructor, so a partly bound card is never returned.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class TabItemOgvSubzoneHistoryCardBinding implements ViewBinding {
  @NonNull
   private final ConstraintLayout rootView;

  @NonNull
   public final SimpleDraweeView ivCover;

  @NonNull
   public final SimpleDraweeView ivMarker;

  @NonNull
   public final ProgressBar pbHistory;

  @NonNull
   public final TextView tvInfo;

  @NonNull
   public final BoldTextView tvLabel;

  @NonNull
   public final TextView tvSubtitle;

  @NonNull
   public final TextView tvTitle;

  @NonNull
   public final View viewCardBorder;

   /**
    * The constructor is private, so instances come only from bind, which has already checked that
    * each argument is non-null.
    */
   private TabItemOgvSubzoneHistoryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivCover, @NonNull SimpleDraweeView ivMarker,
      @NonNull ProgressBar pbHistory, @NonNull TextView tvInfo, @NonNull BoldTextView tvLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewCardBorder) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMarker = ivMarker;
    this.pbHistory = pbHistory;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewCardBorder = viewCardBorder;
  }

  @Override
   @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemOgvSubzoneHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemOgvSubzoneHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The returned view is
    // therefore always the card root, which bind expects to be a ConstraintLayout.
    View root = inflater.inflate(LayoutIds.tab_item_ogv_subzone_history_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemOgvSubzoneHistoryCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Eight lookups follow, each setting id first. If tv_label were missing, the first four
      // would match, the fifth would return null, and id would equal tv_label when control reaches
      // the throw.
      id = ViewIds.iv_cover;
      SimpleDraweeView ivCover = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_marker;
      SimpleDraweeView ivMarker = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivMarker == null) {
        break missingId;
      }

      id = ViewIds.pb_history;
      ProgressBar pbHistory = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbHistory == null) {
        break missingId;
      }

      id = ViewIds.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      // tvLabel must be a BoldTextView; a plain TextView with this id would match the lookup but
      // fail the cast with ClassCastException.
      BoldTextView tvLabel = (BoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.view_card_border;
      // viewCardBorder is taken as a plain View with no cast, so a view of any type satisfies it.
      View viewCardBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewCardBorder == null) {
        break missingId;
      }

      return new TabItemOgvSubzoneHistoryCardBinding((ConstraintLayout) rootView, ivCover, ivMarker,
          pbHistory, tvInfo, tvLabel, tvSubtitle, tvTitle, viewCardBorder);
    }
    // getResourceName converts the int id into its full resource name, so the exception text says
    // which child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
