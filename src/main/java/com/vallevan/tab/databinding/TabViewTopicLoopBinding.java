/*
 * Inflates the tab_view_topic_loop layout with a ConstraintLayout root and binds its four required
 * children: a point indicator, a title, a background view and a ViewPager2. Instances are built
 * only by bind, which looks each child up by id and throws, naming the first missing one, instead
 * of returning a partial binding.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.pictureloop.LoopPointView;

public final class TabViewTopicLoopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoopPointView lpvPoint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final ViewPager2 vpTopic;

  private TabViewTopicLoopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoopPointView lpvPoint, @NonNull TextView tvTitle, @NonNull View vBg,
      @NonNull ViewPager2 vpTopic) {
    this.rootView = rootView;
    this.lpvPoint = lpvPoint;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vpTopic = vpTopic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant, equivalent to passing no parent and false.
   */
  @NonNull
  public static TabViewTopicLoopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViewTopicLoopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own top view, the one cast to
    // ConstraintLayout in bind.
    View root = inflater.inflate(LayoutIds.tab_view_topic_loop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewTopicLoopBinding bind(@NonNull View rootView) {
    int id;
    // The order is lpv_point, tv_title, v_bg, vp_topic; with tv_title and vp_topic both absent,
    // the error names tv_title, the first lookup to set id before a break.
    missingId: {
      id = IdRes6.lpv_point;
      LoopPointView lpvPoint = ViewBindings.findChildViewById(rootView, id);
      if (lpvPoint == null) {
        break missingId;
      }

      id = IdRes6.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = IdRes6.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = IdRes6.vp_topic;
      ViewPager2 vpTopic = ViewBindings.findChildViewById(rootView, id);
      if (vpTopic == null) {
        break missingId;
      }

      // vBg is typed only as View, so any view type found under v_bg satisfies the lookup.
      return new TabViewTopicLoopBinding((ConstraintLayout) rootView, lpvPoint, tvTitle, vBg,
          vpTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
