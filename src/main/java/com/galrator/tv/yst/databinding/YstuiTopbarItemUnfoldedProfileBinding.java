/*
 * Finds and holds the six named child views of the ystui_topbar_item_unfolded_profile layout,
 * whose root is a ConstraintLayout. The inflate overloads create the view tree and hand it to
 * bind. bind resolves bivProfile, bivSuperIcon, clAvatarContent, tvProfileText, viewGuide and
 * viewRedDot by id in that order. It returns an instance only when all six are found, and
 * otherwise throws naming the first absent one. The fields are final references fixed at
 * construction.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class YstuiTopbarItemUnfoldedProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bivProfile;

  @NonNull
  public final BiliImageView bivSuperIcon;

  @NonNull
  public final ConstraintLayout clAvatarContent;

  @NonNull
  public final TextView tvProfileText;

  @NonNull
  public final View viewGuide;

  @NonNull
  public final View viewRedDot;

  private YstuiTopbarItemUnfoldedProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bivProfile, @NonNull BiliImageView bivSuperIcon,
      @NonNull ConstraintLayout clAvatarContent, @NonNull TextView tvProfileText,
      @NonNull View viewGuide, @NonNull View viewRedDot) {
    this.rootView = rootView;
    this.bivProfile = bivProfile;
    this.bivSuperIcon = bivSuperIcon;
    this.clAvatarContent = clAvatarContent;
    this.tvProfileText = tvProfileText;
    this.viewGuide = viewGuide;
    this.viewRedDot = viewRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. Attachment
    // follows separately when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.ystui_topbar_item_unfolded_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarItemUnfoldedProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so id always holds the view currently being
    // checked. For example, if bivSuperIcon and tvProfileText are both missing, the block exits at
    // the second step with id equal to R.id.bivSuperIcon.
    missingId: {
      id = R.id.bivProfile;
      BiliImageView bivProfile = ViewBindings.findChildViewById(rootView, id);
      if (bivProfile == null) {
        break missingId;
      }

      id = R.id.bivSuperIcon;
      BiliImageView bivSuperIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivSuperIcon == null) {
        break missingId;
      }

      id = R.id.clAvatarContent;
      // clAvatarContent is itself a ConstraintLayout and is returned typed as one. If the view
      // under that id has a different type, the assignment throws ClassCastException.
      ConstraintLayout clAvatarContent = ViewBindings.findChildViewById(rootView, id);
      if (clAvatarContent == null) {
        break missingId;
      }

      id = R.id.tvProfileText;
      TextView tvProfileText = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileText == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.viewRedDot;
      View viewRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewRedDot == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout here, so a layout with a different root type
      // fails at this line.
      return new YstuiTopbarItemUnfoldedProfileBinding((ConstraintLayout) rootView, bivProfile,
          bivSuperIcon, clAvatarContent, tvProfileText, viewGuide, viewRedDot);
    }
    // getResourceName converts the id to a package:type/entry string for the message. The
    // exception is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
