/*
 * Holds typed references to one inflated layout: a LinearLayout root containing a BoldTextView
 * used as a button, an AppCompatEditText, and two more text views. inflate creates the tree and
 * hands it to bind. bind finds each child by id under the root and passes them to the private
 * constructor, which stores them in final public fields. rootView and root hold the same
 * LinearLayout.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class FragmentChildSettingNicknameHalfScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BoldTextView buttonSave;

  /**
   * The only editable view among this binding's fields.
   */
  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvNicknameSubtitle;

  @NonNull
  public final BoldTextView tvNicknameTitle;

  private FragmentChildSettingNicknameHalfScreenBinding(@NonNull LinearLayout rootView,
      @NonNull BoldTextView buttonSave, @NonNull AppCompatEditText etNickname,
      @NonNull LinearLayout root, @NonNull TextView tvNicknameSubtitle,
      @NonNull BoldTextView tvNicknameTitle) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.etNickname = etNickname;
    this.root = root;
    this.tvNicknameSubtitle = tvNicknameSubtitle;
    this.tvNicknameTitle = tvNicknameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingNicknameHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and it gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingNicknameHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Inflating with attach set to true would return
    // the parent instead of the root that bind needs.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_nickname_half_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingNicknameHalfScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // The order is button_save, et_nickname, the root cast, then the two text views. The first
    // null lookup ends the block with id naming that view. For example, a missing et_nickname
    // throws before the cast is tried.
    missingId: {
      id = ViewIds.button_save;
      BoldTextView buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = ViewIds.et_nickname;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this throws ClassCastException after the first two
      // lookups succeed.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.tv_nickname_subtitle;
      TextView tvNicknameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname_title;
      BoldTextView tvNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameTitle == null) {
        break missingId;
      }

      return new FragmentChildSettingNicknameHalfScreenBinding((LinearLayout) rootView, buttonSave,
          etNickname, root, tvNicknameSubtitle, tvNicknameTitle);
    }
    // Converts the id held at the break into its resource name, so the exception identifies the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
