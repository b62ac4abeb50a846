/*
 * Holds typed references to a ConstraintLayout card's icon, title, subtitle and background view.
 * inflate creates the tree and hands it to bind. bind looks up all four views in turn and builds
 * the binding only when none is missing; otherwise it throws naming the first missing id. The
 * constructor is private, so bind is the only way an instance gets created.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemChildRegionContinueWatchingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEntryIcon;

  @NonNull
  public final TextView tvEntrySubtitle;

  /**
   * The field is declared as BoldTextView, so the view under this id must be that class or a
   * subclass. Otherwise the generic findChildViewById result fails its cast with
   * ClassCastException.
   */
  @NonNull
  public final BoldTextView tvEntryTitle;

  /**
   * A plain View, so any view type under this id is accepted; only its presence is checked.
   */
  @NonNull
  public final View viewBg;

  private ItemChildRegionContinueWatchingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEntryIcon, @NonNull TextView tvEntrySubtitle,
      @NonNull BoldTextView tvEntryTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivEntryIcon = ivEntryIcon;
    this.tvEntrySubtitle = tvEntrySubtitle;
    this.tvEntryTitle = tvEntryTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRegionContinueWatchingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRegionContinueWatchingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.item_child_region_continue_watching_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRegionContinueWatchingCardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Order is icon, subtitle, title, then background. Only the first missing view is reported, so
    // fixing one may reveal another on the next run.
    missingId: {
      id = ViewIds.iv_entry_icon;
      ImageView ivEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEntryIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_entry_subtitle;
      TextView tvEntrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrySubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_entry_title;
      BoldTextView tvEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryTitle == null) {
        break missingId;
      }

      id = ViewIds.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ItemChildRegionContinueWatchingCardBinding((ConstraintLayout) rootView, ivEntryIcon,
          tvEntrySubtitle, tvEntryTitle, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
