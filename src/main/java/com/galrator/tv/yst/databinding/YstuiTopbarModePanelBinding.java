/*
 * Finds and holds the four named child views of the ystui_topbar_mode_panel layout under a
 * ConstraintLayout root. The inflate overloads create the view tree and hand it to bind. bind
 * looks up llButtons, llPanel, tvTitle and viewArrow by id in that order. It returns an instance
 * only when all four are found.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrator.tv.yst.R;

public final class YstuiTopbarModePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final CardView llPanel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewArrow;

  private YstuiTopbarModePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llButtons, @NonNull CardView llPanel, @NonNull TextView tvTitle,
      @NonNull View viewArrow) {
    this.rootView = rootView;
    this.llButtons = llButtons;
    this.llPanel = llPanel;
    this.tvTitle = tvTitle;
    this.viewArrow = viewArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarModePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarModePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent only supplies layout params. The step below
    // attaches the view when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.ystui_topbar_mode_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarModePanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // llPanel is looked up and typed as a CardView. If the view under that id is another type,
      // the assignment throws ClassCastException.
      id = R.id.llPanel;
      CardView llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewArrow;
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here rather
      // than in the missing-view path.
      return new YstuiTopbarModePanelBinding((ConstraintLayout) rootView, llButtons, llPanel,
          tvTitle, viewArrow);
    }
    // id still holds the first lookup that failed. For example, with tvTitle and viewArrow both
    // absent, the message names R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
