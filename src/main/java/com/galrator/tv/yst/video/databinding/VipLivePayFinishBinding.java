/*
 * Binds the vip_live_pay_finish layout, a ConstraintLayout root with one required LivePayGuideView
 * child. Both inflate overloads create the root detached, attach it to parent only when asked, and
 * then call bind, which finds the child by ID and casts the root.
 */
package com.galrator.tv.yst.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.IdRes9;
import app.core.LayoutRes10;

import com.galrator.tv.yst.widget.unite.LivePayGuideView;

/**
 * A view binding class for the layout <code>vip_live_pay_finish.xml</code>
 */
public final class VipLivePayFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among rootView's descendants by its ID; bind never returns a binding while this child is
   * absent.
   */
  @NonNull
  public final LivePayGuideView livePayGuideView;

  private VipLivePayFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull LivePayGuideView livePayGuideView) {
    this.rootView = rootView;
    this.livePayGuideView = livePayGuideView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLivePayFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLivePayFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, since parent
    // is dereferenced only there.
    View root = inflater.inflate(LayoutRes10.vip_live_pay_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLivePayFinishBinding bind(@NonNull View rootView) {
    // On a missing child, break out and report its ID.
    int id;
    missingId: {
      id = IdRes9.livePayGuideView;
      LivePayGuideView livePayGuideView = ViewBindings.findChildViewById(rootView, id);
      if (livePayGuideView == null) {
        break missingId;
      }

      return new VipLivePayFinishBinding((ConstraintLayout) rootView, livePayGuideView);
    }
    // Only the break reaches here, so id holds livePayGuideView and the message ends in its
    // resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
