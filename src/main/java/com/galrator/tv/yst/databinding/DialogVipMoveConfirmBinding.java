/*
 * Binds the VIP move confirmation dialog layout and gives typed access to its cancel and confirm
 * DrawTextViews, its title and its message TextView. inflate creates the layout and passes its
 * root to bind, which looks up the four children by ID. The first child it cannot find ends
 * binding with a NullPointerException naming that resource.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.DrawTextView;

public final class DialogVipMoveConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawTextView cancelView;

  @NonNull
  public final DrawTextView confirmView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so only bind creates instances.
   */
  private DialogVipMoveConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull DrawTextView cancelView, @NonNull DrawTextView confirmView, @NonNull TextView title,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.title = title;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipMoveConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipMoveConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating, so the layout's own root is what gets bound, even
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_move_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipMoveConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order, so when several views are missing, the exception reports the
    // first one, cancel_view, before confirm_view and the others.
    missingId: {
      id = R.id.cancel_view;
      DrawTextView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      DrawTextView confirmView = rootView.findViewById(id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // FrameLayout throws ClassCastException at this point, not earlier.
      return new DialogVipMoveConfirmBinding((FrameLayout) rootView, cancelView, confirmView, title,
          tvMessage);
    }
    // Turns the numeric ID left by the failing lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
