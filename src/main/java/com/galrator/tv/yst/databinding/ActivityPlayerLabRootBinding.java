/*
 * Binds the player lab root layout, a RelativeLayout holding a title, a countdown and a frame
 * container, to typed references. inflate creates the tree, and bind resolves each child by id,
 * failing with the missing id's resource name if any is absent.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityPlayerLabRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labCaseTitle;

  @NonNull
  public final TextView labCountdown;

  @NonNull
  public final FrameLayout labVideoRoot;

  private ActivityPlayerLabRootBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labCaseTitle, @NonNull TextView labCountdown,
      @NonNull FrameLayout labVideoRoot) {
    this.rootView = rootView;
    this.labCaseTitle = labCaseTitle;
    this.labCountdown = labCountdown;
    this.labVideoRoot = labVideoRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerLabRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerLabRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root that bind
    // expects. Attaching is done by addView only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_player_lab_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerLabRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order title, countdown, video root. The first absent view ends the block,
    // and id still holds its value for the error message.
    missingId: {
      id = R.id.lab_case_title;
      TextView labCaseTitle = (TextView) rootView.findViewById(id);
      if (labCaseTitle == null) {
        break missingId;
      }

      id = R.id.lab_countdown;
      TextView labCountdown = (TextView) rootView.findViewById(id);
      if (labCountdown == null) {
        break missingId;
      }

      id = R.id.lab_video_root;
      FrameLayout labVideoRoot = (FrameLayout) rootView.findViewById(id);
      if (labVideoRoot == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree whose root is another view type
      // fails with a ClassCastException rather than the missing-view error.
      return new ActivityPlayerLabRootBinding((RelativeLayout) rootView, labCaseTitle, labCountdown,
          labVideoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
