/*
 * Binds the ui_tab_follow_remind layout, a ConstraintLayout root that holds one
 * CustomMarqueeTextView. inflate creates the tree and hands it to bind. bind exposes the root both
 * through getRoot and as layoutFollowRemind, and looks up text_follow_remind among its children.
 * If that child is absent, it throws with that resource name.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.ui.main.view.CustomMarqueeTextView;

public final class UiTabFollowRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutFollowRemind;

  @NonNull
  public final CustomMarqueeTextView textFollowRemind;

  private UiTabFollowRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutFollowRemind,
      @NonNull CustomMarqueeTextView textFollowRemind) {
    this.rootView = rootView;
    this.layoutFollowRemind = layoutFollowRemind;
    this.textFollowRemind = textFollowRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTabFollowRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTabFollowRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only borrows parent's layout params. Attaching
    // is done explicitly afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_tab_follow_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTabFollowRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the missing-view check is reached.
      ConstraintLayout layoutFollowRemind = (ConstraintLayout) rootView;

      id = R.id.text_follow_remind;
      CustomMarqueeTextView textFollowRemind = ViewBindings.findChildViewById(rootView, id);
      if (textFollowRemind == null) {
        break missingId;
      }

      return new UiTabFollowRemindBinding((ConstraintLayout) rootView, layoutFollowRemind,
          textFollowRemind);
    }
    // This is reached only through break missingId, while id still holds R.id.text_follow_remind.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
