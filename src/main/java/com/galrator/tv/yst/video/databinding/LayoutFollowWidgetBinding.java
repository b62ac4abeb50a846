package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.Layouts;
import app.core.ViewIds;

import com.bilibili.lib.image2.view.BiliImageView;

/**
 * Binds a follow widget with a ConstraintLayout root to six required children: a countdown text, a
 * button row, an icon, an inner ConstraintLayout, and two texts. The inflate overloads inflate
 * detached, attach to parent only on request, and then call bind. bind resolves the children one
 * at a time in declaration order and fails fast with the resource name of the first missing id.
 * The constructor is private, so every instance comes from bind with all fields non-null.
 */
public final class LayoutFollowWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final LinearLayout followBtnLayout;

  @NonNull
  public final BiliImageView followIcon;

  /**
   * A separate nested ConstraintLayout found by its own id, distinct from the root returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout followLayout;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView followTitle;

  private LayoutFollowWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countDown,
      @NonNull LinearLayout followBtnLayout, @NonNull BiliImageView followIcon,
      @NonNull ConstraintLayout followLayout, @NonNull TextView followText,
      @NonNull TextView followTitle) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.followBtnLayout = followBtnLayout;
    this.followIcon = followIcon;
    this.followLayout = followLayout;
    this.followText = followText;
    this.followTitle = followTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(Layouts.layout_follow_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step first stores the id it is about to look up, so a break at any point leaves id
      // pointing at the failing child. If count_down and follow_btn_layout exist but follow_icon
      // does not, the message names follow_icon.
      id = ViewIds.count_down;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = ViewIds.follow_btn_layout;
      LinearLayout followBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (followBtnLayout == null) {
        break missingId;
      }

      id = ViewIds.follow_icon;
      // The lookup's result is typed by assignment, so a view with this id of another class raises
      // ClassCastException rather than taking the missing-id path.
      BiliImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) {
        break missingId;
      }

      id = ViewIds.follow_layout;
      ConstraintLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = ViewIds.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = ViewIds.follow_title;
      TextView followTitle = ViewBindings.findChildViewById(rootView, id);
      if (followTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new LayoutFollowWidgetBinding((ConstraintLayout) rootView, countDown, followBtnLayout,
          followIcon, followLayout, followText, followTitle);
    }
    // getResourceName turns the numeric id into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
