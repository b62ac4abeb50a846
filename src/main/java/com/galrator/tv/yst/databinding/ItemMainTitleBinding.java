/*
 * Binds a title item laid out in a ConstraintLayout: text views, a spacer, plain views and four
 * ViewStubs for parts that are inflated later. inflate builds the tree and passes it to bind,
 * which looks up nine children in a fixed order. It stops at the first absent one and reports its
 * resource name; the root itself is cast, not looked up. A returned binding therefore holds a
 * non-null reference in each field.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class ItemMainTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final TextView followUpdateTex;

  @NonNull
  public final View redLine;

  @NonNull
  public final Space topSpacer;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four ViewStub fields keep the stub objects captured at bind time. An inflated ViewStub
   * removes itself from its parent, so after inflation these fields no longer point at views in
   * the tree.
   */
  @NonNull
  public final ViewStub vsFollowRemind;

  @NonNull
  public final ViewStub vsImageBadge;

  @NonNull
  public final ViewStub vsImageTitleView;

  @NonNull
  public final ViewStub vsRedDot;

  private ItemMainTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View blankView,
      @NonNull TextView followUpdateTex, @NonNull View redLine, @NonNull Space topSpacer,
      @NonNull TextView tvTitle, @NonNull ViewStub vsFollowRemind, @NonNull ViewStub vsImageBadge,
      @NonNull ViewStub vsImageTitleView, @NonNull ViewStub vsRedDot) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.followUpdateTex = followUpdateTex;
    this.redLine = redLine;
    this.topSpacer = topSpacer;
    this.tvTitle = tvTitle;
    this.vsFollowRemind = vsFollowRemind;
    this.vsImageBadge = vsImageBadge;
    this.vsImageTitleView = vsImageTitleView;
    this.vsRedDot = vsRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The child is inflated unattached so that parent only supplies layout params. attachToParent
   * true needs a non-null parent, else addView throws NullPointerException.
   */
  @NonNull
  public static ItemMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTitleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order of the lookups decides which id the error names. If blank_view is found and
      // follow_update_tex is not, id still holds follow_update_tex at the break.
      id = R.id.blank_view;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.follow_update_tex;
      TextView followUpdateTex = ViewBindings.findChildViewById(rootView, id);
      if (followUpdateTex == null) {
        break missingId;
      }

      id = R.id.red_line;
      View redLine = ViewBindings.findChildViewById(rootView, id);
      if (redLine == null) {
        break missingId;
      }

      id = R.id.top_spacer;
      Space topSpacer = ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_follow_remind;
      ViewStub vsFollowRemind = ViewBindings.findChildViewById(rootView, id);
      if (vsFollowRemind == null) {
        break missingId;
      }

      id = R.id.vs_image_badge;
      ViewStub vsImageBadge = ViewBindings.findChildViewById(rootView, id);
      if (vsImageBadge == null) {
        break missingId;
      }

      // These two ids have camelCase entry names, so the error message reports them in that form,
      // for example vsImageTitleView.
      id = R.id.vsImageTitleView;
      ViewStub vsImageTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vsImageTitleView == null) {
        break missingId;
      }

      // bind needs the stubs still in the tree. Once a stub has inflated and removed itself, its
      // id is found only if the inflated view carries the same id; otherwise bind throws here.
      id = R.id.vsRedDot;
      ViewStub vsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vsRedDot == null) {
        break missingId;
      }

      // Runs only after all nine children were found. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemMainTitleBinding((ConstraintLayout) rootView, blankView, followUpdateTex,
          redLine, topSpacer, tvTitle, vsFollowRemind, vsImageBadge, vsImageTitleView, vsRedDot);
    }
    // getResourceName yields the full package:type/entry name of the id that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
