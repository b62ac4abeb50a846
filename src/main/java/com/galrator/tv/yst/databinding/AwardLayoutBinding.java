/*
 * Binds the award_layout layout, whose root is a ConstraintLayout. It exposes the image, name,
 * description, time and button text views, plus the ConstraintLayout sections that group them.
 * Apart from the root, all eight fields are found by id, so bind can fail on any of them. The
 * lookups run in a fixed order, and the first absent id ends the search and is named in the thrown
 * exception. inflate produces the view tree and delegates to bind, so both ways in apply the same
 * checks.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrator.tv.yst.R;

public final class AwardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awardButton;

  @NonNull
  public final ConstraintLayout awardButtonSection;

  @NonNull
  public final TextView awardDes;

  @NonNull
  public final SimpleDraweeView awardImg;

  @NonNull
  public final ConstraintLayout awardInfo;

  @NonNull
  public final ConstraintLayout awardInfoSection;

  @NonNull
  public final TextView awardName;

  @NonNull
  public final TextView awardTime;

  private AwardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView awardButton,
      @NonNull ConstraintLayout awardButtonSection, @NonNull TextView awardDes,
      @NonNull SimpleDraweeView awardImg, @NonNull ConstraintLayout awardInfo,
      @NonNull ConstraintLayout awardInfoSection, @NonNull TextView awardName,
      @NonNull TextView awardTime) {
    this.rootView = rootView;
    this.awardButton = awardButton;
    this.awardButtonSection = awardButtonSection;
    this.awardDes = awardDes;
    this.awardImg = awardImg;
    this.awardInfo = awardInfo;
    this.awardInfoSection = awardInfoSection;
    this.awardName = awardName;
    this.awardTime = awardTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if there is one, only supplies layout params here; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.award_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants, so a nested view is still
      // found. The error comes only when the id is absent from the whole tree.
      id = R.id.award_button;
      TextView awardButton = rootView.findViewById(id);
      if (awardButton == null) {
        break missingId;
      }

      id = R.id.award_button_section;
      ConstraintLayout awardButtonSection = rootView.findViewById(id);
      if (awardButtonSection == null) {
        break missingId;
      }

      id = R.id.award_des;
      TextView awardDes = rootView.findViewById(id);
      if (awardDes == null) {
        break missingId;
      }

      id = R.id.award_img;
      SimpleDraweeView awardImg = rootView.findViewById(id);
      if (awardImg == null) {
        break missingId;
      }

      id = R.id.award_info;
      ConstraintLayout awardInfo = rootView.findViewById(id);
      if (awardInfo == null) {
        break missingId;
      }

      id = R.id.award_info_section;
      ConstraintLayout awardInfoSection = rootView.findViewById(id);
      if (awardInfoSection == null) {
        break missingId;
      }

      id = R.id.award_name;
      TextView awardName = rootView.findViewById(id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.award_time;
      TextView awardTime = rootView.findViewById(id);
      if (awardTime == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups have succeeded. So if the root has the wrong
      // type and a child is also missing, the missing id is reported first.
      return new AwardLayoutBinding((ConstraintLayout) rootView, awardButton, awardButtonSection,
          awardDes, awardImg, awardInfo, awardInfoSection, awardName, awardTime);
    }
    // For example, if award_time is absent, the message ends with that id's resource name, because
    // id was set to R.id.award_time just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
