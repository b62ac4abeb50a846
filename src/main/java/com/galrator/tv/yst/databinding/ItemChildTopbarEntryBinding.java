/*
 * Binds the views of one inflated entry layout whose root is a LinearLayout holding an image and a
 * text. Both inflate overloads build the view tree and hand it to bind. bind fetches each required
 * child by id and fails with the missing id's resource name if any is absent, so every field of a
 * returned binding is non-null.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class ItemChildTopbarEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BiliImageView ivEntryIcon;

  /**
   * Same object as the root, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout llEntry;

  @NonNull
  public final TextView tvEntryText;

  private ItemChildTopbarEntryBinding(@NonNull LinearLayout rootView,
      @NonNull BiliImageView ivEntryIcon, @NonNull LinearLayout llEntry,
      @NonNull TextView tvEntryText) {
    this.rootView = rootView;
    this.ivEntryIcon = ivEntryIcon;
    this.llEntry = llEntry;
    this.tvEntryText = tvEntryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildTopbarEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so that parent only supplies layout params, then adds the
   * view itself. Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemChildTopbarEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_topbar_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildTopbarEntryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_entry_icon;
      // The lookup searches the root's children and their subtrees. A view with this id but
      // another class fails with ClassCastException on assignment, not with the missing-view
      // error.
      BiliImageView ivEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEntryIcon == null) {
        break missingId;
      }

      LinearLayout llEntry = (LinearLayout) rootView;

      id = R.id.tv_entry_text;
      TextView tvEntryText = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryText == null) {
        break missingId;
      }

      return new ItemChildTopbarEntryBinding((LinearLayout) rootView, ivEntryIcon, llEntry,
          tvEntryText);
    }
    // Because id is reassigned before each lookup, it holds the first id not found. With the icon
    // present and the text absent, the message names tv_entry_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
