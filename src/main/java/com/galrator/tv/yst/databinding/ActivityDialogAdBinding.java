/*
 * View binding for activity_dialog_ad with a ConstraintLayout root. bind checks five children (two
 * buttons, a BiliImageView cover, a Space and an exit TextView) and stores them, and inflate
 * creates the tree first.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class ActivityDialogAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final BiliImageView sdvCover;

  @NonNull
  public final Space ystuiSpaceBtn;

  @NonNull
  public final TextView ystuiTimeExit;

  private ActivityDialogAdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLeft,
      @NonNull Button btnRight, @NonNull BiliImageView sdvCover, @NonNull Space ystuiSpaceBtn,
      @NonNull TextView ystuiTimeExit) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.sdvCover = sdvCover;
    this.ystuiSpaceBtn = ystuiSpaceBtn;
    this.ystuiTimeExit = ystuiTimeExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since otherwise addView is called on it.
   * The inflater never attaches, so the view is added once.
   */
  @NonNull
  public static ActivityDialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break carries id out to the throw, while passing every check reaches the return inside the
    // block.
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      BiliImageView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.ystui_space_btn;
      // Even a Space needs its id in the layout; without it, bind throws like for any other
      // missing view.
      Space ystuiSpaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (ystuiSpaceBtn == null) {
        break missingId;
      }

      id = R.id.ystui_time_exit;
      TextView ystuiTimeExit = ViewBindings.findChildViewById(rootView, id);
      if (ystuiTimeExit == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is another type;
      // within bind, this is the only check on the root type.
      return new ActivityDialogAdBinding((ConstraintLayout) rootView, btnLeft, btnRight, sdvCover,
          ystuiSpaceBtn, ystuiTimeExit);
    }
    // Example: with btn_left found and btn_right absent, id holds R.id.btn_right and the
    // NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
