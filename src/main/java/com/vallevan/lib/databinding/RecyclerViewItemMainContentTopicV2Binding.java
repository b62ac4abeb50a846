package com.vallevan.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrator.tv.yst.widget.BadgeView;
import com.galrator.tv.yst.widget.ScalableImageView;
import com.vallevan.lib.f;
import com.vallevan.lib.g;

/**
 * One topic item's views, held so callers avoid repeated lookups. Every field is non-null once
 * bind returns. getRoot and subContent return the same RelativeLayout instance.
 */
public final class RecyclerViewItemMainContentTopicV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final ScalableImageView img6;

  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final TextView item1Title;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final TextView item2Title;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final TextView item3Title;

  @NonNull
  public final FrameLayout itemInside1;

  @NonNull
  public final FrameLayout itemInside2;

  @NonNull
  public final FrameLayout itemInside3;

  @NonNull
  public final ScalableImageView ivMarker1;

  @NonNull
  public final ScalableImageView ivMarker2;

  @NonNull
  public final ScalableImageView ivMarker3;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic1;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic2;

  @NonNull
  public final LottieAnimationView ivMarkerDynamic3;

  @NonNull
  public final LinearLayout layoutMulti;

  @NonNull
  public final LinearLayout layoutTitle1;

  @NonNull
  public final LinearLayout layoutTitle2;

  @NonNull
  public final LinearLayout layoutTitle3;

  @NonNull
  public final RelativeLayout subContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final BadgeView tvBadgeBig1;

  @NonNull
  public final BadgeView tvBadgeBig2;

  @NonNull
  public final BadgeView tvBadgeBig3;

  @NonNull
  public final View viewSpace;

  /**
   * Private, so instances come only from bind, which checks every view before building one.
   */
  private RecyclerViewItemMainContentTopicV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ScalableImageView img1, @NonNull ScalableImageView img2,
      @NonNull ScalableImageView img3, @NonNull ScalableImageView img4,
      @NonNull ScalableImageView img5, @NonNull ScalableImageView img6,
      @NonNull FrameLayout item1, @NonNull TextView item1Title, @NonNull FrameLayout item2,
      @NonNull TextView item2Title, @NonNull FrameLayout item3, @NonNull TextView item3Title,
      @NonNull FrameLayout itemInside1, @NonNull FrameLayout itemInside2,
      @NonNull FrameLayout itemInside3, @NonNull ScalableImageView ivMarker1,
      @NonNull ScalableImageView ivMarker2, @NonNull ScalableImageView ivMarker3,
      @NonNull LottieAnimationView ivMarkerDynamic1, @NonNull LottieAnimationView ivMarkerDynamic2,
      @NonNull LottieAnimationView ivMarkerDynamic3, @NonNull LinearLayout layoutMulti,
      @NonNull LinearLayout layoutTitle1, @NonNull LinearLayout layoutTitle2,
      @NonNull LinearLayout layoutTitle3, @NonNull RelativeLayout subContent,
      @NonNull TextView title, @NonNull BadgeView tvBadgeBig1, @NonNull BadgeView tvBadgeBig2,
      @NonNull BadgeView tvBadgeBig3, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.item1 = item1;
    this.item1Title = item1Title;
    this.item2 = item2;
    this.item2Title = item2Title;
    this.item3 = item3;
    this.item3Title = item3Title;
    this.itemInside1 = itemInside1;
    this.itemInside2 = itemInside2;
    this.itemInside3 = itemInside3;
    this.ivMarker1 = ivMarker1;
    this.ivMarker2 = ivMarker2;
    this.ivMarker3 = ivMarker3;
    this.ivMarkerDynamic1 = ivMarkerDynamic1;
    this.ivMarkerDynamic2 = ivMarkerDynamic2;
    this.ivMarkerDynamic3 = ivMarkerDynamic3;
    this.layoutMulti = layoutMulti;
    this.layoutTitle1 = layoutTitle1;
    this.layoutTitle2 = layoutTitle2;
    this.layoutTitle3 = layoutTitle3;
    this.subContent = subContent;
    this.title = title;
    this.tvBadgeBig1 = tvBadgeBig1;
    this.tvBadgeBig2 = tvBadgeBig2;
    this.tvBadgeBig3 = tvBadgeBig3;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout attributes on the root element are not applied until the view is added
   * to a container.
   */
  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root rather than the parent. The parent
    // here only supplies layout parameters.
    View root = inflater.inflate(g.N0, parent, false);
    // Attaching is a separate step, so bind always receives the item root. attachToParent true
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView. Throws NullPointerException naming the first ID
   * not found. A root that is not a RelativeLayout fails the casts with ClassCastException. A
   * found view of the wrong class also throws ClassCastException at its assignment.
   */
  @NonNull
  public static RecyclerViewItemMainContentTopicV2Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Any failed lookup breaks out of this block to the shared error path. Reaching the end
    // returns normally.
    missingId: {
      id = f.A1;
      ScalableImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = f.B1;
      ScalableImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = f.C1;
      ScalableImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = f.D1;
      ScalableImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      id = f.E1;
      ScalableImageView img5 = rootView.findViewById(id);
      if (img5 == null) {
        break missingId;
      }

      id = f.F1;
      ScalableImageView img6 = rootView.findViewById(id);
      if (img6 == null) {
        break missingId;
      }

      id = f.P1;
      FrameLayout item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = f.M1;
      TextView item1Title = rootView.findViewById(id);
      if (item1Title == null) {
        break missingId;
      }

      id = f.Q1;
      FrameLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = f.N1;
      TextView item2Title = rootView.findViewById(id);
      if (item2Title == null) {
        break missingId;
      }

      id = f.R1;
      FrameLayout item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = f.O1;
      TextView item3Title = rootView.findViewById(id);
      if (item3Title == null) {
        break missingId;
      }

      id = f.T1;
      FrameLayout itemInside1 = rootView.findViewById(id);
      if (itemInside1 == null) {
        break missingId;
      }

      id = f.U1;
      FrameLayout itemInside2 = rootView.findViewById(id);
      if (itemInside2 == null) {
        break missingId;
      }

      id = f.V1;
      FrameLayout itemInside3 = rootView.findViewById(id);
      if (itemInside3 == null) {
        break missingId;
      }

      id = f.i2;
      ScalableImageView ivMarker1 = rootView.findViewById(id);
      if (ivMarker1 == null) {
        break missingId;
      }

      id = f.j2;
      ScalableImageView ivMarker2 = rootView.findViewById(id);
      if (ivMarker2 == null) {
        break missingId;
      }

      id = f.k2;
      ScalableImageView ivMarker3 = rootView.findViewById(id);
      if (ivMarker3 == null) {
        break missingId;
      }

      id = f.m2;
      LottieAnimationView ivMarkerDynamic1 = rootView.findViewById(id);
      if (ivMarkerDynamic1 == null) {
        break missingId;
      }

      id = f.n2;
      LottieAnimationView ivMarkerDynamic2 = rootView.findViewById(id);
      if (ivMarkerDynamic2 == null) {
        break missingId;
      }

      id = f.o2;
      LottieAnimationView ivMarkerDynamic3 = rootView.findViewById(id);
      if (ivMarkerDynamic3 == null) {
        break missingId;
      }

      id = f.x2;
      LinearLayout layoutMulti = rootView.findViewById(id);
      if (layoutMulti == null) {
        break missingId;
      }

      id = f.y2;
      LinearLayout layoutTitle1 = rootView.findViewById(id);
      if (layoutTitle1 == null) {
        break missingId;
      }

      id = f.z2;
      LinearLayout layoutTitle2 = rootView.findViewById(id);
      if (layoutTitle2 == null) {
        break missingId;
      }

      id = f.A2;
      LinearLayout layoutTitle3 = rootView.findViewById(id);
      if (layoutTitle3 == null) {
        break missingId;
      }

      // No lookup here because subContent is the root itself. It can never be missing, only of the
      // wrong type.
      RelativeLayout subContent = (RelativeLayout) rootView;

      id = f.O4;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = f.g5;
      BadgeView tvBadgeBig1 = rootView.findViewById(id);
      if (tvBadgeBig1 == null) {
        break missingId;
      }

      id = f.h5;
      BadgeView tvBadgeBig2 = rootView.findViewById(id);
      if (tvBadgeBig2 == null) {
        break missingId;
      }

      id = f.i5;
      BadgeView tvBadgeBig3 = rootView.findViewById(id);
      if (tvBadgeBig3 == null) {
        break missingId;
      }

      id = f.D6;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // rootView goes in twice: once as the root and once as subContent.
      return new RecyclerViewItemMainContentTopicV2Binding((RelativeLayout) rootView, img1, img2,
          img3, img4, img5, img6, item1, item1Title, item2, item2Title, item3, item3Title,
          itemInside1, itemInside2, itemInside3, ivMarker1, ivMarker2, ivMarker3, ivMarkerDynamic1,
          ivMarkerDynamic2, ivMarkerDynamic3, layoutMulti, layoutTitle1, layoutTitle2, layoutTitle3,
          subContent, title, tvBadgeBig1, tvBadgeBig2, tvBadgeBig3, viewSpace);
    }
    // getResourceName turns the numeric ID into a readable name for the message. If these
    // resources do not know the ID, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
