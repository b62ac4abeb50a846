/*
 * Binds the child-settings screen layout. inflate creates the view tree, and bind resolves eleven
 * descendants by id into final public fields. It also exposes the FrameLayout root a second time
 * as root. The lookups follow one fixed sequence, and the first absent id ends bind with an
 * exception naming it. A constructed binding therefore never holds a null view.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.base.LoadingImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityChildSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoldTextView buttonQuitChildMode;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View fakeView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout llRightTop;

  @NonNull
  public final LoadingImageView loadingViewContent;

  /**
   * The same object as rootView. bind assigns both from the one view it was given.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TvRecyclerView rvLeftTabs;

  @NonNull
  public final TvRecyclerView rvRightSettingItems;

  @NonNull
  public final BoldTextView tvAge;

  @NonNull
  public final BoldTextView tvName;

  @NonNull
  public final BoldTextView tvTitle;

  private ActivityChildSettingBinding(@NonNull FrameLayout rootView,
      @NonNull BoldTextView buttonQuitChildMode, @NonNull View fakeView,
      @NonNull CircleImageView ivAvatar, @NonNull LinearLayout llContainer,
      @NonNull ConstraintLayout llRightTop, @NonNull LoadingImageView loadingViewContent,
      @NonNull FrameLayout root, @NonNull TvRecyclerView rvLeftTabs,
      @NonNull TvRecyclerView rvRightSettingItems, @NonNull BoldTextView tvAge,
      @NonNull BoldTextView tvName, @NonNull BoldTextView tvTitle) {
    this.rootView = rootView;
    this.buttonQuitChildMode = buttonQuitChildMode;
    this.fakeView = fakeView;
    this.ivAvatar = ivAvatar;
    this.llContainer = llContainer;
    this.llRightTop = llRightTop;
    this.loadingViewContent = loadingViewContent;
    this.root = root;
    this.rvLeftTabs = rvLeftTabs;
    this.rvRightSettingItems = rvRightSettingItems;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens below, so bind
    // always gets the bare inflated root.
    View root = inflater.inflate(LayoutIds.activity_child_setting, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up child so a missing one can be reported by name.
    int id;
    missingId: {
      // The order matters only for which id gets reported. If both tv_age and tv_title are absent,
      // tv_age is named, since it is checked first.
      id = IdRes6.button_quit_child_mode;
      BoldTextView buttonQuitChildMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuitChildMode == null) {
        break missingId;
      }

      id = IdRes6.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = IdRes6.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = IdRes6.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = IdRes6.ll_right_top;
      ConstraintLayout llRightTop = ViewBindings.findChildViewById(rootView, id);
      if (llRightTop == null) {
        break missingId;
      }

      id = IdRes6.loading_view_content;
      LoadingImageView loadingViewContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewContent == null) {
        break missingId;
      }

      // The root needs no lookup and cannot take the missing-id path. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = IdRes6.rv_left_tabs;
      TvRecyclerView rvLeftTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftTabs == null) {
        break missingId;
      }

      id = IdRes6.rv_right_setting_items;
      TvRecyclerView rvRightSettingItems = ViewBindings.findChildViewById(rootView, id);
      if (rvRightSettingItems == null) {
        break missingId;
      }

      id = IdRes6.tv_age;
      BoldTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = IdRes6.tv_name;
      BoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same FrameLayout as root, so getRoot() and the root
      // field return one object.
      return new ActivityChildSettingBinding((FrameLayout) rootView, buttonQuitChildMode, fakeView,
          ivAvatar, llContainer, llRightTop, loadingViewContent, root, rvLeftTabs,
          rvRightSettingItems, tvAge, tvName, tvTitle);
    }
    // Only a break reaches this point. The message carries the full resource name of the id held
    // at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
