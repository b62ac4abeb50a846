/*
 * Binds the inflated TV assistant screen, whose root is a FrameLayout, to typed references: four
 * feature items, each wrapped in its own nested feature binding, a QR view and a section title.
 * Either inflate overload produces the root and hands it to bind. bind looks each child up by id
 * under the root and builds the instance only once all six are found. The instance keeps the
 * references in final fields and holds no other state, so views are read through it after bind
 * returns.
 */
package com.vallevan.secondary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ViewIds;

import com.galrator.tv.yst.tvassistant.TvAssistantQrView;

public final class ActivityTvAssistantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding rather than the raw view, so the feature item's own children are
   * reached through it.
   */
  @NonNull
  public final ItemTvAssistantFeatureBinding tvAssistantFeature1;

  @NonNull
  public final ItemTvAssistantFeatureBinding tvAssistantFeature2;

  @NonNull
  public final ItemTvAssistantFeatureBinding tvAssistantFeature3;

  @NonNull
  public final ItemTvAssistantFeatureBinding tvAssistantFeature4;

  @NonNull
  public final TvAssistantQrView tvAssistantQrView;

  @NonNull
  public final TextView tvAssistantSectionTitle;

  private ActivityTvAssistantBinding(@NonNull FrameLayout rootView,
      @NonNull ItemTvAssistantFeatureBinding tvAssistantFeature1,
      @NonNull ItemTvAssistantFeatureBinding tvAssistantFeature2,
      @NonNull ItemTvAssistantFeatureBinding tvAssistantFeature3,
      @NonNull ItemTvAssistantFeatureBinding tvAssistantFeature4,
      @NonNull TvAssistantQrView tvAssistantQrView,
      @NonNull TextView tvAssistantSectionTitle) {
    this.rootView = rootView;
    this.tvAssistantFeature1 = tvAssistantFeature1;
    this.tvAssistantFeature2 = tvAssistantFeature2;
    this.tvAssistantFeature3 = tvAssistantFeature3;
    this.tvAssistantFeature4 = tvAssistantFeature4;
    this.tvAssistantQrView = tvAssistantQrView;
    this.tvAssistantSectionTitle = tvAssistantSectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params; the caller
    // supplies them when it adds the view to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params here and the view is added by hand below; when attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(LayoutIds.activity_tv_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvAssistantBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Any break out of this labeled block skips the constructor and falls through to the throw,
    // with id still set to the lookup that failed.
    missingId: {
      id = ViewIds.tv_assistant_feature_1;
      // findChildViewById searches only below the root, so the root itself never matches, and a
      // root that is not a ViewGroup yields null here.
      View tvAssistantFeature1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFeature1 == null) {
        break missingId;
      }
      // The nested bind runs right after each lookup, so features are bound in order 1 to 4, and
      // the QR view and title are checked after them.
      ItemTvAssistantFeatureBinding binding_tvAssistantFeature1 = ItemTvAssistantFeatureBinding.bind(tvAssistantFeature1);

      id = ViewIds.tv_assistant_feature_2;
      View tvAssistantFeature2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFeature2 == null) {
        break missingId;
      }
      ItemTvAssistantFeatureBinding binding_tvAssistantFeature2 = ItemTvAssistantFeatureBinding.bind(tvAssistantFeature2);

      id = ViewIds.tv_assistant_feature_3;
      View tvAssistantFeature3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFeature3 == null) {
        break missingId;
      }
      ItemTvAssistantFeatureBinding binding_tvAssistantFeature3 = ItemTvAssistantFeatureBinding.bind(tvAssistantFeature3);

      id = ViewIds.tv_assistant_feature_4;
      View tvAssistantFeature4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantFeature4 == null) {
        break missingId;
      }
      ItemTvAssistantFeatureBinding binding_tvAssistantFeature4 = ItemTvAssistantFeatureBinding.bind(tvAssistantFeature4);

      id = ViewIds.tv_assistant_qr_view;
      // The result is assigned to the declared type without a check, so a view of another class
      // under this id raises ClassCastException here instead of a missing-view error.
      TvAssistantQrView tvAssistantQrView = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantQrView == null) {
        break missingId;
      }

      id = ViewIds.tv_assistant_section_title;
      TextView tvAssistantSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistantSectionTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires the layout's top
      // element to be a FrameLayout.
      return new ActivityTvAssistantBinding((FrameLayout) rootView, binding_tvAssistantFeature1,
          binding_tvAssistantFeature2, binding_tvAssistantFeature3, binding_tvAssistantFeature4,
          tvAssistantQrView, tvAssistantSectionTitle);
    }
    // Example: if the first three features exist but the fourth does not, id equals
    // ViewIds.tv_assistant_feature_4 here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown whichever view is missing, so the message is the only way
    // to tell the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
