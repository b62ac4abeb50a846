/*
 * Finds and holds the four named child views of the ystui_topbar_mode_panel_item layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the view tree and delegate to bind.
 * bind resolves ivIcon, ivSelected, tvSubtitle and tvTitle by id in that order. It then builds an
 * instance with the root, or throws naming the first view it could not find.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class YstuiTopbarModePanelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView ivIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private YstuiTopbarModePanelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView ivIcon, @NonNull ImageView ivSelected, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelected = ivSelected;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiTopbarModePanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiTopbarModePanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching while still using the parent's layout params.
    // Attachment is done by hand only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ystui_topbar_mode_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiTopbarModePanelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup's result is typed by the variable it is assigned to, so ivIcon must be a
    // BiliImageView and ivSelected an ImageView. A view of another type under the same id throws
    // ClassCastException rather than being reported as missing.
    missingId: {
      id = R.id.ivIcon;
      BiliImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new YstuiTopbarModePanelItemBinding((ConstraintLayout) rootView, ivIcon, ivSelected,
          tvSubtitle, tvTitle);
    }
    // The first missing id is converted to its package:type/entry name. For example, if only
    // tvSubtitle is absent, the message ends with the name for R.id.tvSubtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
