/*
 * Holds typed references to the views of one inflated header layout whose root is a LinearLayout,
 * so callers reach each child through a field instead of repeated id lookups. The two inflate
 * overloads build the view tree from the layout resource and pass it to bind. bind resolves every
 * child id in a fixed order and stops at the first one that is absent; if all are found, it builds
 * an instance through the private constructor. All 34 public view fields and the root are final
 * and set once, so an instance keeps pointing at the tree it was bound to, and getRoot hands that
 * tree's root to whoever inserts it into a list or parent.
 */
package com.vallevan.tab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes6;
import app.core.LayoutIds;

import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;

public final class RecyclerViewItemMainRecommendHeaderLayout2Binding implements ViewBinding {
  /**
   * Root of the bound tree and the object getRoot returns; bind passes the same cast root for
   * mainRecommendHeader too, so both fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the history_layout id, the first id bind checks, so a layout lacking it reports
   * history_layout even if later ids are missing as well.
   */
  @NonNull
  public final FrameLayout historyLayout;

  @NonNull
  public final TextView historySubtitle;

  @NonNull
  public final TextView historyTvTitle;

  /**
   * Fields ending in 1 to 5 come from ids with the same suffix and form five parallel sets of
   * container, image, marker, title holder, title and badge; adding a view to the header needs a
   * field, a constructor parameter and a lookup in bind, each in matching position.
   */
  @NonNull
  public final FrameLayout imageLayout1;

  @NonNull
  public final FrameLayout imageLayout2;

  @NonNull
  public final FrameLayout imageLayout3;

  @NonNull
  public final FrameLayout imageLayout4;

  @NonNull
  public final FrameLayout imageLayout5;

  @NonNull
  public final ScalableImageView img1;

  @NonNull
  public final ScalableImageView img2;

  @NonNull
  public final ScalableImageView img3;

  @NonNull
  public final ScalableImageView img4;

  @NonNull
  public final ScalableImageView img5;

  @NonNull
  public final ScalableImageView ivMarker1;

  @NonNull
  public final ScalableImageView ivMarker2;

  @NonNull
  public final ScalableImageView ivMarker3;

  @NonNull
  public final ScalableImageView ivMarker4;

  @NonNull
  public final ScalableImageView ivMarker5;

  /**
   * layoutTitle1 and layoutTitle2 are LinearLayouts while layoutTitle3 to layoutTitle5 are
   * FrameLayouts; each declared type must match the inflated view's class or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutTitle1;

  @NonNull
  public final LinearLayout layoutTitle2;

  @NonNull
  public final FrameLayout layoutTitle3;

  @NonNull
  public final FrameLayout layoutTitle4;

  @NonNull
  public final FrameLayout layoutTitle5;

  /**
   * Not looked up by id: bind sets it to the root itself cast to LinearLayout, so it and rootView
   * are the same object.
   */
  @NonNull
  public final LinearLayout mainRecommendHeader;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final BadgeView tvBadge1;

  @NonNull
  public final BadgeView tvBadge2;

  @NonNull
  public final BadgeView tvBadge3;

  @NonNull
  public final BadgeView tvBadge4;

