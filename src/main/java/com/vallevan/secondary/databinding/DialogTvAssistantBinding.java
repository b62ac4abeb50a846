/*
 * Exposes the views of a dialog layout as typed fields: a QR view, title and subtitle lines, a
 * bound-account row with avatar, tip, prefix and username, and a background view. Inflation routes
 * into bind. bind checks ten child ids in a fixed order and throws on the first one absent. The
 * FrameLayout root is held twice, as rootView and as tvAssistantDialogRoot. Each lookup also
 * enforces the declared view class through the cast on assignment.
 */
package com.vallevan.secondary.databinding;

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

import res.Ids;
import res.Layouts;

import com.galrator.tv.yst.tvassistant.TvAssistantQrView;
import com.galrator.tv.yst.widget.CircleImageView;

public final class DialogTvAssistantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAssistantDialogBoundAccountPrefix;

  @NonNull
  public final LinearLayout tvAssistantDialogBoundAccountRow;

  /**
   * Must be a CircleImageView; a plain image view carrying this id makes the lookup's cast throw.
   */
  @NonNull
  public final CircleImageView tvAssistantDialogBoundAvatar;

  @NonNull
  public final TextView tvAssistantDialogBoundTip;

  @NonNull
  public final TextView tvAssistantDialogBoundUsername;

  /**
   * Must be a TvAssistantQrView, enforced by the cast when bind assigns the lookup result.
   */
  @NonNull
  public final TvAssistantQrView tvAssistantDialogQrView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout tvAssistantDialogRoot;

  @NonNull
  public final TextView tvAssistantDialogSubtitleLine1;

  @NonNull
  public final TextView tvAssistantDialogSubtitleLine2;

  @NonNull
  public final TextView tvAssistantDialogTitle;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewDialogBg;

  private DialogTvAssistantBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvAssistantDialogBoundAccountPrefix,
      @NonNull LinearLayout tvAssistantDialogBoundAccountRow,
      @NonNull CircleImageView tvAssistantDialogBoundAvatar,
      @NonNull TextView tvAssistantDialogBoundTip, @NonNull TextView tvAssistantDialogBoundUsername,
      @NonNull TvAssistantQrView tvAssistantDialogQrView,
      @NonNull FrameLayout tvAssistantDialogRoot,
      @NonNull TextView tvAssistantDialogSubtitleLine1,
      @NonNull TextView tvAssistantDialogSubtitleLine2,
      @NonNull TextView tvAssistantDialogTitle, @NonNull View viewDialogBg) {
    this.rootView = rootView;
    this.tvAssistantDialogBoundAccountPrefix = tvAssistantDialogBoundAccountPrefix;
    this.tvAssistantDialogBoundAccountRow = tvAssistantDialogBoundAccountRow;
    this.tvAssistantDialogBoundAvatar = tvAssistantDialogBoundAvatar;
    this.tvAssistantDialogBoundTip = tvAssistantDialogBoundTip;
    this.tvAssistantDialogBoundUsername = tvAssistantDialogBoundUsername;
    this.tvAssistantDialogQrView = tvAssistantDialogQrView;
    this.tvAssistantDialogRoot = tvAssistantDialogRoot;
    this.tvAssistantDialogSubtitleLine1 = tvAssistantDialogSubtitleLine1;
    this.tvAssistantDialogSubtitleLine2 = tvAssistantDialogSubtitleLine2;
    this.tvAssistantDialogTitle = tvAssistantDialogTitle;
    this.viewDialogBg = viewDialogBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attachment is handled by the flag check that
    // follows.
    View root = inflater.inflate(Layouts.dialog_tv_assistant, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // Binding after the optional attach means a missing view still throws, even though the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogTvAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = Ids.tv_assistant_dialog_bound_account_prefix;
      // The generic lookup casts on assignment, so a view of another class with this id throws
      // ClassCastException rather than being reported missing.
      TextView tvAssistantDialogBoundAccountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogBoundAccountPrefix == null) {
        break missingId;
      }

      id = Ids.tv_assistant_dialog_bound_account_row;
      LinearLayout tvAssistantDialogBoundAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogBoundAccountRow == null) {
        break missingId;
      }

      id = Ids.tv_assistant_dialog_bound_avatar;
      CircleImageView tvAssistantDialogBoundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogBoundAvatar == null) {
        break missingId;
      }

      id = Ids.tv_assistant_dialog_bound_tip;
      TextView tvAssistantDialogBoundTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogBoundTip == null) {
        break missingId;
      }

      id = Ids.tv_assistant_dialog_bound_username;
      TextView tvAssistantDialogBoundUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogBoundUsername == null) {
        break missingId;
      }

      id = Ids.tv_assistant_dialog_qr_view;
      TvAssistantQrView tvAssistantDialogQrView = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogQrView == null) {
        break missingId;
      }

      // The root's own id is never searched for: findChildViewById only looks through descendants.
      // The cast fails here if the root is not a FrameLayout, after the six earlier lookups have
      // succeeded.
      FrameLayout tvAssistantDialogRoot = (FrameLayout) rootView;

      id = Ids.tv_assistant_dialog_subtitle_line1;
      TextView tvAssistantDialogSubtitleLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogSubtitleLine1 == null) {
        break missingId;
      }

      id = Ids.tv_assistant_dialog_subtitle_line2;
      TextView tvAssistantDialogSubtitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogSubtitleLine2 == null) {
        break missingId;
      }

      id = Ids.tv_assistant_dialog_title;
      TextView tvAssistantDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantDialogTitle == null) {
        break missingId;
      }

      id = Ids.view_dialog_bg;
      // Last check, and the only one that accepts any view type.
      View viewDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogBg == null) {
        break missingId;
      }

      // Reached only with all ten children found; rootView and tvAssistantDialogRoot receive the
      // same object.
      return new DialogTvAssistantBinding((FrameLayout) rootView, tvAssistantDialogBoundAccountPrefix,
          tvAssistantDialogBoundAccountRow, tvAssistantDialogBoundAvatar,
          tvAssistantDialogBoundTip, tvAssistantDialogBoundUsername, tvAssistantDialogQrView,
          tvAssistantDialogRoot, tvAssistantDialogSubtitleLine1, tvAssistantDialogSubtitleLine2,
          tvAssistantDialogTitle, viewDialogBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
