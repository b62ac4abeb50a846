/*
 * Holds direct references to the views of the dialog_buy_recommend layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads end in bind, and bind can
 * also be called on a view already inflated from that layout. bind looks up twelve child views by
 * ID and builds an instance only when every one is found, so no public field is ever null. All
 * fields are final and are set once in the private constructor.
 */
package com.galrator.tv.yst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.R;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.TvRecyclerView;

public final class DialogBuyRecommendBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references at
   * once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final BiliImageView ivIcon;

  @NonNull
  public final BiliImageView ivTop;

  @NonNull
  public final TvRecyclerView rcvContent;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final BoldTextView tvLeft;

  @NonNull
  public final BoldTextView tvOk;

  @NonNull
  public final BoldTextView tvRight;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewCardBottom;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private DialogBuyRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull BiliImageView ivIcon, @NonNull BiliImageView ivTop, @NonNull TvRecyclerView rcvContent,
      @NonNull TextView tvBigTitle, @NonNull BoldTextView tvLeft, @NonNull BoldTextView tvOk,
      @NonNull BoldTextView tvRight, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewBg, @NonNull View viewCardBottom) {
    this.rootView = rootView;
    this.group = group;
    this.ivIcon = ivIcon;
    this.ivTop = ivTop;
    this.rcvContent = rcvContent;
    this.tvBigTitle = tvBigTitle;
    this.tvLeft = tvLeft;
    this.tvOk = tvOk;
    this.tvRight = tvRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewCardBottom = viewCardBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params for the root. Attaching
    // happens by hand below, so attachToParent true with a null parent throws NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.dialog_buy_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the view that was
    // missing. Lookups run in field order, and the first missing view ends the search.
    missingId: {
      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      BiliImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      BiliImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rcv_content;
      TvRecyclerView rcvContent = rootView.findViewById(id);
      if (rcvContent == null) {
        break missingId;
      }

      id = R.id.tv_big_title;
      TextView tvBigTitle = rootView.findViewById(id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_left;
      BoldTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      BoldTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_right;
      BoldTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_card_bottom;
      View viewCardBottom = rootView.findViewById(id);
      if (viewCardBottom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view is not a ConstraintLayout, even when all
      // twelve IDs were found.
      return new DialogBuyRecommendBinding((ConstraintLayout) rootView, group, ivIcon, ivTop,
          rcvContent, tvBigTitle, tvLeft, tvOk, tvRight, tvSubtitle, tvTitle, viewBg,
          viewCardBottom);
    }
    // Reached only by a break. The label and this local share a name but live in separate Java
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
