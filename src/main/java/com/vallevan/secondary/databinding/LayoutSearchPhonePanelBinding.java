/*
 * Binds layout_search_phone_panel: a FrameLayout root holding a title, a subtitle, a
 * TvAssistantQrView and a row made of a CircleImageView and two text views. inflate hands the new
 * root to bind, which looks up seven views in a fixed order. It either returns a binding holding
 * them all or throws, naming the first one absent. The root is exposed twice, as getRoot and as
 * searchPhonePanel.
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

import bl.IdRes;
import bl.LayoutRes;

import com.galrator.tv.yst.tvassistant.TvAssistantQrView;
import com.galrator.tv.yst.widget.CircleImageView;

public final class LayoutSearchPhonePanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView searchPhoneBoundAvatar;

  @NonNull
  public final TextView searchPhoneBoundName;

  @NonNull
  public final TextView searchPhoneBoundPrefix;

  @NonNull
  public final LinearLayout searchPhoneBoundRow;

  /**
   * Same object as rootView, and it is not looked up by id.
   */
  @NonNull
  public final FrameLayout searchPhonePanel;

  @NonNull
  public final TvAssistantQrView searchPhoneQr;

  @NonNull
  public final TextView searchPhoneSubtitle;

  @NonNull
  public final TextView searchPhoneTitle;

  private LayoutSearchPhonePanelBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView searchPhoneBoundAvatar, @NonNull TextView searchPhoneBoundName,
      @NonNull TextView searchPhoneBoundPrefix, @NonNull LinearLayout searchPhoneBoundRow,
      @NonNull FrameLayout searchPhonePanel, @NonNull TvAssistantQrView searchPhoneQr,
      @NonNull TextView searchPhoneSubtitle, @NonNull TextView searchPhoneTitle) {
    this.rootView = rootView;
    this.searchPhoneBoundAvatar = searchPhoneBoundAvatar;
    this.searchPhoneBoundName = searchPhoneBoundName;
    this.searchPhoneBoundPrefix = searchPhoneBoundPrefix;
    this.searchPhoneBoundRow = searchPhoneBoundRow;
    this.searchPhonePanel = searchPhonePanel;
    this.searchPhoneQr = searchPhoneQr;
    this.searchPhoneSubtitle = searchPhoneSubtitle;
    this.searchPhoneTitle = searchPhoneTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchPhonePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchPhonePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params, and attaching happens by addView below. So attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.layout_search_phone_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchPhonePanelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = IdRes.search_phone_bound_avatar;
      // Each lookup casts to the field's type on assignment. A view with the right id but a
      // different type throws ClassCastException rather than taking the missing-view path.
      CircleImageView searchPhoneBoundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneBoundAvatar == null) {
        break missingId;
      }

      id = IdRes.search_phone_bound_name;
      TextView searchPhoneBoundName = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneBoundName == null) {
        break missingId;
      }

      id = IdRes.search_phone_bound_prefix;
      TextView searchPhoneBoundPrefix = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneBoundPrefix == null) {
        break missingId;
      }

      id = IdRes.search_phone_bound_row;
      LinearLayout searchPhoneBoundRow = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneBoundRow == null) {
        break missingId;
      }

      // The panel is the root itself, so no lookup or null check is needed. This step leaves id
      // unchanged, so it cannot affect which name a later failure reports.
      FrameLayout searchPhonePanel = (FrameLayout) rootView;

      // For example, if the four row views are found but this one is not, the block exits here and
      // the message names search_phone_qr. Subtitle and title are then never looked up.
      id = IdRes.search_phone_qr;
      TvAssistantQrView searchPhoneQr = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneQr == null) {
        break missingId;
      }

      id = IdRes.search_phone_subtitle;
      TextView searchPhoneSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneSubtitle == null) {
        break missingId;
      }

      id = IdRes.search_phone_title;
      TextView searchPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchPhoneTitle == null) {
        break missingId;
      }

      // rootView and searchPhonePanel are passed as the same reference, so both fields of the
      // binding always point at one view.
      return new LayoutSearchPhonePanelBinding((FrameLayout) rootView, searchPhoneBoundAvatar,
          searchPhoneBoundName, searchPhoneBoundPrefix, searchPhoneBoundRow, searchPhonePanel,
          searchPhoneQr, searchPhoneSubtitle, searchPhoneTitle);
    }
    // getResourceName gives the package:type/name form of id, which holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
