/*
 * Binds the fragment_vip_super_point_rule layout, whose ConstraintLayout root is also exposed as
 * contentLayout and must contain a LinearLayout child with ID ll_container. Both inflate overloads
 * and direct callers go through bind, which either returns a complete binding or throws naming the
 * missing ID.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.ViewIds2;
import app.core.LayoutIds2;

public final class FragmentVipSuperPointRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout llContainer;

  private FragmentVipSuperPointRuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipSuperPointRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipSuperPointRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds2.fragment_vip_super_point_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipSuperPointRuleBinding bind(@NonNull View rootView) {
    // The root itself is contentLayout; it is taken by cast rather than by lookup because
    // findChildViewById searches only below the root, so the same object ends up in both rootView
    // and contentLayout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ViewIds2.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      return new FragmentVipSuperPointRuleBinding((ConstraintLayout) rootView, contentLayout,
          llContainer);
    }
    // Reached only when ll_container is missing, so id holds that ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
