/*
 * Holds typed references to the views of the layout LayoutIds2.activity_vip_super_point, so
 * callers can reach them without their own lookups. A caller either calls inflate, which inflates
 * the layout and passes its root to bind, or calls bind directly on a root that is already
 * inflated. bind looks up each required child by its ViewIds2 id in a fixed order. At the first
 * one not found it throws a NullPointerException naming that resource; only when every lookup
 * succeeds does it call the private constructor, which stores the views in final fields. The root
 * must be a LinearLayout, since bind casts it, and the same object also fills loadingViewContent.
 */
package com.vallevan.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds2;
import app.core.ViewIds2;

import com.bilibili.lib.image2.view.BiliImageView;
import com.galrator.tv.yst.widget.BoldTextView;
import com.galrator.tv.yst.widget.CircleImageView;
import com.galrator.tv.yst.widget.TvRecyclerView;

/**
 * Instances come only from bind, because the constructor is private, so each field filled by a
 * lookup refers to a view that was actually found.
 */
public final class ActivityVipSuperPointBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot; it is the same object stored in
   * loadingViewContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clLeftPayGuide;

  @NonNull
  public final ConstraintLayout clRule;

  @NonNull
  public final BiliImageView cover;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final Group gpLeft;

  @NonNull
  public final ConstraintLayout halfBackground;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout loadingViewContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView provider;

  @NonNull
  public final FrameLayout rule;

  @NonNull
  public final TvRecyclerView rvContent;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ScrollView svRule;

  @NonNull
  public final TextView textRule;

  @NonNull
  public final BoldTextView title;

  @NonNull
  public final BiliImageView tvBackPrompt;

  @NonNull
  public final TextView tvBackPromptLeft;

  @NonNull
  public final TextView tvBackPromptRight;

  @NonNull
  public final TextView tvLeftGuideSubtitle;

  @NonNull
  public final TextView tvLeftGuideTitle;

  @NonNull
  public final TextView tvRuleDetail;

  @NonNull
  public final TextView tvRuleOk;

  @NonNull
  public final TextView tvRuleTitle;

  @NonNull
  public final ImageView viewBg;

  @NonNull
  public final ImageView vipBadge;

  /**
   * Only bind calls this, after all lookups have passed. It stores the references as given, so the
   * binding and the view hierarchy share the same view objects.
   */
  private ActivityVipSuperPointBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout clLeftPayGuide, @NonNull ConstraintLayout clRule,
      @NonNull BiliImageView cover, @NonNull FrameLayout flWebContainer, @NonNull Group gpLeft,
      @NonNull ConstraintLayout halfBackground, @NonNull LinearLayout loadingViewContent,
      @NonNull TextView name, @NonNull TextView notice, @NonNull TextView provider,
      @NonNull FrameLayout rule, @NonNull TvRecyclerView rvContent, @NonNull TextView subtitle,
      @NonNull ScrollView svRule, @NonNull TextView textRule, @NonNull BoldTextView title,
      @NonNull BiliImageView tvBackPrompt, @NonNull TextView tvBackPromptLeft,
      @NonNull TextView tvBackPromptRight, @NonNull TextView tvLeftGuideSubtitle,
      @NonNull TextView tvLeftGuideTitle, @NonNull TextView tvRuleDetail, @NonNull TextView tvRuleOk,
      @NonNull TextView tvRuleTitle, @NonNull ImageView viewBg, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomLayout = bottomLayout;
    this.clLeftPayGuide = clLeftPayGuide;
    this.clRule = clRule;
    this.cover = cover;
    this.flWebContainer = flWebContainer;
    this.gpLeft = gpLeft;
    this.halfBackground = halfBackground;
    this.loadingViewContent = loadingViewContent;
    this.name = name;
    this.notice = notice;
    this.provider = provider;
    this.rule = rule;
    this.rvContent = rvContent;
    this.subtitle = subtitle;
    this.svRule = svRule;
    this.textRule = textRule;
    this.title = title;
    this.tvBackPrompt = tvBackPrompt;
    this.tvBackPromptLeft = tvBackPromptLeft;
    this.tvBackPromptRight = tvBackPromptRight;
    this.tvLeftGuideSubtitle = tvLeftGuideSubtitle;
    this.tvLeftGuideTitle = tvLeftGuideTitle;
    this.tvRuleDetail = tvRuleDetail;
    this.tvRuleOk = tvRuleOk;
    this.tvRuleTitle = tvRuleTitle;
    this.viewBg = viewBg;
    this.vipBadge = vipBadge;
  }

  /**
   * Returns the root given to bind; after inflate, that is the freshly inflated layout, whether or
   * not it was added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipSuperPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the layout file have nothing to be
    // resolved against, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSuperPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attachToParent is true. Here parent only supplies
    // layout params; with true, inflate would return parent rather than the layout's root, and
    // bind would then receive the wrong view.
    View root = inflater.inflate(LayoutIds2.activity_vip_super_point, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run whether or not the root was attached, so a missing view fails here
    // after addView has already happened.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. Lookups go through ViewBindings.findChildViewById on
   * the views under rootView, and the checks run in the order written, so the id reported is the
   * first missing one in that order.
   */
  @NonNull
  public static ActivityVipSuperPointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if avatar is present but bottom_layout is absent, the second check breaks out with
    // id equal to ViewIds2.bottom_layout. All later lookups and the constructor call are skipped.
    missingId: {
      id = ViewIds2.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds2.cl_left_pay_guide;
      ConstraintLayout clLeftPayGuide = ViewBindings.findChildViewById(rootView, id);
      if (clLeftPayGuide == null) {
        break missingId;
      }

      id = ViewIds2.cl_rule;
      ConstraintLayout clRule = ViewBindings.findChildViewById(rootView, id);
      if (clRule == null) {
        break missingId;
      }

      id = ViewIds2.cover;
      BiliImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds2.fl_web_container;
      FrameLayout flWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebContainer == null) {
        break missingId;
      }

      id = ViewIds2.gp_left;
      Group gpLeft = ViewBindings.findChildViewById(rootView, id);
      if (gpLeft == null) {
        break missingId;
      }

      id = ViewIds2.half_background;
      ConstraintLayout halfBackground = ViewBindings.findChildViewById(rootView, id);
      if (halfBackground == null) {
        break missingId;
      }

      // If this point is reached and the root is not a LinearLayout, the cast throws
      // ClassCastException instead of the missing-view error.
      LinearLayout loadingViewContent = (LinearLayout) rootView;

      id = ViewIds2.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds2.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = ViewIds2.provider;
      TextView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = ViewIds2.rule;
      FrameLayout rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = ViewIds2.rv_content;
      TvRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds2.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds2.sv_rule;
      ScrollView svRule = ViewBindings.findChildViewById(rootView, id);
      if (svRule == null) {
        break missingId;
      }

      id = ViewIds2.text_rule;
      TextView textRule = ViewBindings.findChildViewById(rootView, id);
      if (textRule == null) {
        break missingId;
      }

      id = ViewIds2.title;
      BoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.tv_back_prompt;
      BiliImageView tvBackPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPrompt == null) {
        break missingId;
      }

      id = ViewIds2.tv_back_prompt_left;
      TextView tvBackPromptLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPromptLeft == null) {
        break missingId;
      }

      id = ViewIds2.tv_back_prompt_right;
      TextView tvBackPromptRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPromptRight == null) {
        break missingId;
      }

      id = ViewIds2.tv_left_guide_subtitle;
      TextView tvLeftGuideSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_left_guide_title;
      TextView tvLeftGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftGuideTitle == null) {
        break missingId;
      }

      id = ViewIds2.tv_rule_detail;
      TextView tvRuleDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDetail == null) {
        break missingId;
      }

      id = ViewIds2.tv_rule_ok;
      TextView tvRuleOk = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleOk == null) {
        break missingId;
      }

      id = ViewIds2.tv_rule_title;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = ViewIds2.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = ViewIds2.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view; rootView is passed twice, once as the root
      // and once as loadingViewContent.
      return new ActivityVipSuperPointBinding((LinearLayout) rootView, avatar, bottomLayout,
          clLeftPayGuide, clRule, cover, flWebContainer, gpLeft, halfBackground,
          loadingViewContent, name, notice, provider, rule, rvContent, subtitle, svRule, textRule,
          title, tvBackPrompt, tvBackPromptLeft, tvBackPromptRight, tvLeftGuideSubtitle,
          tvLeftGuideTitle, tvRuleDetail, tvRuleOk, tvRuleTitle, viewBg, vipBadge);
    }
    // Only reached through a break, so id still holds the failing id. getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
