/*
 * Binds the activity_net_diagnosis layout, which has a ConstraintLayout root, to nine typed child
 * fields. The inflate overloads build the tree and pass it to bind. bind looks up each child by id
 * in a fixed order and throws as soon as one is absent, so a binding exists only when every field
 * is non-null. Beyond these references the class keeps no state and performs no work on the views.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.diagnosis.NetDiagnosisItem;
import com.galrator.tv.yst.widget.diagnosis.NetEllipsisView;

public final class ActivityNetDiagnosisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkResult;

  @NonNull
  public final NetDiagnosisItem diagnosisNet;

  @NonNull
  public final NetDiagnosisItem diagnosisRoute;

  @NonNull
  public final NetDiagnosisItem diagnosisServer;

  @NonNull
  public final NetDiagnosisItem diagnosisTv;

  @NonNull
  public final NetEllipsisView ellipsisNet;

  @NonNull
  public final NetEllipsisView ellipsisRoute;

  @NonNull
  public final NetEllipsisView ellipsisTv;

  @NonNull
  public final FrameLayout topArea;

  private ActivityNetDiagnosisBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkResult, @NonNull NetDiagnosisItem diagnosisNet,
      @NonNull NetDiagnosisItem diagnosisRoute, @NonNull NetDiagnosisItem diagnosisServer,
      @NonNull NetDiagnosisItem diagnosisTv, @NonNull NetEllipsisView ellipsisNet,
      @NonNull NetEllipsisView ellipsisRoute, @NonNull NetEllipsisView ellipsisTv,
      @NonNull FrameLayout topArea) {
    this.rootView = rootView;
    this.checkResult = checkResult;
    this.diagnosisNet = diagnosisNet;
    this.diagnosisRoute = diagnosisRoute;
    this.diagnosisServer = diagnosisServer;
    this.diagnosisTv = diagnosisTv;
    this.ellipsisNet = ellipsisNet;
    this.ellipsisRoute = ellipsisRoute;
    this.ellipsisTv = ellipsisTv;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not turned into LayoutParams
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetDiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the root get LayoutParams from it while attach stays false. Adding
    // the view is done separately, and that step throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_net_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetDiagnosisBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the error code, with id left at the failing id.
    // Because the checks run from check_result through top_area, a layout missing both
    // diagnosis_tv and top_area reports diagnosis_tv.
    missingId: {
      id = R.id.check_result;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches. The null checks that follow rely on that return value.
      TextView checkResult = ViewBindings.findChildViewById(rootView, id);
      if (checkResult == null) {
        break missingId;
      }

      id = R.id.diagnosis_net;
      NetDiagnosisItem diagnosisNet = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisNet == null) {
        break missingId;
      }

      id = R.id.diagnosis_route;
      NetDiagnosisItem diagnosisRoute = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisRoute == null) {
        break missingId;
      }

      id = R.id.diagnosis_server;
      NetDiagnosisItem diagnosisServer = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisServer == null) {
        break missingId;
      }

      id = R.id.diagnosis_tv;
      NetDiagnosisItem diagnosisTv = ViewBindings.findChildViewById(rootView, id);
      if (diagnosisTv == null) {
        break missingId;
      }

      id = R.id.ellipsis_net;
      NetEllipsisView ellipsisNet = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisNet == null) {
        break missingId;
      }

      id = R.id.ellipsis_route;
      NetEllipsisView ellipsisRoute = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisRoute == null) {
        break missingId;
      }

      id = R.id.ellipsis_tv;
      NetEllipsisView ellipsisTv = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisTv == null) {
        break missingId;
      }

      id = R.id.top_area;
      FrameLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // This is reached only after all nine views were found. It throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityNetDiagnosisBinding((ConstraintLayout) rootView, checkResult,
          diagnosisNet, diagnosisRoute, diagnosisServer, diagnosisTv, ellipsisNet, ellipsisRoute,
          ellipsisTv, topArea);
    }
    // The id is converted to its resource name so that the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
