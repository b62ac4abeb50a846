/*
 * Holds typed references to one inflated layout: a LinearLayout root holding five included item
 * layouts, an inner LinearLayout, and three text views. inflate creates the tree and hands it to
 * bind. bind looks up each child by id under the root, wraps each included view in its own
 * LayoutChildSettingItemCheckboxBinding, and passes everything to the private constructor. The
 * nested bindings are public fields, so callers reach an item's inner views through them and not
 * by id on this root. rootView and root refer to the same LinearLayout.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class FragmentChildSettingLockHalfScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childLockEasy;

  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childLockHard;

  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childLockMedium;

  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childLockOff;

  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childLockOn;

  @NonNull
  public final LinearLayout llChildLockQuestionDifficulty;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BoldTextView tvChildLockLevelTitle;

  @NonNull
  public final TextView tvChildLockSubtitle;

  @NonNull
  public final BoldTextView tvChildLockTitle;

  private FragmentChildSettingLockHalfScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChildSettingItemCheckboxBinding childLockEasy,
      @NonNull LayoutChildSettingItemCheckboxBinding childLockHard,
      @NonNull LayoutChildSettingItemCheckboxBinding childLockMedium,
      @NonNull LayoutChildSettingItemCheckboxBinding childLockOff,
      @NonNull LayoutChildSettingItemCheckboxBinding childLockOn,
      @NonNull LinearLayout llChildLockQuestionDifficulty, @NonNull LinearLayout root,
      @NonNull BoldTextView tvChildLockLevelTitle, @NonNull TextView tvChildLockSubtitle,
      @NonNull BoldTextView tvChildLockTitle) {
    this.rootView = rootView;
    this.childLockEasy = childLockEasy;
    this.childLockHard = childLockHard;
    this.childLockMedium = childLockMedium;
    this.childLockOff = childLockOff;
    this.childLockOn = childLockOn;
    this.llChildLockQuestionDifficulty = llChildLockQuestionDifficulty;
    this.root = root;
    this.tvChildLockLevelTitle = tvChildLockLevelTitle;
    this.tvChildLockSubtitle = tvChildLockSubtitle;
    this.tvChildLockTitle = tvChildLockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingLockHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and it gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingLockHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be generated. Attaching with the inflate call
    // would return the parent, and bind needs the layout root.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_lock_half_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingLockHalfScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // The five included views are found and bound first, then the inner LinearLayout, then the
    // three text views. The first null lookup ends the block with id still naming that view. For
    // example, if child_lock_medium is missing, the easy and hard nested bindings already built
    // are discarded and the message names child_lock_medium.
    missingId: {
      id = ViewIds.child_lock_easy;
      // Fetched as a plain View because the nested binding's bind call, not this class, works with
      // the included layout's own root.
      View childLockEasy = ViewBindings.findChildViewById(rootView, id);
      if (childLockEasy == null) {
        break missingId;
      }
      // The nested binding is built right after its lookup, before the next id is checked. It is
      // therefore created even when a later view turns out to be missing.
      LayoutChildSettingItemCheckboxBinding binding_childLockEasy = LayoutChildSettingItemCheckboxBinding.bind(childLockEasy);

      id = ViewIds.child_lock_hard;
      View childLockHard = ViewBindings.findChildViewById(rootView, id);
      if (childLockHard == null) {
        break missingId;
      }
      LayoutChildSettingItemCheckboxBinding binding_childLockHard = LayoutChildSettingItemCheckboxBinding.bind(childLockHard);

      id = ViewIds.child_lock_medium;
      View childLockMedium = ViewBindings.findChildViewById(rootView, id);
      if (childLockMedium == null) {
        break missingId;
      }
      LayoutChildSettingItemCheckboxBinding binding_childLockMedium = LayoutChildSettingItemCheckboxBinding.bind(childLockMedium);

      id = ViewIds.child_lock_off;
      View childLockOff = ViewBindings.findChildViewById(rootView, id);
      if (childLockOff == null) {
        break missingId;
      }
      LayoutChildSettingItemCheckboxBinding binding_childLockOff = LayoutChildSettingItemCheckboxBinding.bind(childLockOff);

      id = ViewIds.child_lock_on;
      View childLockOn = ViewBindings.findChildViewById(rootView, id);
      if (childLockOn == null) {
        break missingId;
      }
      LayoutChildSettingItemCheckboxBinding binding_childLockOn = LayoutChildSettingItemCheckboxBinding.bind(childLockOn);

      id = ViewIds.ll_child_lock_question_difficulty;
      LinearLayout llChildLockQuestionDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (llChildLockQuestionDifficulty == null) {
        break missingId;
      }

      // The cast sits between lookups. If rootView is not a LinearLayout, ClassCastException is
      // thrown after the first six lookups pass and before the three text views are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.tv_child_lock_level_title;
      BoldTextView tvChildLockLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLockLevelTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_child_lock_subtitle;
      TextView tvChildLockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLockSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_child_lock_title;
      BoldTextView tvChildLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildLockTitle == null) {
        break missingId;
      }

      return new FragmentChildSettingLockHalfScreenBinding((LinearLayout) rootView,
          binding_childLockEasy, binding_childLockHard, binding_childLockMedium,
          binding_childLockOff, binding_childLockOn, llChildLockQuestionDifficulty, root,
          tvChildLockLevelTitle, tvChildLockSubtitle, tvChildLockTitle);
    }
    // getResourceName converts the int id held at the break into its package:type/entry name, so
    // the message identifies the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
