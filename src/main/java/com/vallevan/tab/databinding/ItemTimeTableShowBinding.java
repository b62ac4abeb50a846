/*
 * Binds a LinearLayout-rooted card layout to typed fields: two ConstraintLayouts, a cover image, a
 * plain TextView, three BoldTextViews, and the root again as itemRootView. The inflate overloads
 * create the layout and hand its root to bind. bind finds seven children by ID in a fixed order
 * and throws a NullPointerException naming the first missing one, so a returned binding has no
 * null fields.
 */
package com.vallevan.tab.databinding;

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

import bl.IdRes;
import bl.LayoutRes2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;

public final class ItemTimeTableShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnItemTimeTable;

  @NonNull
  public final ConstraintLayout clCard;

  /**
   * Same object as rootView and getRoot(). bind assigns the root here rather than looking up a
   * child, so this field adds no failure case.
   */
  @NonNull
  public final LinearLayout itemRootView;

  @NonNull
  public final BiliImageView ivHorizontalCover;

  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final BoldTextView tvState;

  @NonNull
  public final BoldTextView tvTitle;

  @NonNull
  public final BoldTextView tvUpdateTime;

  private ItemTimeTableShowBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnItemTimeTable, @NonNull ConstraintLayout clCard,
      @NonNull LinearLayout itemRootView, @NonNull BiliImageView ivHorizontalCover,
      @NonNull TextView tvButtonText, @NonNull BoldTextView tvState, @NonNull BoldTextView tvTitle,
      @NonNull BoldTextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnItemTimeTable = btnItemTimeTable;
    this.clCard = clCard;
    this.itemRootView = itemRootView;
    this.ivHorizontalCover = ivHorizontalCover;
    this.tvButtonText = tvButtonText;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeTableShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeTableShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new LinearLayout rather than parent.
    // parent only supplies layout params until addView attaches it.
    View root = inflater.inflate(LayoutRes2.itemTimeTableShow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeTableShowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the missing ID in it. For example, if
    // tvState is absent, the four views before it are found, id holds IdRes.tvState, and tvTitle
    // and tvUpdateTime are never looked up.
    missingId: {
      id = IdRes.btnItemTimeTable;
      ConstraintLayout btnItemTimeTable = ViewBindings.findChildViewById(rootView, id);
      if (btnItemTimeTable == null) {
        break missingId;
      }

      id = IdRes.clCard;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before ivHorizontalCover and the later views are searched.
      LinearLayout itemRootView = (LinearLayout) rootView;

      id = IdRes.ivHorizontalCover;
      BiliImageView ivHorizontalCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontalCover == null) {
        break missingId;
      }

      id = IdRes.tvButtonText;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = IdRes.tvState;
      BoldTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = IdRes.tvTitle;
      BoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes.tvUpdateTime;
      BoldTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // tvState, tvTitle and tvUpdateTime share the BoldTextView type, and btnItemTimeTable and
      // clCard are both ConstraintLayouts. Passing these arguments in the wrong order would still
      // compile but bind the wrong views.
      return new ItemTimeTableShowBinding((LinearLayout) rootView, btnItemTimeTable, clCard,
          itemRootView, ivHorizontalCover, tvButtonText, tvState, tvTitle, tvUpdateTime);
    }
    // Reached only by a break, with id set to the missing view's ID, which getResourceName turns
    // into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
