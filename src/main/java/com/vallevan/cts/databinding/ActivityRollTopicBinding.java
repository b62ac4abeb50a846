/*
 * Binds a ConstraintLayout-rooted screen layout that holds a LinearLayout, a TvRecyclerView, a
 * MainPlayView and a TextView. The inflate overloads build the view tree and pass it to bind. bind
 * resolves the four ids in sequence and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.vallevan.cts.databinding;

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

import app.core.IdRes2;
import app.core.LayoutRes2;

import com.galrator.tv.yst.widget.MainPlayView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class ActivityRollTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPlayList;

  /**
   * Typed as TvRecyclerView, so the view found under mCardListRv must be that class or a subclass.
   */
  @NonNull
  public final TvRecyclerView mCardListRv;

  /**
   * Found under the id play_view, unlike the other three fields, whose ids are spelled the same as
   * the field names.
   */
  @NonNull
  public final MainPlayView playView;

  @NonNull
  public final TextView tvCardRvTitle;

  private ActivityRollTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPlayList, @NonNull TvRecyclerView mCardListRv,
      @NonNull MainPlayView playView, @NonNull TextView tvCardRvTitle) {
    this.rootView = rootView;
    this.llPlayList = llPlayList;
    this.mCardListRv = mCardListRv;
    this.playView = playView;
    this.tvCardRvTitle = tvCardRvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRollTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRollTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view by hand keeps the returned view as the layout
    // root, which bind needs for its cast.
    View root = inflater.inflate(LayoutRes2.activity_roll_topic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRollTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to the missing view's id. For example, if
    // mCardListRv is absent, id is IdRes2.mCardListRv, and the play_view and tvCardRvTitle lookups
    // are skipped.
    missingId: {
      id = IdRes2.llPlayList;
      LinearLayout llPlayList = ViewBindings.findChildViewById(rootView, id);
      if (llPlayList == null) {
        break missingId;
      }

      id = IdRes2.mCardListRv;
      TvRecyclerView mCardListRv = ViewBindings.findChildViewById(rootView, id);
      if (mCardListRv == null) {
        break missingId;
      }

      id = IdRes2.play_view;
      MainPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = IdRes2.tvCardRvTitle;
      TextView tvCardRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not the layout's ConstraintLayout root.
      return new ActivityRollTopicBinding((ConstraintLayout) rootView, llPlayList, mCardListRv,
          playView, tvCardRvTitle);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
