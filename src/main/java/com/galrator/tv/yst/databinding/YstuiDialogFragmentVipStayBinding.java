/*
 * Binds the ystui_dialog_fragment_vip_stay layout, rooted at a ConstraintLayout, to eight child
 * views found by id: four BiliImageViews and four AppCompatTextViews. inflate loads the layout and
 * forwards its root to bind. bind checks each id in a fixed order, throws naming the first absent
 * one, and otherwise builds the binding. dialogTotal is the root itself, so it and getRoot return
 * the same object.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;

public final class YstuiDialogFragmentVipStayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiliImageView bigBg;

  @NonNull
  public final AppCompatTextView dialogSubtitle;

  /**
   * Taken from the root in bind rather than found by id, so it is always rootView.
   */
  @NonNull
  public final ConstraintLayout dialogTotal;

  @NonNull
  public final BiliImageView topBg;

  @NonNull
  public final BiliImageView topBgBlack;

  @NonNull
  public final BiliImageView topIcon;

  @NonNull
  public final AppCompatTextView topText;

  @NonNull
  public final AppCompatTextView tvKnow;

  @NonNull
  public final AppCompatTextView tvLogin;

  private YstuiDialogFragmentVipStayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiliImageView bigBg, @NonNull AppCompatTextView dialogSubtitle,
      @NonNull ConstraintLayout dialogTotal, @NonNull BiliImageView topBg,
      @NonNull BiliImageView topBgBlack, @NonNull BiliImageView topIcon,
      @NonNull AppCompatTextView topText, @NonNull AppCompatTextView tvKnow,
      @NonNull AppCompatTextView tvLogin) {
    this.rootView = rootView;
    this.bigBg = bigBg;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTotal = dialogTotal;
    this.topBg = topBg;
    this.topBgBlack = topBgBlack;
    this.topIcon = topIcon;
    this.topText = topText;
    this.tvKnow = tvKnow;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YstuiDialogFragmentVipStayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YstuiDialogFragmentVipStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the returned view is the layout root, which is what bind expects; any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.ystui_dialog_fragment_vip_stay, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YstuiDialogFragmentVipStayBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.big_bg;
      // The search covers rootView and its descendants; a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      BiliImageView bigBg = (BiliImageView) rootView.findViewById(id);
      if (bigBg == null) {
        break missingId;
      }

      id = R.id.dialog_subtitle;
      AppCompatTextView dialogSubtitle = (AppCompatTextView) rootView.findViewById(id);
      if (dialogSubtitle == null) {
        break missingId;
      }

      // Placed between two lookups, but it neither changes id nor checks for null. A failure at
      // top_bg right after it still reports top_bg.
      ConstraintLayout dialogTotal = (ConstraintLayout) rootView;

      id = R.id.top_bg;
      BiliImageView topBg = (BiliImageView) rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.top_bg_black;
      BiliImageView topBgBlack = (BiliImageView) rootView.findViewById(id);
      if (topBgBlack == null) {
        break missingId;
      }

      id = R.id.top_icon;
      BiliImageView topIcon = (BiliImageView) rootView.findViewById(id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.top_text;
      AppCompatTextView topText = (AppCompatTextView) rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // These ids are referenced in camelCase and must match the layout's ids exactly, or the
      // lookup returns null and bind throws.
      id = R.id.tvKnow;
      AppCompatTextView tvKnow = (AppCompatTextView) rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = (AppCompatTextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // rootView is passed both as the root and as dialogTotal, in the constructor's parameter
      // order.
      return new YstuiDialogFragmentVipStayBinding((ConstraintLayout) rootView, bigBg,
          dialogSubtitle, dialogTotal, topBg, topBgBlack, topIcon, topText, tvKnow, tvLogin);
    }
    // Example: if tvLogin is missing, the seven earlier lookups succeed, id remains R.id.tvLogin,
    // and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
