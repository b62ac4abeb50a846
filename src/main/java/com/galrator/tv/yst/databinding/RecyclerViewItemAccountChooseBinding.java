/*
 * Gives typed access to the eight views of the R.layout.recycler_view_item_account_choose layout.
 * inflate builds the tree and passes the root to bind, which finds each child by id and returns
 * them with the root cast to ConstraintLayout. The first id that cannot be found is reported by
 * resource name in a NullPointerException, so no binding with a null reference is ever built.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.CircleImageView;

public final class RecyclerViewItemAccountChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final CircleImageView svPortrait;

  @NonNull
  public final TextView tvName;

  /**
   * This is held as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View uiAccountDivider;

  @NonNull
  public final ImageView uiLoginIcon;

  @NonNull
  public final LinearLayout uiLoginIconTextLayout;

  @NonNull
  public final TextView uiLoginText;

  @NonNull
  public final TextView uiTvPressOkText;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked for null.
   */
  private RecyclerViewItemAccountChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull CircleImageView svPortrait,
      @NonNull TextView tvName, @NonNull View uiAccountDivider, @NonNull ImageView uiLoginIcon,
      @NonNull LinearLayout uiLoginIconTextLayout, @NonNull TextView uiLoginText,
      @NonNull TextView uiTvPressOkText) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.svPortrait = svPortrait;
    this.tvName = tvName;
    this.uiAccountDivider = uiAccountDivider;
    this.uiLoginIcon = uiLoginIcon;
    this.uiLoginIconTextLayout = uiLoginIconTextLayout;
    this.uiLoginText = uiLoginText;
    this.uiTvPressOkText = uiTvPressOkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no layout params until a caller adds it to a container.
   */
  @NonNull
  public static RecyclerViewItemAccountChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater is told not to attach, so the view is added only once.
   */
  @NonNull
  public static RecyclerViewItemAccountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_item_account_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewItemAccountChooseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here past the return, leaving id at the failed lookup. If
    // ui_login_icon is absent, its name is reported and the three later ids are never checked.
    missingId: {
      id = R.id.iv_selected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.sv_portrait;
      CircleImageView svPortrait = rootView.findViewById(id);
      if (svPortrait == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ui_account_divider;
      View uiAccountDivider = rootView.findViewById(id);
      if (uiAccountDivider == null) {
        break missingId;
      }

      id = R.id.ui_login_icon;
      ImageView uiLoginIcon = rootView.findViewById(id);
      if (uiLoginIcon == null) {
        break missingId;
      }

      id = R.id.ui_login_icon_text_layout;
      LinearLayout uiLoginIconTextLayout = rootView.findViewById(id);
      if (uiLoginIconTextLayout == null) {
        break missingId;
      }

      id = R.id.ui_login_text;
      TextView uiLoginText = rootView.findViewById(id);
      if (uiLoginText == null) {
        break missingId;
      }

      id = R.id.ui_tv_press_ok_text;
      TextView uiTvPressOkText = rootView.findViewById(id);
      if (uiTvPressOkText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups, so a root of another type
      // fails with ClassCastException rather than the missing-view exception.
      return new RecyclerViewItemAccountChooseBinding((ConstraintLayout) rootView, ivSelected,
          svPortrait, tvName, uiAccountDivider, uiLoginIcon, uiLoginIconTextLayout, uiLoginText,
          uiTvPressOkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
