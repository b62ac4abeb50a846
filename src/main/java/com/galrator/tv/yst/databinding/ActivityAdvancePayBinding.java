/*
 * Wraps the advance pay screen's view tree in typed references to its title, purchase button and
 * two stubs. inflate builds the tree from the layout and passes its root to bind. bind checks each
 * required child in turn and throws on the first one absent, so every public field is non-null
 * once an instance exists.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;

public final class ActivityAdvancePayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView advanceTitle;

  @NonNull
  public final FrameLayout loadingViewContent;

  /**
   * A ViewStub detaches itself when inflated, so this field can only trigger inflation; the view
   * it produces has to be reached some other way.
   */
  @NonNull
  public final ViewStub packAdvance;

  @NonNull
  public final ViewStub skipAdvance;

  @NonNull
  public final Button switchBuy;

  /**
   * Private so that every instance comes through bind and its null checks.
   */
  private ActivityAdvancePayBinding(@NonNull FrameLayout rootView, @NonNull TextView advanceTitle,
      @NonNull FrameLayout loadingViewContent, @NonNull ViewStub packAdvance,
      @NonNull ViewStub skipAdvance, @NonNull Button switchBuy) {
    this.rootView = rootView;
    this.advanceTitle = advanceTitle;
    this.loadingViewContent = loadingViewContent;
    this.packAdvance = packAdvance;
    this.skipAdvance = skipAdvance;
    this.switchBuy = switchBuy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_advance_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancePayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.advance_title;
      TextView advanceTitle = rootView.findViewById(id);
      if (advanceTitle == null) {
        break missingId;
      }

      // The root itself doubles as this field, so no lookup can fail; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout loadingViewContent = (FrameLayout) rootView;

      id = R.id.pack_advance;
      ViewStub packAdvance = rootView.findViewById(id);
      if (packAdvance == null) {
        break missingId;
      }

      id = R.id.skip_advance;
      ViewStub skipAdvance = rootView.findViewById(id);
      if (skipAdvance == null) {
        break missingId;
      }

      id = R.id.switch_buy;
      Button switchBuy = rootView.findViewById(id);
      if (switchBuy == null) {
        break missingId;
      }

      return new ActivityAdvancePayBinding((FrameLayout) rootView, advanceTitle, loadingViewContent,
          packAdvance, skipAdvance, switchBuy);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order, e.g. pack_advance when only that stub is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
