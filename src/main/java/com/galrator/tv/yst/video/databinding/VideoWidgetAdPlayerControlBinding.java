/*
 * Binds the video_widget_ad_player_control layout into a container the caller supplies. inflate
 * attaches the layout's views straight into parent and then binds against parent itself, so
 * getRoot returns that container rather than a new view. bind looks up ten required children by ID
 * in a fixed order and fails on the first one absent. Three of those children are ViewStubs, and
 * this binding keeps them as stubs.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.video.widget.control.AdPlayerSeekBar;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.DrawTextView;

/**
 * A view binding class for the layout <code>video_widget_ad_player_control.xml</code>
 */
public final class VideoWidgetAdPlayerControlBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view bind was given; never a view this class
   * creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DrawTextView confirmView;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final LinearLayout ivSeekTip;

  @NonNull
  public final BoldTextView playerControlTitle;

  @NonNull
  public final TextView tvPress;

  @NonNull
  public final TextView tvSeekTip;

  @NonNull
  public final AdPlayerSeekBar uniteProgressBar;

  /**
   * Holds the ViewStub itself; once a stub is inflated it leaves the hierarchy, so this field
   * keeps pointing at the detached stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub vsAdBtnBar;

  @NonNull
  public final ViewStub vsAdForbidOp;

  @NonNull
  public final ViewStub vsAdMark;

  private VideoWidgetAdPlayerControlBinding(@NonNull View rootView,
      @NonNull DrawTextView confirmView, @NonNull ImageView ivPlayState,
      @NonNull LinearLayout ivSeekTip, @NonNull BoldTextView playerControlTitle,
      @NonNull TextView tvPress, @NonNull TextView tvSeekTip,
      @NonNull AdPlayerSeekBar uniteProgressBar, @NonNull ViewStub vsAdBtnBar,
      @NonNull ViewStub vsAdForbidOp, @NonNull ViewStub vsAdMark) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.ivPlayState = ivPlayState;
    this.ivSeekTip = ivSeekTip;
    this.playerControlTitle = playerControlTitle;
    this.tvPress = tvPress;
    this.tvSeekTip = tvSeekTip;
    this.uniteProgressBar = uniteProgressBar;
    this.vsAdBtnBar = vsAdBtnBar;
    this.vsAdForbidOp = vsAdForbidOp;
    this.vsAdMark = vsAdMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWidgetAdPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form here: the layout must go into an existing parent, so a null parent
    // is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its result is ignored and
    // parent is bound directly.
    inflater.inflate(LayoutRes10.video_widget_ad_player_control, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoWidgetAdPlayerControlBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its ID.
    int id;
    // The labelled block ends in either a return or a break; every break leaves id set to the ID
    // that just failed, which the code after the block turns into the error message.
    missingId: {
      // Checks run in this order, so if tv_press and vs_ad_mark are both absent, id stops at
      // tv_press and only that ID is reported.
      id = IdRes9.confirm_view;
      DrawTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = IdRes9.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = IdRes9.iv_seek_tip;
      LinearLayout ivSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekTip == null) {
        break missingId;
      }

      id = IdRes9.player_control_title;
      BoldTextView playerControlTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerControlTitle == null) {
        break missingId;
      }

      id = IdRes9.tv_press;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      id = IdRes9.tv_seek_tip;
      TextView tvSeekTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTip == null) {
        break missingId;
      }

      id = IdRes9.unite_progress_bar;
      AdPlayerSeekBar uniteProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uniteProgressBar == null) {
        break missingId;
      }

      id = IdRes9.vs_ad_btn_bar;
      ViewStub vsAdBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (vsAdBtnBar == null) {
        break missingId;
      }

      id = IdRes9.vs_ad_forbid_op;
      ViewStub vsAdForbidOp = ViewBindings.findChildViewById(rootView, id);
      if (vsAdForbidOp == null) {
        break missingId;
      }

      id = IdRes9.vs_ad_mark;
      ViewStub vsAdMark = ViewBindings.findChildViewById(rootView, id);
      if (vsAdMark == null) {
        break missingId;
      }

      return new VideoWidgetAdPlayerControlBinding(rootView, confirmView, ivPlayState, ivSeekTip,
          playerControlTitle, tvPress, tvSeekTip, uniteProgressBar, vsAdBtnBar, vsAdForbidOp,
          vsAdMark);
    }
    // getResourceName returns the full package:id/entry form, for example ending in id/tv_press,
    // and throws Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
