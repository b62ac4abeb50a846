/*
 * Holds typed references to one inflated layout: a LinearLayout root with two included item
 * layouts and a BoldTextView. inflate creates the tree and hands it to bind. bind finds each child
 * by id, wraps each included view in a LayoutChildSettingItemCheckboxBinding, and passes the
 * results to the private constructor. Callers reach an item's inner views through the nested
 * binding fields. rootView and root refer to the same LinearLayout.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.widget.BoldTextView;

public final class FragmentChildSettingSearchHalfScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view with id child_search_off. childSearchOn is built the same
   * way from child_search_on.
   */
  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childSearchOff;

  @NonNull
  public final LayoutChildSettingItemCheckboxBinding childSearchOn;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final BoldTextView tvSearchTitle;

  private FragmentChildSettingSearchHalfScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutChildSettingItemCheckboxBinding childSearchOff,
      @NonNull LayoutChildSettingItemCheckboxBinding childSearchOn, @NonNull LinearLayout root,
      @NonNull BoldTextView tvSearchTitle) {
    this.rootView = rootView;
    this.childSearchOff = childSearchOff;
    this.childSearchOn = childSearchOn;
    this.root = root;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildSettingSearchHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root detached, and it gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildSettingSearchHalfScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching here would make inflate return the parent
    // and not the layout root.
    View root = inflater.inflate(LayoutIds.fragment_child_setting_search_half_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildSettingSearchHalfScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // The first null lookup ends the block with id still naming it. For example, if
    // child_search_on is missing, binding_childSearchOff has already been built and is discarded,
    // and the message names child_search_on.
    missingId: {
      id = ViewIds.child_search_off;
      View childSearchOff = ViewBindings.findChildViewById(rootView, id);
      if (childSearchOff == null) {
        break missingId;
      }
      // The nested binding is built immediately after its lookup succeeds, before the next id is
      // checked.
      LayoutChildSettingItemCheckboxBinding binding_childSearchOff = LayoutChildSettingItemCheckboxBinding.bind(childSearchOff);

      id = ViewIds.child_search_on;
      View childSearchOn = ViewBindings.findChildViewById(rootView, id);
      if (childSearchOn == null) {
        break missingId;
      }
      LayoutChildSettingItemCheckboxBinding binding_childSearchOn = LayoutChildSettingItemCheckboxBinding.bind(childSearchOn);

      // If rootView is not a LinearLayout, this throws ClassCastException after both included
      // views are found and bound, before tv_search_title is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = ViewIds.tv_search_title;
      BoldTextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      return new FragmentChildSettingSearchHalfScreenBinding((LinearLayout) rootView,
          binding_childSearchOff, binding_childSearchOn, root, tvSearchTitle);
    }
    // getResourceName converts the id held at the break into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