  @NonNull
  public final BadgeView tvBadge5;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; each parameter is stored in the field of the same name without change.
   */
  private RecyclerViewItemMainRecommendHeaderLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout historyLayout, @NonNull TextView historySubtitle,
      @NonNull TextView historyTvTitle, @NonNull FrameLayout imageLayout1,
      @NonNull FrameLayout imageLayout2, @NonNull FrameLayout imageLayout3,
      @NonNull FrameLayout imageLayout4, @NonNull FrameLayout imageLayout5,
      @NonNull ScalableImageView img1, @NonNull ScalableImageView img2,
      @NonNull ScalableImageView img3, @NonNull ScalableImageView img4,
      @NonNull ScalableImageView img5, @NonNull ScalableImageView ivMarker1,
      @NonNull ScalableImageView ivMarker2, @NonNull ScalableImageView ivMarker3,
      @NonNull ScalableImageView ivMarker4, @NonNull ScalableImageView ivMarker5,
      @NonNull LinearLayout layoutTitle1, @NonNull LinearLayout layoutTitle2,
      @NonNull FrameLayout layoutTitle3, @NonNull FrameLayout layoutTitle4,
      @NonNull FrameLayout layoutTitle5, @NonNull LinearLayout mainRecommendHeader,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull BadgeView tvBadge1,
      @NonNull BadgeView tvBadge2, @NonNull BadgeView tvBadge3, @NonNull BadgeView tvBadge4,
      @NonNull BadgeView tvBadge5) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.historySubtitle = historySubtitle;
    this.historyTvTitle = historyTvTitle;
    this.imageLayout1 = imageLayout1;
    this.imageLayout2 = imageLayout2;
    this.imageLayout3 = imageLayout3;
    this.imageLayout4 = imageLayout4;
    this.imageLayout5 = imageLayout5;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.ivMarker1 = ivMarker1;
    this.ivMarker2 = ivMarker2;
    this.ivMarker3 = ivMarker3;
    this.ivMarker4 = ivMarker4;
    this.ivMarker5 = ivMarker5;
    this.layoutTitle1 = layoutTitle1;
    this.layoutTitle2 = layoutTitle2;
    this.layoutTitle3 = layoutTitle3;
    this.layoutTitle4 = layoutTitle4;
    this.layoutTitle5 = layoutTitle5;
    this.mainRecommendHeader = mainRecommendHeader;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.tvBadge1 = tvBadge1;
    this.tvBadge2 = tvBadge2;
    this.tvBadge3 = tvBadge3;
    this.tvBadge4 = tvBadge4;
    this.tvBadge5 = tvBadge5;
  }

  /**
   * Narrows the View type declared by ViewBinding to LinearLayout, so callers get the root's real
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container LayoutParams and
   * the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static RecyclerViewItemMainRecommendHeaderLayout2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainRecommendHeaderLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false for attach: the parent still supplies LayoutParams for the
    // root, and attaching happens below so that bind receives the inflated root rather than the
    // parent, which inflate returns when it attaches.
    View root = inflater.inflate(LayoutIds.recycler_view_item_main_recommend_header_layout_2, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is present, otherwise throws
   * NullPointerException naming the first absent id in lookup order; for example, if img3 and
   * title2 are both absent, img3 is checked earlier, so the message names img3's resource.
   */
  @NonNull
  public static RecyclerViewItemMainRecommendHeaderLayout2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Labeled block: each break skips the return at its end and lands on the error code below,
    // with id still holding the id whose lookup failed.
    missingId: {
      id = IdRes6.history_layout;
      FrameLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = IdRes6.history_subtitle;
      TextView historySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (historySubtitle == null) {
        break missingId;
      }

      id = IdRes6.history_tv_title;
      TextView historyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTvTitle == null) {
        break missingId;
      }

      id = IdRes6.image_layout1;
      FrameLayout imageLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout1 == null) {
        break missingId;
      }

      id = IdRes6.image_layout2;
      FrameLayout imageLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout2 == null) {
        break missingId;
      }

      id = IdRes6.image_layout3;
      FrameLayout imageLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout3 == null) {
        break missingId;
      }

      id = IdRes6.image_layout4;
      FrameLayout imageLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout4 == null) {
        break missingId;
      }

      id = IdRes6.image_layout5;
      FrameLayout imageLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout5 == null) {
        break missingId;
      }

      id = IdRes6.img1;
      ScalableImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = IdRes6.img2;
      ScalableImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = IdRes6.img3;
      ScalableImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = IdRes6.img4;
      ScalableImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = IdRes6.img5;
      ScalableImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker1;
      ScalableImageView ivMarker1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker1 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker2;
      ScalableImageView ivMarker2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker2 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker3;
      ScalableImageView ivMarker3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker3 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker4;
      ScalableImageView ivMarker4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker4 == null) {
        break missingId;
      }

      id = IdRes6.iv_marker5;
      ScalableImageView ivMarker5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMarker5 == null) {
        break missingId;
      }

      // From here on the lookups for the title holders run in suffix order 1 to 5, as do the other
      // numbered groups, so within a group the lowest missing suffix is the one reported.
      id = IdRes6.layout_title_1;
      LinearLayout layoutTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle1 == null) {
        break missingId;
      }

      id = IdRes6.layout_title_2;
      LinearLayout layoutTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle2 == null) {
        break missingId;
      }

      id = IdRes6.layout_title_3;
      FrameLayout layoutTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle3 == null) {
        break missingId;
      }

      id = IdRes6.layout_title_4;
      FrameLayout layoutTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle4 == null) {
        break missingId;
      }

      id = IdRes6.layout_title_5;
      FrameLayout layoutTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle5 == null) {
        break missingId;
      }

      // The root itself is used here with no lookup and no null check; a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view message.
      LinearLayout mainRecommendHeader = (LinearLayout) rootView;

      id = IdRes6.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = IdRes6.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = IdRes6.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = IdRes6.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = IdRes6.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = IdRes6.tv_badge_1;
      BadgeView tvBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge1 == null) {
        break missingId;
      }

      id = IdRes6.tv_badge_2;
      BadgeView tvBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge2 == null) {
        break missingId;
      }

      id = IdRes6.tv_badge_3;
      BadgeView tvBadge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge3 == null) {
        break missingId;
      }

      id = IdRes6.tv_badge_4;
      BadgeView tvBadge4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge4 == null) {
        break missingId;
      }

      id = IdRes6.tv_badge_5;
      BadgeView tvBadge5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge5 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView is cast again for the private root
      // field, giving the same object already held in mainRecommendHeader.
      return new RecyclerViewItemMainRecommendHeaderLayout2Binding((LinearLayout) rootView,
          historyLayout, historySubtitle, historyTvTitle, imageLayout1, imageLayout2, imageLayout3,
          imageLayout4, imageLayout5, img1, img2, img3, img4, img5, ivMarker1, ivMarker2, ivMarker3,
          ivMarker4, ivMarker5, layoutTitle1, layoutTitle2, layoutTitle3, layoutTitle4,
          layoutTitle5, mainRecommendHeader, title1, title2, title3, title4, title5, tvBadge1,
          tvBadge2, tvBadge3, tvBadge4, tvBadge5);
    }
    // id here is always the last one assigned in the block, because every break comes right after
    // an assignment; getResourceName turns that number into its full package:type/entry name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, and a layout that
    // drifts from this class fails at bind time rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
