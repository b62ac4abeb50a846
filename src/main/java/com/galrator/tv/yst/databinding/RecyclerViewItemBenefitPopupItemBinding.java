package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

/**
 * Binds a benefit-popup list item whose ConstraintLayout root holds a corner-mark image, an icon
 * image, a title and a plain view. Both inflate methods end in bind. bind finds the four children
 * in a fixed order and builds the binding only when all are present. Otherwise it throws with the
 * first missing id's resource name.
 */
public final class RecyclerViewItemBenefitPopupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as AppCompatImageView, even though its id shares a prefix with the
   * BiliImageView icon. The layout must declare it as that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView bivCornerMark;

  @NonNull
  public final BiliImageView bivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field is typed as plain View, so any view class under ui_view satisfies the binding.
   */
  @NonNull
  public final View uiView;

  private RecyclerViewItemBenefitPopupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bivCornerMark, @NonNull BiliImageView bivIcon,
      @NonNull TextView tvTitle, @NonNull View uiView) {
    this.rootView = rootView;
    this.bivCornerMark = bivCornerMark;
    this.bivIcon = bivIcon;
    this.tvTitle = tvTitle;
    this.uiView = uiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewItemBenefitPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewItemBenefitPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its root, not the parent, reaches bind. Attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_item_benefit_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemBenefitPopupItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: corner mark, icon, title, then ui_view. The first null breaks to
    // the throw, and id still names that view.
    missingId: {
      id = R.id.biv_corner_mark;
      AppCompatImageView bivCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (bivCornerMark == null) {
        break missingId;
      }

      id = R.id.biv_icon;
      BiliImageView bivIcon = ViewBindings.findChildViewById(rootView, id);
      if (bivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ui_view;
      // Because the target type is View, the cast on this lookup cannot fail. A missing id is the
      // only way this step aborts.
      View uiView = ViewBindings.findChildViewById(rootView, id);
      if (uiView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found.
      return new RecyclerViewItemBenefitPopupItemBinding((ConstraintLayout) rootView, bivCornerMark,
          bivIcon, tvTitle, uiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
