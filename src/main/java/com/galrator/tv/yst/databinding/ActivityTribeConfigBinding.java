/*
 * Binds the activity_tribe_config layout, which has a ConstraintLayout root, to a RecyclerView,
 * two EditText fields and a Button. The inflate overloads build the tree and pass it to bind. bind
 * finds each child by id in a fixed order and throws naming the first one that is absent, so a
 * returned binding always has all four fields set.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class ActivityTribeConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText tribeBundleNumber;

  @NonNull
  public final EditText tribeBundleType;

  @NonNull
  public final Button tribeInstall;

  private ActivityTribeConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull EditText tribeBundleNumber,
      @NonNull EditText tribeBundleType, @NonNull Button tribeInstall) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tribeBundleNumber = tribeBundleNumber;
    this.tribeBundleType = tribeBundleType;
    this.tribeInstall = tribeInstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTribeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTribeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get LayoutParams while attach stays false. Adding the view
    // happens below, and it throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_tribe_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTribeConfigBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the error code with id still holding the failing id. Since recycler
    // is checked first, a layout missing both recycler and tribe_install reports recycler.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tribe_bundle_number;
      EditText tribeBundleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tribeBundleNumber == null) {
        break missingId;
      }

      id = R.id.tribe_bundle_type;
      EditText tribeBundleType = ViewBindings.findChildViewById(rootView, id);
      if (tribeBundleType == null) {
        break missingId;
      }

      id = R.id.tribe_install;
      Button tribeInstall = ViewBindings.findChildViewById(rootView, id);
      if (tribeInstall == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. It throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTribeConfigBinding((ConstraintLayout) rootView, recycler,
          tribeBundleNumber, tribeBundleType, tribeInstall);
    }
    // The id is turned into its resource name so that the NullPointerException message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
